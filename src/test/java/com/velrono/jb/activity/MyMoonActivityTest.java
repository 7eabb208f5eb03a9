/*
 * Robolectric tests that reach the moon summary screen from the person tab of Main2Activity, then
 * open its record lists and the transfer screen with its pay-password dialog. Data is seeded
 * through the model that StandIn.start() returns, and users come from StandIn.login(). The
 * assertions read both screen text and the maps those logins return, whose values change as the
 * app acts. The helpers share one pattern: click or drag, drain the main looper, then follow
 * whatever activity was started by building it from the same intent. Every step that turns
 * StandIn.network off turns it back on in a finally block, so a failed wait cannot leave later
 * steps offline.
 */
package com.velrono.jb.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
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

import java.time.Duration;
import java.util.Map;

import shopserver.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J44 the moon summary from the person tab, J45 its lists, J46 transfer moon (J41 its record). */
@RunWith(RobolectricTestRunner.class)
public class MyMoonActivityTest {

    /**
     * Clicks, then drains the main looper so the click handler and anything it posts have run
     * before the caller reads the screen.
     */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Consumes the intent the tap started and builds that activity with setup(). If the tap
     * started nothing, i is null and the test fails right here.
     */
    private static Activity next(Activity from, int id) throws Exception {
        tap(from, id);
        Intent i = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i)
                .setup().get();
    }

    private static ListView rows(Activity a) {
        // The id belongs to the pull-to-refresh wrapper; counts and rows are read from the
        // ListView it holds.
        return ((PullToRefreshListView) a.findViewById(R.id.list)).getRefreshableView();
    }

    /** Opens the moon transfer, fills it in and pays. */
    private static Activity transfer(Activity summary, String amount, String to) throws Exception {
        // Typing into the dialog's password field is what submits the transfer: no further tap
        // follows it, so the returned screen can simply be waited on.
        Activity t = next(summary, R.id.zhuanzen);
        ((TextView) t.findViewById(R.id.et_amount)).setText(amount);
        ((TextView) t.findViewById(R.id.et_phone)).setText(to);
        tap(t, R.id.sure);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edit_hollow)).setText("666666");
        return t;
    }

    /** A finger pulling the list up from its end and letting go, once the last pull has ended. */
    private static void pullUp(ListView list) {
        // Selecting the last row puts the list at its end, which a pull up needs before it will
        // page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The touches go to the list's parent, the wrapper that turns a drag into a refresh.
        View v = (View) list.getParent();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Four moves of 75 px each, then a release 300 px above the start. With y at 400 the
        // finger goes 325, 250, 175 and 100, and lets go at 100.
        for (int i = 1; i <= 4; i++) v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y - 75 * i, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y - 300, 0));
    }

    /** Ten rows; the next page, failing first on the network, comes on the next pull. */
    private static void retriesAFailedPage(ListView list) throws Exception {
        // Eleven seeded rows fill a first page of ten and leave exactly one row for the page this
        // pull asks for.
        StandIn.waitFor(() -> list.getCount() == 10);
        // Clearing the toasts means the wait below can only match a toast raised by this failed
        // pull.
        ShadowToast.reset();
        StandIn.network(false);
        try {
            pullUp(list);
            StandIn.waitFor(() -> "请检查您的网络状况".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            StandIn.network(true);
        }
        // With the network back, reaching eleven shows that the failed page is asked for again
        // rather than skipped.
        pullUp(list);
        StandIn.waitFor(() -> list.getCount() == 11);
    }

    @Test
    public void aFailedPageComesOnTheNextPull() throws Exception {
        Map<String, String> u = StandIn.login();
        // Eleven rows of type 1, one more than a page, feed the list behind rl_subsidy.
        for (int i = 0; i < 11; i++) {
            StandIn.start().model.insert("moon_record", "userId", u.get("id"), "type", "1", "number", "1",
                    "time", "2026-12-01 10:00");
        }
        Activity summary = Robolectric.buildActivity(MyMoonActivity.class).setup().get();
        retriesAFailedPage(rows(next(summary, R.id.rl_subsidy)));
    }

    @Test
    public void showsListsAndTransfers() throws Exception {
        Map<String, String> to = StandIn.login();
        // The second login is the one the screens act for: the wait below matches this user's
        // nickName, and this user holds 500 with pay password 666666.
        Map<String, String> u = StandIn.login("payPassword", "666666", "happyFlower", "500");
        Model model = StandIn.start().model;
        // The type 1 row (300) shows as subsidy and the type 2 row (100) as offset; repurchase
        // reads 0.00 because no row feeds it.
        model.insert("moon_record", "userId", u.get("id"), "type", "1", "number", "300", "time", "2026-12-01 10:00");
        model.insert("moon_record", "userId", u.get("id"), "type", "2", "number", "100", "time", "2026-12-02 10:00");
        PersonFragment.flag = true;
        Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        tap(main, R.id.rb_person);
        // Waits for the person tab to show the user before tapping moon, so the summary opens for
        // a loaded account.
        StandIn.waitFor(() -> text(main.getWindow().getDecorView(), R.id.buyer_name).equals(u.get("nickName")));
        Activity summary = next(main, R.id.moon);
        View s = summary.getWindow().getDecorView();
        // happyFlower 500 is shown with two decimals as 500.00.
        StandIn.waitFor(() -> text(s, R.id.yuel).equals("500.00"));
        assertEquals("300.00", text(s, R.id.subsidy));
        assertEquals("100.00", text(s, R.id.offset));
        assertEquals("0.00", text(s, R.id.repurchase));

        // The rl_subsidy list holds only the type 1 record: one row, number 300.
        Activity declared = next(summary, R.id.rl_subsidy);
        assertEquals("累计报单明细", text(declared.getWindow().getDecorView(), R.id.title));
        StandIn.waitFor(() -> rows(declared).getChildCount() == 1);
        assertEquals("报单", text(rows(declared).getChildAt(0), R.id.type));
        assertEquals("300", text(rows(declared).getChildAt(0), R.id.number));

        // Moves 200 from the payer (500 − 200 = 300) to the recipient, whose map then reads 200.
        Activity t = transfer(summary, "200", to.get("userName"));
        StandIn.waitFor(t::isFinishing);
        assertEquals("转赠成功", ShadowToast.getTextOfLatestToast());
        assertEquals("300", u.get("happyFlower"));
        assertEquals("200", to.get("happyFlower"));
        // the screen still offers the 500 it was shown; the stand-in holds 300 now
        transfer(summary, "400", to.get("userName"));
        StandIn.waitFor(() -> "账户可用月亮不足".equals(ShadowToast.getTextOfLatestToast()));

        // Only the accepted 200 shows as an outgoing row; the refused 400 added none.
        Activity records = next(summary, R.id.rl_transferred);
        StandIn.waitFor(() -> rows(records).getChildCount() == 1);
        assertEquals("转出", text(rows(records).getChildAt(0), R.id.type));
        assertEquals("200", text(rows(records).getChildAt(0), R.id.number));
    }

    @Test
    public void aFailingNetworkIsSaid() throws Exception {
        Map<String, String> to = StandIn.login();
        Map<String, String> u = StandIn.login("payPassword", "666666", "happyFlower", "500");
        // Built directly on the transfer screen with type "0", skipping the summary, after this
        // static field is set.
        PersonFragment.moonnum = "500";
        Activity t = Robolectric.buildActivity(MoonExamplesActivity.class, new Intent().putExtra("type", "0")).setup().get();
        ((TextView) t.findViewById(R.id.et_amount)).setText(".");
        ((TextView) t.findViewById(R.id.et_phone)).setText(to.get("userName"));
        // "." is refused locally with the multiple-of-100 toast, before any password dialog opens.
        tap(t, R.id.sure);
        assertEquals("请输入100的倍数", ShadowToast.getTextOfLatestToast());
        ((TextView) t.findViewById(R.id.et_amount)).setText("100");
        tap(t, R.id.sure);
        TextView password = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edit_hollow);
        // Offline before the password is typed, so the password check itself cannot reach the
        // server.
        StandIn.network(false);
        try {
            password.setText("666666"); // the password check fails
            StandIn.waitFor(() -> "请检查您的网络状况".equals(ShadowToast.getTextOfLatestToast()));
            // A failed check leaves the dialog open, so the same field can be typed into again.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            StandIn.network(true);
            ShadowToast.reset();
            password.setText("666666"); // the check goes through, the transfer fails
            // Sleeps in 10 ms steps, up to 5 s in all, until the main looper has work queued,
            // which is taken as the check's answer arriving; only then is the network cut, so it
            // is the transfer request that fails.
            for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(10);
            StandIn.network(false);
            StandIn.waitFor(() -> "请检查您的网络状况".equals(ShadowToast.getTextOfLatestToast()));
            // A failed transfer closes the dialog, unlike a failed check.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            StandIn.network(true);
        }
        // Neither failure moved any moon: the balance is still 500.
        assertEquals("500", u.get("happyFlower"));
    }
}
