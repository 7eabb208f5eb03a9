/*
 * Tests the yuanbao transfer screen: amount and phone checks, a pay-password dialog, the server
 * moving happyFruit between accounts, the transfer record, an unknown receiver and network failure
 * at each of the two requests a payment makes. Accounts come from StandIn.login, and balances are
 * read back from the maps it returned, which the asserts expect to show the server's changes.
 */
package com.velrono.jb.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J40 transfer yuanbao to a second account from the yuanbao summary; J41 the transfer record. */
@RunWith(RobolectricTestRunner.class)
public class ExamplesActivityTest {

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Activity next(Activity from, int id) throws Exception {
        tap(from, id);
        Intent i = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i)
                .setup().get();
    }

    /**
     * Typing the password into the latest dialog's field is enough to submit it, as the waits
     * after each call show.
     */
    private static void payWith(String password) {
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edit_hollow)).setText(password);
    }

    @Test
    public void transfersToAnotherAccount() throws Exception {
        // to is logged in first only to create the receiving account; the second login rewrites
        // the prefs, so u is the sender.
        Map<String, String> to = StandIn.login();
        Map<String, String> u = StandIn.login("payPassword", "666666", "happyFruit", "1000");
        // Set before the main screen is built, as in the other person-tab tests.
        PersonFragment.flag = true;
        Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        tap(main, R.id.rb_person);
        StandIn.waitFor(() -> text(main, R.id.buyer_name).equals(u.get("nickName")));
        Activity summary = next(main, R.id.yuanbao);
        Activity transfer = next(summary, R.id.zhuanzen);
        // The transfer screen shows u's 1000 happyFruit as available.
        assertEquals("1000", text(transfer, R.id.money));
        ((TextView) transfer.findViewById(R.id.et_amount)).setText("250");
        ((TextView) transfer.findViewById(R.id.et_phone)).setText(to.get("userName"));
        tap(transfer, R.id.sure);
        // 250 is not a multiple of 100, so it is refused before the password dialog; 300 passes.
        assertEquals("请输入100的倍数", ShadowToast.getTextOfLatestToast());
        ((TextView) transfer.findViewById(R.id.et_amount)).setText("300");
        tap(transfer, R.id.sure);
        // The login password 123456, not the pay password 666666, is refused by the server.
        payWith("123456");
        StandIn.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        tap(transfer, R.id.sure);
        payWith("666666");
        StandIn.waitFor(transfer::isFinishing);
        assertEquals("转赠成功", ShadowToast.getTextOfLatestToast());
        // 1000 − 300 = 700 for the sender, 0 + 300 = 300 for the receiver.
        assertEquals("700", u.get("happyFruit"));
        assertEquals("300", to.get("happyFruit"));

        // summary is still alive, so the record list opens from it directly.
        Activity records = next(summary, R.id.rl_transferred);
        StandIn.waitFor(() -> ((PullToRefreshListView) records.findViewById(R.id.list)).getRefreshableView()
                .getChildCount() == 1);
        View row = ((PullToRefreshListView) records.findViewById(R.id.list)).getRefreshableView().getChildAt(0);
        // The one record is an outgoing transfer of 300 naming the receiver's nickname and phone.
        assertEquals("转出", ((TextView) row.findViewById(R.id.type)).getText().toString());
        assertEquals("300", ((TextView) row.findViewById(R.id.number)).getText().toString());
        assertEquals(to.get("nickName"), ((TextView) row.findViewById(R.id.nickname)).getText().toString());
        assertEquals(to.get("userName"), ((TextView) row.findViewById(R.id.username)).getText().toString());
    }

    @Test
    public void anUnknownAccountGetsNothing() throws Exception {
        Map<String, String> u = StandIn.login("payPassword", "666666", "happyFruit", "1000");
        // Set by hand because the person tab is never opened in this test.
        PersonFragment.yuanbaonum = "1000";
        Activity transfer = Robolectric.buildActivity(ExamplesActivity.class,
                new Intent().putExtra("type", "0")).setup().get();
        ((TextView) transfer.findViewById(R.id.et_amount)).setText("100");
        ((TextView) transfer.findViewById(R.id.et_phone)).setText("13700000000");
        tap(transfer, R.id.sure);
        payWith("666666");
        // 13700000000 belongs to no account, so the receiver is refused and the balance stays
        // 1000.
        StandIn.waitFor(() -> "接收用户异常".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1000", u.get("happyFruit"));
    }

    @Test
    public void aFailingNetworkIsSaid() throws Exception {
        Map<String, String> to = StandIn.login();
        Map<String, String> u = StandIn.login("payPassword", "666666", "happyFruit", "1000");
        PersonFragment.yuanbaonum = "1000";
        Activity transfer = Robolectric.buildActivity(ExamplesActivity.class,
                new Intent().putExtra("type", "0")).setup().get();
        ((TextView) transfer.findViewById(R.id.et_amount)).setText(".");
        ((TextView) transfer.findViewById(R.id.et_phone)).setText(to.get("userName"));
        tap(transfer, R.id.sure);
        // A lone dot gets the same toast as 250.
        assertEquals("请输入100的倍数", ShadowToast.getTextOfLatestToast());
        ((TextView) transfer.findViewById(R.id.et_amount)).setText("100");
        tap(transfer, R.id.sure);
        StandIn.network(false);
        try {
            payWith("666666"); // the password check fails
            StandIn.waitFor(() -> "请检查您的网络状况".equals(ShadowToast.getTextOfLatestToast()));
            // The dialog stays open after the failed password check, so payWith can type into it
            // again.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            StandIn.network(true);
            ShadowToast.reset();
            payWith("666666"); // the check goes through, the transfer fails
            // Spins up to five seconds, 500 × 10 ms, while the main looper is idle and leaves once
            // the password check's answer is queued; the network is cut right after, so only the
            // transfer request fails.
            for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(10);
            StandIn.network(false);
            StandIn.waitFor(() -> "请检查您的网络状况".equals(ShadowToast.getTextOfLatestToast()));
            // This time the dialog has closed after the password passed, yet the balance stays
            // 1000.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Restores the proxy even when an assert fails, since the setting is process-wide.
            StandIn.network(true);
        }
        assertEquals("1000", u.get("happyFruit"));
    }
}
