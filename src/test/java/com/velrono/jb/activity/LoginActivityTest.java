/*
 * Exercises the login screens reached from LoginActivity. It covers password login from the person
 * tab, refusal of a wrong password and of a frozen account, quick login by SMS code, registration
 * with a referrer, and a password reset by SMS. Before each test a user is created on the server
 * that StandIn starts, the "user" preferences are cleared and a login screen is built. Tests then
 * type into fields, tap, wait for the expected toast or finish, and check the preferences the app
 * wrote. SMS codes are read straight from the server's sms_code rows.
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
import com.velrono.jb.fragment.PersonFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import shopserver.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J23 log in, J24 quick login, J25 register, J26 reset the login password: all start on LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private Model model;
    private SharedPreferences prefs;
    private Map<String, String> user;
    private ActivityController<LoginActivity> login;

    @Before
    public void loggedOut() throws Exception {
        model = StandIn.start().model;
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        // The user row is created before the preferences are cleared, so the account exists while
        // the app holds no stored user.
        user = StandIn.login("nickName", "小红");
        prefs.edit().clear().commit();
        // PersonFragment.flag is static and shared across tests, so it is set here before each
        // one.
        PersonFragment.flag = true;
        login = Robolectric.buildActivity(LoginActivity.class).setup();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the view, asserts that the next started activity is screen, and builds it with that
     * intent. It does not wait, so the start must happen during the click.
     */
    private static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        tap(from, id);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static void waitForToast(String text) throws Exception {
        StandIn.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Logs in on the screen built in setup and expects it to finish with the phone saved as
     * userName. Register and reset use it to prove the new password works.
     */
    private void logIn(String phone, String password) throws Exception {
        type(login.get(), R.id.et_phone, phone);
        type(login.get(), R.id.et_psw, password);
        tap(login.get(), R.id.bt_login);
        StandIn.waitFor(login.get()::isFinishing);
        assertEquals(phone, prefs.getString("userName", ""));
    }

    /** The code the stand-in "sent" by SMS. */
    private String sms(String phone, String purpose) {
        // The lookup matches both mobile and purpose, so the register, login and reset codes for
        // one phone stay apart.
        return model.find("sms_code", "mobile", phone, "purpose", purpose).get("code");
    }

    @Test
    public void logsInFromThePersonTab() throws Exception {
        ActivityController<Main2Activity> main = Robolectric.buildActivity(Main2Activity.class).setup();
        tap(main.get(), R.id.rb_person);
        LoginActivity screen = open(main.get(), R.id.go_login, LoginActivity.class);
        type(screen, R.id.et_phone, user.get("userName"));
        tap(screen, R.id.bt_login);
        // Only the phone is typed, so the empty password is refused at once and the toast is
        // already there after the tap.
        assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_psw, "123456");
        tap(screen, R.id.bt_login);
        StandIn.waitFor(screen::isFinishing);
        assertEquals(user.get("id"), prefs.getString("user_id", ""));
        assertEquals(user.get("verify"), prefs.getString("verify", ""));
        // Resuming the main screen must make the person tab show the nickname of the user who just
        // logged in.
        main.pause().resume();
        TextView name = main.get().findViewById(R.id.buyer_name);
        StandIn.waitFor(() -> name.getText().toString().equals("小红"));
    }

    @Test
    public void wrongPasswordAndFrozenAccountAreRefused() throws Exception {
        type(login.get(), R.id.et_phone, user.get("userName"));
        type(login.get(), R.id.et_psw, "654321");
        tap(login.get(), R.id.bt_login);
        waitForToast("密码不正确");
        // Changing status in the user map marks the account frozen for the next attempt. After
        // either refusal, no user_id may be stored.
        user.put("status", "5");
        type(login.get(), R.id.et_psw, "123456");
        tap(login.get(), R.id.bt_login);
        waitForToast("账号冻结");
        assertEquals("", prefs.getString("user_id", ""));
    }

    @Test
    public void quickLoginWithSmsCode() throws Exception {
        FastLoginActivity fast = open(login.get(), R.id.fast_login, FastLoginActivity.class);
        // Seven digits are not accepted as a phone number, so no code is sent.
        type(fast, R.id.et_phone, "1234567");
        tap(fast, R.id.get_code);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        String phone = user.get("userName");
        type(fast, R.id.et_phone, phone);
        tap(fast, R.id.get_code);
        waitForToast("发送成功");
        TextView getCode = fast.findViewById(R.id.get_code);
        // After the send, the code button shows a countdown ending in seconds and stays disabled.
        assertTrue(getCode.getText().toString().endsWith("秒"));
        assertFalse(getCode.isEnabled());
        type(fast, R.id.et_code, sms(phone, "login"));
        tap(fast, R.id.bt_login);
        StandIn.waitFor(fast::isFinishing);
        assertEquals(user.get("id"), prefs.getString("user_id", ""));
        assertEquals(user.get("token"), prefs.getString("token", ""));
        // Resuming the login screen that lies under quick login must make it finish too, since a
        // user is now logged in.
        login.pause().resume();
        assertTrue(login.get().isFinishing());
    }

    @Test
    public void registersAndThenLogsIn() throws Exception {
        RegistActivity regist = open(login.get(), R.id.regist, RegistActivity.class);
        // The suffix is nanoTime modulo 100000000, which gives an 11-digit number from 13700000000
        // to 13799999999. For example, 12345678 gives 13712345678, so reruns are unlikely to hit
        // an existing user.
        String phone = String.valueOf(13700000000L + System.nanoTime() % 100000000L);
        type(regist, R.id.et_phone, phone);
        tap(regist, R.id.get_code);
        waitForToast("发送成功");
        type(regist, R.id.et_psw, "abc123");
        tap(regist, R.id.bt_regist);
        // The code field is still empty, so registration is refused without a request.
        assertEquals("验证码不能为空！", ShadowToast.getTextOfLatestToast());
        type(regist, R.id.et_code, sms(phone, "register"));
        type(regist, R.id.et_tuijian_pohne, "13800000001");
        tap(regist, R.id.bt_regist);
        // The first referrer is refused for its role. The second is accepted and saved as
        // recommender on the new user's row.
        waitForToast("推荐人角色不正确");
        type(regist, R.id.et_tuijian_pohne, "13800000002");
        tap(regist, R.id.bt_regist);
        waitForToast("注册成功,去登录吧");
        assertTrue(regist.isFinishing());
        assertEquals("13800000002", model.find("user", "userName", phone).get("recommender"));
        logIn(phone, "abc123");
    }

    @Test
    public void resetsTheLoginPasswordBySms() throws Exception {
        ForgetLoginPswActivity forget = open(login.get(), R.id.forget_psw, ForgetLoginPswActivity.class);
        type(forget, R.id.et_phone, "13711111111");
        tap(forget, R.id.get_code);
        waitForToast("该手机号未注册");
        String phone = user.get("userName");
        type(forget, R.id.et_phone, phone);
        tap(forget, R.id.get_code);
        waitForToast("发送成功");
        // Picks a code that must differ from the one sent: if the real code is 000000 it types
        // 111111, otherwise 000000.
        type(forget, R.id.et_code, "000000".equals(sms(phone, "reset")) ? "111111" : "000000");
        type(forget, R.id.et_psw, "newpass");
        tap(forget, R.id.bt_sure);
        waitForToast("验证码错误");
        type(forget, R.id.et_code, sms(phone, "reset"));
        tap(forget, R.id.bt_sure);
        waitForToast("设置成功");
        assertTrue(forget.isFinishing());
        logIn(phone, "newpass");
    }
}
