/*
 * Robolectric tests of the person tab's seller features: switching between buyer and seller mode,
 * the answer to each account status, applying for a store, becoming an agent, the invite screen
 * with its QR code and team figures, and the my-store link. Each test logs in an account, and
 * openPersonTab builds Main2Activity, finds the PersonFragment, and waits until the tab shows the
 * account. Account and store records are maps that the test changes in place, and a pause and
 * resume makes the tab read them again. PersonFragment keeps flag, usertype and status in static
 * fields, which the tests read and which buyerModeAgain resets after each test. pickImage is a
 * package-level helper that answers a gallery request with a PNG file's bytes.
 */
package com.velrono.jb.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.velrono.jb.R;
import com.velrono.jb.StandIn;
import com.velrono.jb.activity.Main2Activity;
import com.velrono.jb.activity.StoreDetailsActivity;
import com.velrono.jb.activity.StoreInformationActivity;
import com.velrono.jb.activity.WebActivity;
import com.velrono.jb.activity.YaoQingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J47–J50, J57: the person tab's seller parts: switch mode, open a store, become an agent, invite, my store page. */
@RunWith(RobolectricTestRunner.class)
public class SellerModeTest {
    /**
     * The home activity's controller, so tests can pause and resume it to make the tab reload.
     */
    private ActivityController<Main2Activity> main;
    /**
     * The person tab fragment found by openPersonTab, which view and text search.
     */
    private PersonFragment person;

    @After
    public void buyerModeAgain() {
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again
        PersonFragment.flag = true;
        PersonFragment.usertype = "0";
    }

    /** A fresh seller account with a store of its own in the given store status. */
    private Map<String, String> seller(String storeStatus) throws Exception {
        // The store is named after its status, so a status change can be seen in the tab's name
        // field.
        Map<String, String> store = StandIn.start().model.insert("store", "storeName", "小店" + storeStatus,
                "storeStatus", storeStatus, "area", "安徽省马鞍山市", "storeAddress", "湖东路2号");
        Map<String, String> u = StandIn.login("userType", "1", "isOpen", "1", "storeId", store.get("id"));
        // Linking the store back to its owner gives the store record a user id.
        store.put("userId", u.get("id"));
        return u;
    }

