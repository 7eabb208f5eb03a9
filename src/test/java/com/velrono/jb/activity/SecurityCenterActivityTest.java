/*
 * Drives the security-center screens under Robolectric. Each test logs a user in through StandIn,
 * then opens a screen by tapping a view on the screen before it and building the next activity
 * from the intent that tap started. It then types into fields, taps buttons and checks toasts,
 * finishing state and stored values. Toasts that appear at once are asserted directly, and those
 * that follow a server answer are polled for. At the end each test reads back the map returned by
 * login and expects it to hold the password the screen just set.
 */
package com.velrono.jb.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.velrono.jb.R;
import com.velrono.jb.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J27 reset the pay password, J28 change the login password, J29/J30 set and change the pay password. */
@RunWith(RobolectricTestRunner.class)
public class SecurityCenterActivityTest {

    /**
     * The "user" preferences file shared with the screens: tests seed isSetPayPwd in it before
     * opening the pay-password screen, and read user_id back after a logout.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Idling the main looper after the click runs whatever the click posted, so a toast raised at
     * once by local validation can be asserted without waiting.
     */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the next screen from the very intent the tap started, so its extras arrive; if the
     * tap started nothing, next is null and the test stops with an exception.
     */
    private static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        tap(from, id);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Used where the toast follows a server answer rather than the tap itself, so it may not be
     * showing yet when the tap returns.
     */
    private static void waitForToast(String text) throws Exception {
        StandIn.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static SecurityCenterActivity securityCenter() {
        return Robolectric.buildActivity(SecurityCenterActivity.class).setup().get();
    }

    @Test
    public void resetsThePayPasswordBySmsInTwoSteps() throws Exception {
        Map<String, String> user = StandIn.login("payPassword", "666666");
        ForgetPswActivity forget = open(securityCenter(), R.id.forget_pay_psw, ForgetPswActivity.class);
        type(forget, R.id.et_phone, user.get("userName"));
        // The code field is still empty here and the toast is asserted straight away, so this
        // check happens before any request is made.
        tap(forget, R.id.bt_next);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        tap(forget, R.id.get_code);
        waitForToast("发送成功");
        // Reads back the code that the get_code tap left in the model's sms_code table for this
        // phone number.
        type(forget, R.id.et_code,
                StandIn.start().model.find("sms_code", "mobile", user.get("userName")).get("code"));
        tap(forget, R.id.bt_next);
        // The first step finishes itself once the code is accepted; the second step is then built
        // from the intent that step started.
        StandIn.waitFor(forget::isFinishing);
        ForgetPsw2Activity step2 = Robolectric.buildActivity(ForgetPsw2Activity.class,
                shadowOf(forget).getNextStartedActivity()).setup().get();
        type(step2, R.id.et_newpsw, "135790");
        type(step2, R.id.et_newpsw_again, "135790");
        tap(step2, R.id.bt_finish);
        waitForToast("设置成功");
        assertTrue(step2.isFinishing());
        // The map returned by login is expected to hold the new pay password once the server has
        // taken it.
        assertEquals("135790", user.get("payPassword"));
    }

    @Test
    public void changesTheLoginPasswordAndClosesTheProfile() throws Exception {
        Map<String, String> user = StandIn.login();
        UserMassageActivity profile = Robolectric.buildActivity(UserMassageActivity.class).setup().get();
        SecurityCenterActivity security = open(profile, R.id.rl_security_center, SecurityCenterActivity.class);
        ChangeLoginPswActivity change = open(security, R.id.change_login_psw, ChangeLoginPswActivity.class);
        // 123456 is the old login password this user is expected to have; setsThePayPassword
        // relies on the same value being accepted.
        type(change, R.id.login_pasw, "123456");
        type(change, R.id.et_paypsw, "qwe456");
        type(change, R.id.et_paypsw_again, "qwe457");
        tap(change, R.id.sure_change_forget);
        // The mismatch between qwe456 and qwe457 is caught without a server answer, so no wait is
        // needed.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_paypsw_again, "qwe456");
        tap(change, R.id.sure_change_forget);
        waitForToast("修改成功,请重新登录");
        assertTrue(change.isFinishing());
        // A successful change closes the whole chain opened here: the change screen, the security
        // center and the profile.
        assertTrue(security.isFinishing());
        assertTrue(profile.isFinishing());
        // The default "x" tells an emptied user_id apart from a missing key: after the change, the
        // key must be present and hold an empty string.
        assertEquals("", prefs().getString("user_id", "x"));
        assertEquals("qwe456", user.get("password"));
    }

    @Test
    public void setsThePayPassword() throws Exception {
        Map<String, String> user = StandIn.login();
        // With isSetPayPwd "0" the same screen opens in its set mode, as the title check confirms.
        prefs().edit().putString("isSetPayPwd", "0").commit();
        ChangePayPswActivity set = open(securityCenter(), R.id.change_pay_psw, ChangePayPswActivity.class);
        assertEquals("设置支付密码", ((TextView) set.findViewById(R.id.title)).getText().toString());
        type(set, R.id.login_pasw, "654321");
        type(set, R.id.et_paypsw, "112233");
        type(set, R.id.et_paypsw_again, "112233");
        tap(set, R.id.sure_install_pay);
        // 654321 passes the local checks but is refused only after the server answers, hence the
        // wait.
        waitForToast("原密码不正确");
        type(set, R.id.login_pasw, "123456");
        tap(set, R.id.sure_install_pay);
        waitForToast("修改成功");
        assertTrue(set.isFinishing());
        // On success the flag becomes "1", which is the value changesThePayPassword uses to open
        // the change mode.
        assertEquals("1", prefs().getString("isSetPayPwd", ""));
        assertEquals("112233", user.get("payPassword"));
    }

    @Test
    public void changesThePayPassword() throws Exception {
        Map<String, String> user = StandIn.login("payPassword", "666666");
        // With isSetPayPwd "1" the screen shows its change layout, which has the sure_chang_pay
        // button and the pasw field.
        prefs().edit().putString("isSetPayPwd", "1").commit();
        ChangePayPswActivity change = open(securityCenter(), R.id.change_pay_psw, ChangePayPswActivity.class);
        assertEquals("修改支付密码", ((TextView) change.findViewById(R.id.title)).getText().toString());
        tap(change, R.id.sure_chang_pay);
        // A tap with every field empty is refused at once, before any request.
        assertEquals("请输入原支付密码！", ShadowToast.getTextOfLatestToast());
        type(change, R.id.pasw, "666666");
        type(change, R.id.et_newpsw, "778899");
        type(change, R.id.et_newpsw_again, "778899");
        tap(change, R.id.sure_chang_pay);
        waitForToast("修改成功");
        assertTrue(change.isFinishing());
        assertEquals("778899", user.get("payPassword"));
    }
}
