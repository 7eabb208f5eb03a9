/*
 * Covers the seller's store profile screen and the screens it opens: the certification details,
 * editing the notice and description, replacing the store photo, editing the exhibition images,
 * and leaving before the store loads. Setup seeds a store with three exhibition rows and a seller
 * user, switches the main screen's person tab to seller mode and opens the profile from the photo,
 * so every test starts on a loaded profile. Picked images come from a content URI registered to
 * return a PNG read from disk, and results are checked both on screen and in the server's rows.
 */
package com.velrono.jb.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrono.jb.R;
import com.velrono.jb.StandIn;
import com.velrono.jb.fragment.PersonFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import shopserver.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J51–J53: the seller's store profile, its notice and description, photo, exhibition images and certification. */
@RunWith(RobolectricTestRunner.class)
public class MaiUserMessageActivityTest {
    private Model model;
    private Map<String, String> store;
    private ActivityController<MaiUserMessageActivity> profile;

    /** A seller with a store of its own; the person tab in seller mode opens the profile from the photo. */
    @Before
    public void openProfile() throws Exception {
        model = StandIn.start().model;
        // Each text field gets a distinct value, so it can be matched wherever the profile and
        // certification screens show it.
        store = model.insert("store", "storeName", "资料小店", "storePhone", "05550100007", "area", "安徽省马鞍山市",
                "storeAddress", "湖东路7号", "storeInfo", "本店说明", "notice", "本店公告", "storeStatus", "0");
        // The user is a seller with an open store bound to this store id, and the store row is
        // then linked back to the user.
        Map<String, String> u = StandIn.login("userType", "1", "isOpen", "1", "storeId", store.get("id"));
        store.put("userId", u.get("id"));
        // Three images are inserted in the order e1, e2, e3, and the display tests rely on these
        // positions.
        for (String e : new String[]{"e1", "e2", "e3"}) {
            model.insert("exhibition", "storeId", store.get("id"), "path", "http://www.shop.example/img/" + e + ".png");
        }
        PersonFragment.flag = true;
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        main.findViewById(R.id.rb_person).performClick();
        // The buyer name first shows the nickname; after change is tapped it must show the store
        // name, which proves seller mode is on.
        StandIn.waitFor(() -> text(main, R.id.buyer_name).equals(u.get("nickName")));
        main.findViewById(R.id.change).performClick();
        StandIn.waitFor(() -> text(main, R.id.buyer_name).equals("资料小店"));
        main.findViewById(R.id.buyer_img).performClick();
        Intent next;
        // Pops started activities until it reaches the first one for MaiUserMessageActivity,
        // skipping any started earlier.
        do {
            next = shadowOf(main).getNextStartedActivity(); // after the location permission request
        } while (!next.getComponent().getClassName().equals(MaiUserMessageActivity.class.getName()));
        profile = Robolectric.buildActivity(MaiUserMessageActivity.class, next).setup();
        StandIn.waitFor(() -> text(profile.get(), R.id.mai_username).equals("资料小店"));
    }