    /** The person tab of the app, filled for the logged-in user u. */
    private void openPersonTab(Map<String, String> u) throws Exception {
        // flag is static and may still hold an earlier test's value, so it is set before the
        // activity is built.
        PersonFragment.flag = true;
        main = Robolectric.buildActivity(Main2Activity.class).setup();
        main.get().findViewById(R.id.rb_person).performClick();
        while (next() != null) ; // the location permission request
        // If several fragments are PersonFragment, the last one found is kept; with none, person
        // stays null and view fails.
        for (android.support.v4.app.Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonFragment) person = (PersonFragment) f;
        }
        // The nickname appearing shows the account has loaded into the tab.
        StandIn.waitFor(() -> text(R.id.buyer_name).equals(u.get("nickName")));
    }

    private View view(int id) {
        return person.getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void tap(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tapDialog(int id) {
        // Clicks a button in the dialog shown most recently.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent next() {
        return shadowOf(main.get()).getNextStartedActivity();
    }

    /** The stand-in changes the account's status; the tab reloads it on coming back. */
    private void reload(Map<String, String> u, String isOpen) throws Exception {
        u.put("isOpen", isOpen);
        // Besides changing isOpen, the helper waits for the static status to equal it, which shows
        // the tab has read the changed account.
        main.pause().resume();
        StandIn.waitFor(() -> PersonFragment.status.equals(isOpen));
    }

    @Test
    public void switchesToSellerModeAndBack() throws Exception {
        Map<String, String> u = seller("0");
        openPersonTab(u);
        assertEquals("我是买家", text(R.id.buyer_sign));
        // In buyer mode the store management row is hidden.
        assertEquals(View.GONE, view(R.id.guanli_store).getVisibility());
        tap(R.id.change);
        StandIn.waitFor(() -> text(R.id.buyer_name).equals("小店0"));
        assertEquals("我是卖家", text(R.id.buyer_sign));
        assertEquals(View.VISIBLE, view(R.id.guanli_store).getVisibility());
        // In seller mode the store row shows and the open-store button hides.
        assertEquals(View.GONE, view(R.id.change_mai).getVisibility());
        assertEquals("1", PersonFragment.usertype);
        tap(R.id.change);
        StandIn.waitFor(() -> text(R.id.buyer_name).equals(u.get("nickName")));
        assertEquals("我是买家", text(R.id.buyer_sign));
        assertEquals("0", PersonFragment.usertype);
        tap(R.id.change);
        StandIn.waitFor(() -> text(R.id.buyer_name).equals("小店0"));
        // Changing the account's verify field makes the next reload answer with the re-login toast
        // and show the login button.
        u.put("verify", "ended");
        main.pause().resume();
        StandIn.waitFor(() -> "请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, view(R.id.go_login).getVisibility());
    }

    @Test
    public void eachAccountStatusAnswersSwitchAndOpenStore() throws Exception {
        // The account has no isOpen value, so both buttons point to the store information form.
        Map<String, String> u = StandIn.login("userType", "1");
        openPersonTab(u);
        tap(R.id.change);
        assertEquals("请先去设置中完善认证信息", ShadowToast.getTextOfLatestToast());
        assertEquals(StoreInformationActivity.class.getName(), next().getComponent().getClassName());
        tap(R.id.change_mai);
        assertEquals(StoreInformationActivity.class.getName(), next().getComponent().getClassName());
        // Each entry holds an isOpen value, the toast from the switch button, and the toast from
        // the open-store button.
        String[][] toasts = {{"2", "店铺已冻结", "店铺已冻结"}, {"3", "认证信息正在审核中", "资料审核中"}};
        for (String[] t : toasts) {
            reload(u, t[0]);
            tap(R.id.change);
            assertEquals(t[1], ShadowToast.getTextOfLatestToast());
            tap(R.id.change_mai);
            assertEquals(t[2], ShadowToast.getTextOfLatestToast());
            // For these statuses neither button opens a screen.
            assertEquals(null, next());
        }
        reload(u, "4");
        // Status "4" asks for confirmation first, and confirming opens the form from either
        // button.
        for (int button : new int[]{R.id.change, R.id.change_mai}) {
            tap(button);
            tapDialog(R.id.sure);
            assertEquals(StoreInformationActivity.class.getName(), next().getComponent().getClassName());
        }
        reload(u, "5");
        tap(R.id.change);
        assertEquals("账户已冻结", ShadowToast.getTextOfLatestToast());
        tap(R.id.change_mai);
        assertEquals("账户已冻结", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, view(R.id.go_login).getVisibility());
        // The default "x" would come back if the key were missing, so "" shows the user id was
        // cleared, that is, logged out.
        assertEquals("", main.get().getSharedPreferences("user", Context.MODE_PRIVATE).getString("user_id", "x"));
    }

    @Test
    public void appliesForAStoreThenSwitchesToIt() throws Exception {
        Map<String, String> u = StandIn.login();
        openPersonTab(u);
        // An account without a store has no switch button.
        assertEquals(View.GONE, view(R.id.change).getVisibility());
        tap(R.id.change_mai);
        StoreInformationActivity form = Robolectric.buildActivity(StoreInformationActivity.class, next()).setup().get();
        form.findViewById(R.id.sure).performClick();
        // Submitting an empty form only shows the missing-name toast.
        assertEquals("店铺名称不能为空！", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.et_store_name)).setText("新开小店");
        ((TextView) form.findViewById(R.id.et_store_phone)).setText("05550100009");
        ((TextView) form.findViewById(R.id.et_store_address)).setText("湖东路9号");
        // the city list is read on a thread: until then the area row asks to wait
        StandIn.waitFor(() -> {
            // The click is retried inside the wait until a dialog appears.
            form.findViewById(R.id.rl_area).performClick();
            return ShadowDialog.getLatestDialog() != null;
        });
        ArrayList<View> ok = new ArrayList<>();
        // The confirm button is found by its text in the dialog's decor view, and clicking it
        // keeps the default area choice, which must not be empty.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        assertFalse(((TextView) form.findViewById(R.id.tv_area)).getText().toString().isEmpty());
        pickImage(form, R.id.iv_license);
        // The picture counts as ready once the license view has a tag.
        StandIn.waitFor(() -> form.findViewById(R.id.iv_license).getTag() != null);
        form.findViewById(R.id.sure).performClick();
        StandIn.waitFor(() -> "提交成功,等待审核".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.isFinishing());
        // After a successful submit the form finishes and the account's isOpen becomes "1".
        assertEquals("1", u.get("isOpen"));
        assertEquals("新开小店", StandIn.start().model.find("store", "id", u.get("storeId")).get("storeName"));
        main.pause().resume();
        // After a reload the switch button shows, and switching shows the new store's name.
        StandIn.waitFor(() -> view(R.id.change).getVisibility() == View.VISIBLE);
        tap(R.id.change);
        StandIn.waitFor(() -> text(R.id.buyer_name).equals("新开小店"));
    }

    /** Taps the view that opens the gallery and gives back a picture, as the gallery would. */
    static void pickImage(android.app.Activity screen, int id) throws Exception {
        // The path is relative to the working directory the tests run in.
        byte[] png = Files.readAllBytes(Paths.get("stubs/shop-server/placeholder.png"));
        // nanoTime makes each URI unique, so repeated calls register separate suppliers.
        Uri uri = Uri.parse("content://gallery/" + System.nanoTime());
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png));
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        // The tap must ask for content with ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // receiveResult delivers the picture as the gallery's answer, with RESULT_OK and the URI
        // as data.
        shadowOf(screen).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void becomesAnAgent() throws Exception {
        Map<String, String> u = StandIn.login();
        openPersonTab(u);
        // A user who is not an agent has no invite row.
        assertEquals(View.GONE, view(R.id.recommend).getVisibility());
        tap(R.id.join_us);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String token = u.get("token");
        // An expired token makes the first confirm fail with a toast. The dialog stays up, and is
        // tapped again after the real token comes back.
        u.put("token", "expired");
        tapDialog(R.id.sure);
        StandIn.waitFor(() -> "设置失败".equals(ShadowToast.getTextOfLatestToast()));
        u.put("token", token);
        tapDialog(R.id.sure);
        StandIn.waitFor(() -> view(R.id.recommend).getVisibility() == View.VISIBLE);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, view(R.id.join_us).getVisibility());
        // On success the dialog closes, the join button hides, the invite row shows, and the
        // account's agent field becomes "1".
        assertEquals("1", u.get("agent"));
    }

    @Test
    public void invitesWithTheQrCodeAndTeamFigures() throws Exception {
        Map<String, String> u = StandIn.login("agent", "1");
        ShopServer s = StandIn.start();
        String phone = u.get("userName");
        // The team members' phone numbers are built from the account's phone with other leading
        // digits.
        String first = "137" + phone.substring(3);
        s.model.insert("user", "userName", first, "recommender", phone, "declarationTotal", "100.50");
        s.model.insert("user", "userName", "136" + phone.substring(3), "recommender", phone);
        // The third member was recommended by the first, so the team spans two levels.
        s.model.insert("user", "userName", "135" + phone.substring(3), "recommender", first, "declarationTotal", "20");
        openPersonTab(u);
        tap(R.id.recommend);
        YaoQingActivity invite = Robolectric.buildActivity(YaoQingActivity.class, next()).setup().get();
        StandIn.waitFor(() -> ((TextView) invite.findViewById(R.id.user_phone)).getText().toString().equals(phone));
        assertEquals("2", ((TextView) invite.findViewById(R.id.dengji)).getText().toString());
        // All 3 members are counted across both levels.
        assertEquals("3", ((TextView) invite.findViewById(R.id.people_num)).getText().toString());
        // 120.50 is the two declaration totals across the team added up, 100.50 + 20; the next
        // field counts only direct recommendees, 100.50.
        assertEquals("120.50", ((TextView) invite.findViewById(R.id.zyj)).getText().toString());
        assertEquals("100.50", ((TextView) invite.findViewById(R.id.ztyj)).getText().toString());
        ImageView qr = invite.findViewById(R.id.erwei);
        Bitmap code = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        // The bitmap's pixels are copied into an int array, which ZXing's RGBLuminanceSource reads
        // to decode the QR code.
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals("http://www.app-server.example/app/reg_user.htm?mobile=" + phone, link);
        qr.performClick();
        WebActivity page = Robolectric.buildActivity(WebActivity.class, shadowOf(invite).getNextStartedActivity())
                .setup().get();
        assertEquals("邀请", ((TextView) page.findViewById(R.id.title)).getText().toString());
        // Tapping the code opens the web screen on a link with the same mobile parameter as the
        // code's but a different host.
        assertEquals("http://www.mall.example/app/reg_user.htm?mobile=" + phone,
                shadowOf((android.webkit.WebView) page.findViewById(R.id.web)).getLastLoadedUrl());

        // A second invite screen is opened from the same intent.
        ActivityController<YaoQingActivity> left = Robolectric.buildActivity(YaoQingActivity.class, invite.getIntent())
                .create().start().resume(); // and back before the figures arrive
        left.get().onBackPressed();
        left.pause().stop().destroy();
        // Forty rounds of 50 ms real sleep and 50 ms looper time let the late answer reach the
        // destroyed screen. The test passes if nothing throws.
        for (int i = 0; i < 40; i++) { // the answer comes to a closed screen
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void opensMyStorePageOrSaysWhyNot() throws Exception {
        Map<String, String> u = seller("1");
        Map<String, String> store = StandIn.start().model.find("store", "id", u.get("storeId"));
        openPersonTab(u);
        tap(R.id.change);
        StandIn.waitFor(() -> text(R.id.buyer_name).equals("小店1"));
        // Each entry is a store status and the toast it gives; status "0" gives no toast.
        String[][] toasts = {{"1", "店铺已冻结"}, {"2", "店铺待审核"}, {"3", "店铺审核不通过"}, {"0", null}};
        for (String[] t : toasts) {
            store.put("storeStatus", t[0]);
            // The name changes each round, so waiting for it shows the reload finished before the
            // tap.
            store.put("storeName", "小店" + t[0] + "号");
            main.pause().resume();
            StandIn.waitFor(() -> text(R.id.buyer_name).equals("小店" + t[0] + "号"));
            tap(R.id.guanli_store);
            if (t[1] != null) assertEquals(t[1], ShadowToast.getTextOfLatestToast());
        }
        // The screen started by the last tap, at status "0", is the store details page, and it
        // receives the store id.
        Intent page = next();
        assertEquals(StoreDetailsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(u.get("storeId"), page.getStringExtra("storeid"));
    }
}
