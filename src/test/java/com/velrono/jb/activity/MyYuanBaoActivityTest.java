/*
 * Robolectric tests for the yuanbao summary screen, reached from the person tab of Main2Activity,
 * and for the lists it opens. Each list screen is followed through the intent its row starts and
 * is built with the same intent. Paging is checked with a pull-up drag that first fails while
 * StandIn.network is off and then succeeds. The totals test seeds acer_record rows and checks the
 * sums and the newest-first order the screens show.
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import java.util.Map;

import shopserver.Model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J38 the yuanbao summary from the person tab; J39 its subsidy and promotion lists. */
@RunWith(RobolectricTestRunner.class)
public class MyYuanBaoActivityTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Unlike the moon test, this version clicks and drains the looper inline. If the click started
     * nothing, i is null and the test fails here.
     */
    private static Activity next(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i)
                .setup().get();
    }

    private static ListView rows(Activity a) {
        // Reads the ListView inside the pull-to-refresh wrapper, where the row counts live.
        return ((PullToRefreshListView) a.findViewById(R.id.list)).getRefreshableView();
    }

    /** A finger pulling the list up from its end and letting go, once the last pull has ended. */
    private static void pullUp(ListView list) {
        // Selecting the last row puts the list at its end, which the pull up needs before it will
        // page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The gesture is sent to the wrapper, not to the ListView inside it.
        View v = (View) list.getParent();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Four 75 px moves and a release 300 px above the middle: with y at 400, the finger goes
        // to 325, 250, 175 and 100.
        for (int i = 1; i <= 4; i++) v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y - 75 * i, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y - 300, 0));
    }

    /** Ten rows; the next page, failing first on the network, comes on the next pull. */
    private static void retriesAFailedPage(ListView list) throws Exception {
        // Eleven rows per table give a full page of ten plus one row left for the next page.
        StandIn.waitFor(() -> list.getCount() == 10);
        // Clearing the toasts keeps an earlier toast with the same text from satisfying the wait.
        ShadowToast.reset();
        StandIn.network(false);
        try {
            pullUp(list);
            StandIn.waitFor(() -> "请检查您的网络状况".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            StandIn.network(true);
        }
        // Reaching eleven with the network back proves the failed page was asked for again rather
        // than skipped.
        pullUp(list);
        StandIn.waitFor(() -> list.getCount() == 11);
    }

    @Test
    public void aFailedPageComesOnTheNextPull() throws Exception {
        Map<String, String> to = StandIn.login();
        Map<String, String> u = StandIn.login();
        Model model = StandIn.start().model;
        // Each of the three tables gets eleven rows for this user, so whichever list reads a table
        // has one row past a page of ten.
        for (int i = 0; i < 11; i++) {
            model.insert("acer_record", "userId", u.get("id"), "type", "1", "number", "1", "time", "2026-12-01 10:00");
            model.insert("withdrawal", "userId", u.get("id"), "number", "100", "time", "2026-12-01 09:00", "status", "0");
            model.insert("transfer", "kind", "acer", "fromId", u.get("id"), "toId", to.get("id"), "number", "100",
                    "time", "2026-12-01 09:00");
        }
        Activity summary = Robolectric.buildActivity(MyYuanBaoActivity.class).setup().get();
        // The three lists are opened in turn from the same summary, and each must recover from its
        // own failed page.
        for (int list : new int[]{R.id.rl_subsidy, R.id.rl_repurchase, R.id.rl_transferred}) {
            retriesAFailedPage(rows(next(summary, list)));
        }
    }

    @Test
    public void showsTotalsAndRecords() throws Exception {
        // happyFruit 1234.5 should appear on the summary as 1234.50.
        Map<String, String> u = StandIn.login("happyFruit", "1234.5");
        Model model = StandIn.start().model;
        // Two type 1 rows, 100 and 50.25, sum to the subsidy total of 150.25; offset stays 0.00
        // because no row feeds it.
        model.insert("acer_record", "userId", u.get("id"), "type", "1", "number", "100", "time", "2026-12-01 10:00");
        model.insert("acer_record", "userId", u.get("id"), "type", "1", "number", "50.25", "time", "2026-12-02 10:00");
        PersonFragment.flag = true;
        Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        main.findViewById(R.id.rb_person).performClick();
        // Waits for the person tab to show the user before tapping yuanbao.
        StandIn.waitFor(() -> text(main, R.id.buyer_name).equals(u.get("nickName")));
        Activity summary = next(main, R.id.yuanbao);
        StandIn.waitFor(() -> text(summary, R.id.yuanbao).equals("1234.50"));
        assertEquals("150.25", text(summary, R.id.subsidy));
        assertEquals("0.00", text(summary, R.id.offset));

        Activity subsidies = next(summary, R.id.rl_subsidy);
        assertEquals("补贴元宝明细", text(subsidies, R.id.title));
        StandIn.waitFor(() -> rows(subsidies).getChildCount() == 2);
        // Row 0 is the 50.25 record, the one with the later time, so the list shows the newest
        // first.
        View newest = rows(subsidies).getChildAt(0);
        assertEquals("补贴元宝", ((TextView) newest.findViewById(R.id.type)).getText().toString());
        assertEquals("50.25", ((TextView) newest.findViewById(R.id.number)).getText().toString());

        // no promotion income yet: the empty view
        Activity promotions = next(summary, R.id.rl_offset);
        assertEquals("推广明细收益", text(promotions, R.id.title));
        // With no rows, the list screen shows its nodata view instead.
        StandIn.waitFor(() -> promotions.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
    }
}