    @After
    public void buyerModeAgain() {
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again
        // These static fields outlive a test, so they are put back to buyer mode for the next one.
        PersonFragment.flag = true;
        PersonFragment.usertype = "0";
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps a row of the profile and starts the screen it opens. */
    private <T extends Activity> T open(int row, Class<T> screen) {
        // Idles first, for the same reason as the teardown, before the row is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        profile.get().findViewById(row).performClick();
        return Robolectric.buildActivity(screen, shadowOf(profile.get()).getNextStartedActivity()).setup().get();
    }

    /** Taps the view that opens the gallery and gives back a picture, as the gallery would. */
    private static void pickImage(Activity screen, int id) throws Exception {
        // The relative path is resolved against the working directory.
        byte[] png = Files.readAllBytes(Paths.get("stubs/shop-server/placeholder.png"));
        // Each call gets a new URI from nanoTime, so a second pick in the same test does not reuse
        // an earlier registration.
        Uri uri = Uri.parse("content://gallery/" + System.nanoTime());
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png));
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
        // The started gallery intent is answered with RESULT_OK and the URI as its data, the way a
        // gallery returns a choice.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(uri));
    }

    @Test
    public void showsMyStoreAndItsCertification() throws Exception {
        assertEquals("安徽省马鞍山市湖东路7号", text(profile.get(), R.id.mai_user_address));
        assertEquals("本店公告", text(profile.get(), R.id.store_announcement));
        assertEquals("本店说明", text(profile.get(), R.id.store_instruction));
        RenZhenActivity certification = open(R.id.renzhen, RenZhenActivity.class);
        StandIn.waitFor(() -> text(certification, R.id.store_name).equals("资料小店"));
        assertEquals("05550100007", text(certification, R.id.store_phone));
        assertEquals("湖东路7号", text(certification, R.id.store_address));
    }

    @Test
    public void editsNoticeAndDescription() throws Exception {
        StoreInstructionActivity notice = open(R.id.rl_announcement, StoreInstructionActivity.class);
        assertEquals("店铺公告", text(notice, R.id.title));
        // With the text still empty, confirm is refused and only shows a toast.
        notice.findViewById(R.id.sure).performClick();
        assertEquals("请先填写文本", ShadowToast.getTextOfLatestToast());
        ((TextView) notice.findViewById(R.id.et_instruction)).setText("周末全场九折");
        shadowOf(Looper.getMainLooper()).idle();
        notice.findViewById(R.id.sure).performClick();
        StandIn.waitFor(notice::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Both the notice and the description use StoreInstructionActivity, told apart by the
        // title it shows.
        StoreInstructionActivity info = open(R.id.rl_store_instruction, StoreInstructionActivity.class);
        assertEquals("店铺说明", text(info, R.id.title));
        ((TextView) info.findViewById(R.id.et_instruction)).setText("只卖本地货");
        info.findViewById(R.id.sure).performClick();
        StandIn.waitFor(info::isFinishing);
        // Resuming the profile reloads it, so both new texts must appear.
        profile.pause().resume();
        StandIn.waitFor(() -> text(profile.get(), R.id.store_announcement).equals("周末全场九折"));
        assertEquals("只卖本地货", text(profile.get(), R.id.store_instruction));
    }

    @Test
    public void changesStorePhotoAndExhibition() throws Exception {
        UserImageActivity photo = open(R.id.rl_mai_userimage, UserImageActivity.class);
        assertEquals("店铺图片", text(photo, R.id.title));
        pickImage(photo, R.id.choose);
        StandIn.waitFor(photo::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        String uploaded = store.get("storePhoto");
        // The server stores an upload URL, and the photo screen must also write the same URL to
        // the "user" preferences.
        assertTrue(uploaded.startsWith("http://www.shop.example/img/upload/"));
        assertEquals(uploaded, photo.getSharedPreferences("user", Context.MODE_PRIVATE).getString("storePhoto", ""));

        StoreDisplayActivity display = open(R.id.rl_store_display, StoreDisplayActivity.class);
        GridView grid = display.findViewById(R.id.gv_display);
        assertEquals(3, grid.getAdapter().getCount());
        // The delete button is reached through a fresh getView for position 0, and the count drops
        // at once, before confirm is tapped.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.delete).performClick();
        assertEquals(2, grid.getAdapter().getCount());
        pickImage(display, R.id.iv_add);
        StandIn.waitFor(() -> grid.getAdapter().getCount() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        display.findViewById(R.id.sure).performClick();
        StandIn.waitFor(display::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The rows are expected as e2, e3, then the upload: deleting position 0 dropped e1, and
        // the pick was added at the end.
        List<Map<String, String>> shown = model.where("exhibition", "storeId", store.get("id"));
        assertEquals(3, shown.size());
        assertEquals("http://www.shop.example/img/e2.png", shown.get(0).get("path"));
        assertTrue(shown.get(2).get("path").startsWith("http://www.shop.example/img/upload/"));
    }

    @Test
    public void aRemovedExhibitionImageLeavesItsSlot() throws Exception {
        ImageView third = profile.get().findViewById(R.id.iv_store_display3);
        // The third slot must show an image first, so the later null check proves the image was
        // cleared rather than never loaded.
        StandIn.waitFor(() -> third.getDrawable() != null);
        StoreDisplayActivity display = open(R.id.rl_store_display, StoreDisplayActivity.class);
        GridView grid = display.findViewById(R.id.gv_display);
        grid.getAdapter().getView(2, null, grid).findViewById(R.id.delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        display.findViewById(R.id.sure).performClick();
        StandIn.waitFor(display::isFinishing);
        profile.pause().resume();
        // After position 2 is deleted, the third slot empties while the second still shows its
        // image.
        StandIn.waitFor(() -> third.getDrawable() == null);
        StandIn.waitFor(() -> ((ImageView) profile.get().findViewById(R.id.iv_store_display2)).getDrawable() != null);
    }

    @Test
    public void leavingBeforeTheStoreArrives() throws Exception {
        // The resume starts a new store request, and then back and destroy close the screen before
        // the request can answer.
        profile.pause().resume();
        profile.get().onBackPressed();
        profile.pause().stop().destroy();
        for (int i = 0; i < 40; i++) { // the answer comes to a closed screen
            // 40 rounds of 50 ms give about two seconds for the late answer to reach the destroyed
            // screen. With no assertions here, the test passes as long as nothing throws.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
