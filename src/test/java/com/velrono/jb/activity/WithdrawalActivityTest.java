/*
 * Drives the withdrawal screen end to end under Robolectric. Each test logs a user in through
 * StandIn, builds Main2Activity and taps the person tab. It then follows the intent started from
 * R.id.huigou into the withdrawal screen. Every helper tap idles the main looper, so click
 * handlers and posted work have run before views, toasts or started intents are read. The first
 * test covers the amount checks, the pay-password dialog through two offline failures, a
 * successful submit and the records list. The second covers a user with neither a card nor a pay
 * password.
 */
package com.velrono.jb.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velrono.jb.R;
import com.velrono.jb.StandIn;
import com.velrono.jb.fragment.PersonFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import shopserver.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J42 withdraw (回购) yuanbao to the bank card from the person tab; J43 the withdrawal records. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalActivityTest {

    /**
     * Idles the main looper after the click, so any work the click posts has run before the caller
     * inspects views, toasts or started activities.
     */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Builds whatever activity the tap started by loading the class named in the intent's
     * component, passing the intent itself so its extras reach the new screen. If the tap started
     * nothing, i is null and this throws a NullPointerException.
     */
    private static Activity next(Activity from, int id) throws Exception {
        tap(from, id);
        Intent i = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i)
                .setup().get();
    }

    /**
     * Waits for buyer_name to show the user's nickName, so the panel has loaded this account
     * before huigou is tapped.
     */
    private static Activity withdrawal(Map<String, String> u) throws Exception {
        PersonFragment.flag = true;
        Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        tap(main, R.id.rb_person);
        StandIn.waitFor(() -> text(main.getWindow().getDecorView(), R.id.buyer_name).equals(u.get("nickName")));
        return next(main, R.id.huigou);
    }

    @Test
    public void withdrawsToTheCardAndListsIt() throws Exception {
        // The user has pay password 666666 and a happyFruit balance of 1000. The map u is read
        // again at the end, where happyFruit is expected to fall from 1000 to 500.
        Map<String, String> u = StandIn.login("payPassword", "666666", "happyFruit", "1000");
        Model model = StandIn.start().model;
        // One bank card whose number ends in 1234, which bank_name is expected to show as the bank
        // name followed by those last four digits in parentheses.
        model.insert("bank_card", "userId", u.get("id"), "bankName", "中国银行", "bankCard", "6216600000001234",
                "trueName", "李四");
        // An earlier withdrawal with status 3 and a remark. It is expected second in the records
        // list as 不通过, showing its remark when tapped.
        model.insert("withdrawal", "userId", u.get("id"), "number", "100", "time", "2026-12-01 09:00",
                "type", "1", "remarks", "卡号有误", "bank", "中国银行", "account", "6216600000001234",
                "name", "李四", "status", "3");
        Activity w = withdrawal(u);
        StandIn.waitFor(() -> text(w.getWindow().getDecorView(), R.id.bank_name).equals("中国银行(1234)"));
        assertEquals("1000", text(w.getWindow().getDecorView(), R.id.money));
        Activity terms = next(w, R.id.xuzhi);
        assertEquals("file:///android_asset/huigouxuzhi.html", terms.getIntent().getStringExtra("url"));
        // The submit button stays disabled until the terms checkbox is ticked.
        assertFalse(w.findViewById(R.id.sure).isEnabled());
        ((CheckBox) w.findViewById(R.id.checkbox_regist)).setChecked(true);
        assertTrue(w.findViewById(R.id.sure).isEnabled());
        ((TextView) w.findViewById(R.id.et_amount)).setText("1100");
        // 1100 exceeds the 1000 balance, so submit only toasts 元宝不足 and opens no password dialog.
        tap(w, R.id.sure);
        assertEquals("元宝不足", ShadowToast.getTextOfLatestToast());
        ((TextView) w.findViewById(R.id.et_amount)).setText("500");
        // 500 is within the balance and a multiple of 100, so tapping sure now opens the password
        // dialog.
        tap(w, R.id.sure);
        // Setting the six-digit password on edit_hollow starts the check by itself, with no
        // further tap.
        TextView password = ShadowDialog.getLatestDialog().findViewById(R.id.edit_hollow);
        StandIn.network(false);
        try {
            password.setText("666666"); // the password check fails
            StandIn.waitFor(() -> "请检查您的网络状况".equals(ShadowToast.getTextOfLatestToast()));
            // When the password check itself fails, the dialog stays open for another try.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            StandIn.network(true);
            // Cleared so that the next wait cannot be satisfied by the toast left from the first
            // failure.
            ShadowToast.reset();
            password.setText("666666"); // the check goes through, the withdrawal fails
            // Spins up to 3000 times 10 ms, about 30 s, while the main looper stays idle, that is
            // until the check's answer is posted. Only then is the network cut, so the check
            // succeeds and the withdrawal request that follows fails.
            for (int i = 0; i < 3000 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(10);
            StandIn.network(false);
            StandIn.waitFor(() -> "请检查您的网络状况".equals(ShadowToast.getTextOfLatestToast()));
            // Unlike a failed check, a failed withdrawal closes the dialog.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Restored in finally, so a failed assertion does not leave the later steps offline.
            StandIn.network(true);
        }
        // Neither failure changed the balance.
        assertEquals("1000", u.get("happyFruit"));
        tap(w, R.id.sure);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edit_hollow)).setText("666666");
        // Success finishes the screen; the confirmation toast and the balance of 500 are checked
        // afterwards.
        StandIn.waitFor(w::isFinishing);
        assertEquals("已提交,待审核", ShadowToast.getTextOfLatestToast());
        assertEquals("500", u.get("happyFruit"));

        // A fresh path from the person tab is needed because w has finished; change_bank on the
        // new withdrawal screen opens the records.
        Activity records = next(withdrawal(u), R.id.change_bank);
        ListView list = ((PullToRefreshListView) records.findViewById(R.id.list)).getRefreshableView();
        // Two rows: the withdrawal just submitted at position 0 and the inserted one at position
        // 1.
        StandIn.waitFor(() -> list.getChildCount() == 2);
        assertEquals("审核中", text(list.getChildAt(0), R.id.status));
        assertEquals("500", text(list.getChildAt(0), R.id.price));
        assertEquals("持卡人:李四", text(list.getChildAt(0), R.id.card_holder));
        assertEquals("中国银行: 6216600000001234", text(list.getChildAt(0), R.id.card_number));
        assertEquals("不通过", text(list.getChildAt(1), R.id.status));
        // Tapping the refused record opens a dialog whose tv_mx shows that record's remarks.
        list.getChildAt(1).performClick();
        assertEquals("卡号有误", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_mx));
    }

    @Test
    public void withoutCardOrPayPasswordSendsToSetThemUp() throws Exception {
        // Only a balance is set, with no bank_card row and no payPassword, so no_bang is visible.
        Activity w = withdrawal(StandIn.login("happyFruit", "1000"));
        assertEquals(View.VISIBLE, w.findViewById(R.id.no_bang).getVisibility());
        Activity form = next(w, R.id.go_bang);
        // go_bang opens the card form with type 1.
        assertEquals("1", form.getIntent().getStringExtra("type"));
        ((CheckBox) w.findViewById(R.id.checkbox_regist)).setChecked(true);
        ((TextView) w.findViewById(R.id.et_amount)).setText(".");
        tap(w, R.id.sure);
        assertEquals("请输入100的倍数", ShadowToast.getTextOfLatestToast());
        ((TextView) w.findViewById(R.id.et_amount)).setText("100");
        // A valid amount without a pay password toasts and sends the user to ChangePayPswActivity
        // instead of opening the dialog.
        Activity set = next(w, R.id.sure);
        assertEquals("请先去设置支付密码", ShadowToast.getTextOfLatestToast());
        assertEquals(ChangePayPswActivity.class, set.getClass());
    }
}
