/*
 * Walks the profile screen's two edits under Robolectric. A logged-in user opens
 * ChangeUserNameActivity or UserImageActivity from the profile by tapping its row, with the next
 * screen built from the started intent. The tests check local validation toasts, the value stored
 * in the user map returned by login, and what the profile or preferences show afterwards. The
 * avatar test answers the image picker itself, first by cancelling and then with a real PNG file.
 */
package com.velrono.jb.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.velrono.jb.R;
import com.velrono.jb.StandIn;
import com.velrono.jb.fragment.PersonFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the profile page: J33 change the nickname, J34 change the avatar. */
@RunWith(RobolectricTestRunner.class)
public class UserMassageActivityTest {

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The next screen is built from the very intent the tap started, so its extras arrive.
     */
    private static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        tap(from, id);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void changesTheNickname() throws Exception {
        Map<String, String> user = StandIn.login();
        // PersonFragment's static fields outlive a single test, so each test sets the one it needs
        // before building the profile.
        PersonFragment.nickname = user.get("nickName");
        ActivityController<UserMassageActivity> profile = Robolectric.buildActivity(UserMassageActivity.class).setup();
        ChangeUserNameActivity change = open(profile.get(), R.id.rl_username, ChangeUserNameActivity.class);
        tap(change, R.id.bt_finish);
        // Finishing with an empty name is refused at once, before any request.
        assertEquals("请填写昵称", ShadowToast.getTextOfLatestToast());
        ((TextView) change.findViewById(R.id.et_username)).setText(" 小蓝 ");
        tap(change, R.id.bt_finish);
        StandIn.waitFor(change::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // Spaces around the typed name are dropped before saving: " 小蓝 " is stored as "小蓝".
        assertEquals("小蓝", user.get("nickName"));
        // Pausing and resuming the profile refreshes it, so it shows the new name.
        profile.pause().resume();
        assertEquals("小蓝", ((TextView) profile.get().findViewById(R.id.username)).getText().toString());
    }

    @Test
    public void changesTheAvatar() throws Exception {
        Map<String, String> user = StandIn.login();
        PersonFragment.usertype = "0";
        UserMassageActivity profile = Robolectric.buildActivity(UserMassageActivity.class).setup().get();
        UserImageActivity image = open(profile, R.id.rl_mai_userimage, UserImageActivity.class);
        assertEquals("修改头像", ((TextView) image.findViewById(R.id.title)).getText().toString());
        tap(image, R.id.choose);
        Intent pick = shadowOf(image).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Cancelling the picker leaves the avatar screen open.
        shadowOf(image).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertFalse(image.isFinishing());
        tap(image, R.id.choose);
        pick = shadowOf(image).getNextStartedActivityForResult().intent;
        File png = File.createTempFile("avatar", ".png");
        png.deleteOnExit();
        // A blank 40 × 30 RGB image written as a real PNG gives the screen a file it can decode
        // and upload.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(image).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        StandIn.waitFor(image::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        String photo = user.get("photo");
        // The stored photo points into the server's upload folder, and the same path is saved in
        // the user preferences under imagepath.
        assertTrue(photo.startsWith("http://www.shop.example/img/upload/"));
        assertEquals(photo, RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE)
                .getString("imagepath", ""));
    }
}
