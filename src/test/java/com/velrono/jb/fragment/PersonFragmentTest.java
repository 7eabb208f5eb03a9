/*
 * Covers the person tab of Main2Activity: the account panel after login, a session taken over
 * elsewhere, logging out in settings and the message entries. It also covers leaving while
 * requests are in flight and the customer service button. The main field holds an
 * ActivityController, so tests can pause, resume and destroy the same activity. personTab replaces
 * it with a fresh one on the person tab in buyer mode. Steps usually wait until buyer_name shows
 * the expected nickname before reading figures, and values written to the "user" preferences are
 * read back through prefs().
 */
package com.velrono.jb.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.velrono.jb.R;
import com.velrono.jb.StandIn;
import com.velrono.jb.activity.Main2Activity;
import com.velrono.jb.activity.MessageCententActivity;
import com.velrono.jb.activity.SettingActivity;
import com.velrono.jb.activity.UserMassageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The buyer's account panel on the person tab (J31), profile (J32), settings and log out (J35), messages (J36). */
@RunWith(RobolectricTestRunner.class)
public class PersonFragmentTest {
    /**
     * Reassigned by personTab and by the seller-mode part of leavingBeforeTheFiguresArrive; every
     * helper reads the current activity through it.
     */
    private ActivityController<Main2Activity> main;

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    private void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps a view on the main activity, asserts that the started intent targets screen, and builds
     * that screen with the intent.
     */
    private <T extends Activity> T open(int id, Class<T> screen) {
        tap(main.get(), id);
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private String text(int id) {
        return ((TextView) main.get().findViewById(id)).getText().toString();
    }

    /** The app started from its launcher, on the person tab in buyer mode. */
    private void personTab() {
        // PersonFragment.flag is static; true selects the buyer panel, so a test that switches it
        // restores it afterwards.
        PersonFragment.flag = true;
        main = Robolectric.buildActivity(Main2Activity.class).setup();
        tap(main.get(), R.id.rb_person);
    }

    private void waitForPanel(String nickName) throws Exception {
        StandIn.waitFor(() -> text(R.id.buyer_name).equals(nickName));
    }

    private boolean loggedOutLayout() {
        // The logged-out layout shows go_login and hides is_buyer completely.
        return main.get().findViewById(R.id.go_login).getVisibility() == View.VISIBLE
                && main.get().findViewById(R.id.is_buyer).getVisibility() == View.GONE;
    }

    @Test
    public void showsTheAccountPanelAndOpensTheProfile() throws Exception {
        // With a pay password and no bank card, the panel is expected to store isSetPayPwd 1,
        // isSetBankCard 0 and the photo URL as imagepath.
        StandIn.login("nickName", "小绿", "happyFruit", "1200", "payPassword", "666666",
                "photo", "http://www.shop.example/img/u9.png");
        personTab();
        waitForPanel("小绿");
        assertFalse(loggedOutLayout());
        assertEquals("1200", text(R.id.tv_huigou_yuanbao));
        // The balance is also kept in the static PersonFragment.yuanbaonum.
        assertEquals("1200", PersonFragment.yuanbaonum);
        assertEquals("1", prefs().getString("isSetPayPwd", ""));
        assertEquals("0", prefs().getString("isSetBankCard", ""));
        assertEquals("http://www.shop.example/img/u9.png", prefs().getString("imagepath", ""));
        Activity profile = open(R.id.buyer_img, UserMassageActivity.class);
        assertEquals("小绿", ((TextView) profile.findViewById(R.id.username)).getText().toString());
    }

    /** The logged-out tab shows none of the last account's figures. */
    private void noFigures() {
        // Concatenating the three texts checks in one assertion that all of them are empty.
        assertEquals("", text(R.id.tv_get_yuanbao) + text(R.id.tv_huigou_yuanbao) + text(R.id.tv_my_moon));
    }

    @Test
    public void anExpiredSessionAsksToLogInAgain() throws Exception {
        Map<String, String> user = StandIn.login("nickName", "小灰", "happyFruit", "700");
        personTab();
        waitForPanel("小灰");
        assertEquals("700", text(R.id.tv_huigou_yuanbao));
        // A new session for the same user leaves the app's session expired. The resume that
        // follows refreshes the panel, gets the expired answer and logs out.
        StandIn.start().endpoints.startSession(user); // logged in again elsewhere
        main.pause().resume();
        StandIn.waitFor(() -> "请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(true, loggedOutLayout());
        noFigures();
        // The default x tells a user_id cleared to empty apart from a missing key.
        assertEquals("", prefs().getString("user_id", "x"));
    }

    @Test
    public void logsOutInTheSettings() throws Exception {
        StandIn.login("nickName", "小紫", "happyFruit", "1000");
        personTab();
        waitForPanel("小紫");
        assertEquals("1000", text(R.id.tv_huigou_yuanbao));
        Activity setting = open(R.id.buyer_setting, SettingActivity.class);
        // Logging out finishes the settings screen; the resume below makes the tab redraw as
        // logged out.
        tap(setting, R.id.login_out);
        assertEquals(true, setting.isFinishing());
        main.pause().resume();
        assertEquals(true, loggedOutLayout());
        noFigures();
        assertEquals("", prefs().getString("token", "x"));
        // Logged out, setting2 opens settings with the log-out entry hidden.
        setting = open(R.id.setting2, SettingActivity.class);
        assertEquals(View.GONE, setting.findViewById(R.id.login_out).getVisibility());
    }

    @Test
    public void messagesAreStillBeingBuilt() throws Exception {
        personTab();
        tap(main.get(), R.id.message);
        // Before login, the message entry only toasts 请先登录.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        StandIn.login("nickName", "小橙");
        main.pause().resume();
        waitForPanel("小橙");
        tap(main.get(), R.id.message);
        assertEquals("正在开发中", ShadowToast.getTextOfLatestToast());
        // The message centre is built directly: its two entries leave it open, and only back
        // finishes it.
        Activity centre = Robolectric.buildActivity(MessageCententActivity.class).setup().get();
        tap(centre, R.id.system_message);
        tap(centre, R.id.order_message);
        assertFalse(centre.isFinishing());
        tap(centre, R.id.iv_back);
        assertEquals(true, centre.isFinishing());
    }

    /** Idles a couple of seconds, until the stand-in's answers have been delivered. */
    private static void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            // Looper time advances 2 s in 100 ms steps, while 1 s of real sleep lets answers from
            // other threads arrive and be posted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** Back on the tab, its figures asked for again, and out of the app before they arrive. */
    private void leaveWhileLoading() throws Exception {
        main.pause().resume();
        // The resume asks for the figures again, and the destroy right after means they arrive for
        // a destroyed activity; settle delivers them while the test is still running.
        main.pause().stop().destroy();
        settle();
    }

    @Test
    public void leavingBeforeTheFiguresArrive() throws Exception {
        Map<String, String> buyer = StandIn.login("nickName", "小蓝");
        personTab();
        waitForPanel("小蓝");
        leaveWhileLoading();
        personTab();
        waitForPanel("小蓝");
        // join_us opens a dialog whose sure button makes the buyer an agent. The activity is
        // destroyed before the answer arrives, yet agent is still expected to become 1.
        tap(main.get(), R.id.join_us);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick(); // becomes an agent
        main.pause().stop().destroy();
        settle();
        assertEquals("1", buyer.get("agent"));
        // A store and a seller user linked both ways: the user's storeId points at the store, and
        // the store's userId at the user.
        Map<String, String> store = StandIn.start().model.insert("store", "storeName", "小店蓝", "storeStatus", "0");
        store.put("userId", StandIn.login("userType", "1", "isOpen", "1", "storeId", store.get("id")).get("id"));
        try {
            PersonFragment.flag = false; // seller mode
            main = Robolectric.buildActivity(Main2Activity.class).setup();
            tap(main.get(), R.id.rb_person);
            waitForPanel("小店蓝");
            leaveWhileLoading();
        } finally {
            PersonFragment.flag = true;
            PersonFragment.usertype = "0";
        }
    }

    @Test
    public void customerServiceWithoutTheChatApp() throws Exception {
        StandIn.login("nickName", "小青");
        personTab();
        waitForPanel("小青");
        // checkActivities(true) makes starting an intent that no activity resolves fail. The
        // button then takes its app-not-installed branch and toasts.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(main.get(), R.id.kefu);
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
    }
}
