/*
 * Exercises the stock screen, a ViewPager holding a goods tab and a purchase-records tab, each
 * with a pull-to-refresh list. One test buys a stock goods item end to end, from list row to
 * detail page, quantity dialog, order, dialled supplier and record row. The others toggle the
 * network through StandIn to make loads fail and check paging in pages of five. They also check
 * that reloading after a failed page or past the end starts over. The lists are reached through
 * the pager adapter's fragments. Synthetic drags drive the pulls, and looper idling mixed with
 * real sleeps lets answers from other threads land.
 */
package com.velrono.jb.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velrono.jb.R;
import com.velrono.jb.StandIn;
import com.velrono.jb.adapter.FragmentTabPagerAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import shopserver.Model;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J56: stock goods, one of them bought in 月亮 from its 进货 page, and the purchase records. */
@RunWith(RobolectricTestRunner.class)
public class StockActivityTest {

    /**
     * Runs whatever the test's last steps left posted on the main looper before the next test
     * starts.
     */
    @After
    public void clicksAgain() {
        shadowOf(getMainLooper()).idle();
    }

    private static void tap(View v) {
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Reaches tab i's list through the pager adapter's fragment and unwraps the pull-to-refresh
     * wrapper; this needs that fragment's view to exist, because getView() is null before the view
     * is created.
     */
    private static ListView tab(ViewPager pages, int i, int list) {
        return ((PullToRefreshListView) ((FragmentTabPagerAdapter) pages.getAdapter()).getItem(i).getView()
                .findViewById(list)).getRefreshableView();
    }

    @Test
    public void buysStockGoodsAndSeesTheRecord() throws Exception {
        Model m = StandIn.start().model;
        Map<String, String> supplier = m.insert("store", "storeName", "供货仓", "storePhone", "05550100077", "storeStatus", "0");
        Map<String, String> g = m.insert("goods", "storeId", supplier.get("id"), "classId", "5", "name", "进货毛尖",
                "photo", "http://www.shop.example/img/g6.png", "mainPaths", "http://www.shop.example/img/g6_1.png",
                "detailPath", "http://www.shop.example/img/g6_d1.png", "storePrice", "30.00", "goodsPrice", "20.00",
                "free", "1.50", "freeProportion", "0.05", "totalStars", "0", "goodsStatus", "0", "goodsType", "2", "stock", "10");
        // The user gets userType 1, isOpen 1 and a happyFlower balance of 30, which is too little
        // for the order placed below.
        Map<String, String> u = StandIn.login("userType", "1", "isOpen", "1", "happyFlower", "30");
        StockActivity stock = Robolectric.buildActivity(StockActivity.class).setup().get();
        ViewPager pages = stock.findViewById(R.id.tab_vp);
        ListView goods = tab(pages, 0, R.id.lv_goods);
        // A one-slot array lets the lambda hand back the matching row, since a lambda can only
        // read effectively final locals.
        View[] row = new View[1];
        StandIn.waitFor(() -> {
            for (int i = 0; i < goods.getChildCount(); i++) {
                if (text(goods.getChildAt(i), R.id.goods_name).equals("进货毛尖")) row[0] = goods.getChildAt(i);
            }
            return row[0] != null;
        });
        assertEquals("供货仓", text(row[0], R.id.company_name));
        tap(row[0]);
        Intent intent = shadowOf(stock).getNextStartedActivity();
        // A stock goods row opens the detail page with type "3"; with that type the page shows the
        // 进货 price and hides the goods-list icon.
        assertEquals("3", intent.getStringExtra("type"));
        GoodsDetailsActivity page = Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get();
        View shown = page.getWindow().getDecorView();
        // jinhuoprice shows the goodsPrice of 20.00, and shou_price shows the storePrice of 30.00.
        StandIn.waitFor(() -> text(shown, R.id.jinhuoprice).equals("¥20.00"));
        assertEquals("¥30.00", text(shown, R.id.shou_price));
        assertEquals(View.GONE, shown.findViewById(R.id.iv_goods_list).getVisibility());
        tap(page.findViewById(R.id.rl2));
        Dialog quantity = ShadowDialog.getLatestDialog();
        tap(quantity.findViewById(R.id.btn_dialog_goods_add));
        // One tap on add in the quantity dialog takes the count from one to two, which spec_number
        // then shows.
        tap(quantity.findViewById(R.id.edit_sure_buy));
        assertEquals("2件", text(shown, R.id.spec_number));

        tap(page.findViewById(R.id.xiadan));
        // The order costs 2 × 30.00 = 60 against a balance of 30, so it is refused.
        StandIn.waitFor(() -> "月亮数量不足".equals(ShadowToast.getTextOfLatestToast()));
        // Writing 70 into the user's map lets the retry pass; afterwards 70 − 60 leaves 10, stock
        // drops from 10 to 8 and one moon_record of type 2 for 60 is written.
        u.put("happyFlower", "70");
        tap(page.findViewById(R.id.xiadan));
        // The wait ends once a dialog other than the quantity dialog has appeared; its sure button
        // then dials the supplier's phone.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != quantity);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("10", u.get("happyFlower"));
        assertEquals("8", g.get("stock"));
        assertEquals(1, m.where("moon_record", "userId", u.get("id"), "type", "2", "number", "60").size());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        assertEquals("tel:05550100077", shadowOf(page).getNextStartedActivity().getDataString());

        pages.setCurrentItem(1);
        // The records tab lists the single purchase, with its count shown as *2 and its total as
        // 60.00.
        ListView records = tab(pages, 1, R.id.lv_list);
        StandIn.waitFor(() -> records.getChildCount() == 1);
        assertEquals("进货毛尖", text(records.getChildAt(0), R.id.goods_name));
        assertEquals("*2", text(records.getChildAt(0), R.id.number));
        assertEquals("合计 ¥60.00", text(records.getChildAt(0), R.id.total_price));
        assertEquals("电话：05550100077", text(records.getChildAt(0), R.id.phone));
    }

    /** A drag down from the list's top (dy > 0) or up from its end, once the last pull's spinner has closed. */
    private static void pull(PullToRefreshListView list, int dy) {
        // Selecting row 0 or the last row puts the list at the edge the drag pulls from.
        list.getRefreshableView().setSelection(dy > 0 ? 0 : list.getRefreshableView().getCount() - 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        long t = SystemClock.uptimeMillis();
        int[] drag = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < drag.length; i++) {
            // The y values are 300, 300 + dy/2, 300 + dy and 300 + dy again, because Math.min caps
            // the step at two; with dy = −300 that gives 300, 150, 0, 0, an upward drag of 300
            // pixels at x 100.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i, drag[i], 100, 300 + Math.min(i, 2) * dy / 2, 0));
        }
    }

    /** Runs the main looper while the answers already asked for come in. */
    private static void answersArrive() throws Exception {
        // Forty rounds of 100 ms of looper time plus 50 ms of real sleep give about 4 s of posted
        // work and 2 s of wall time, so answers from other threads have both time to arrive and a
        // looper to run on.
        for (int i = 0; i < 40; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static PullToRefreshListView pulled(ViewPager pages, int i, int list) {
        return (PullToRefreshListView) ((FragmentTabPagerAdapter) pages.getAdapter()).getItem(i).getView()
                .findViewById(list);
    }

    /**
     * goodsType 2 is the value the paging test filters on when it counts the stock list.
     */
    private static void stockGoods(Model m) {
        m.insert("goods", "storeId", "1", "name", "进货毛尖", "storePrice", "30.00", "goodsPrice", "20.00",
                "goodsStatus", "0", "goodsType", "2");
    }

    /**
     * One purchase record for the user: two of 进货毛尖 for 60.00 in total.
     */
    private static void record(Map<String, String> u) throws Exception {
        StandIn.start().model.insert("purchase_order", "userId", u.get("id"), "goodsName", "进货毛尖", "number", "2",
                "totalPrice", "60.00");
    }

    @Test
    public void stockReloadedSwitchedOrLeftWhileItLoads() throws Exception {
        stockGoods(StandIn.start().model);
        record(StandIn.login());
        ActivityController<StockActivity> screen = Robolectric.buildActivity(StockActivity.class).setup();
        ViewPager pages = screen.get().findViewById(R.id.tab_vp);
        // Both tabs load at setup, so both lists are awaited before the failure is staged.
        StandIn.waitFor(() -> tab(pages, 0, R.id.lv_goods).getChildCount() > 0
                && tab(pages, 1, R.id.lv_list).getChildCount() == 1);
        // a reload that fails leaves none of the old rows on screen
        StandIn.network(false);
        try {
            // With the network off, the pause and resume reload the goods tab and the switch
            // reloads the records tab.
            screen.pause().resume();
            pages.setCurrentItem(1);
            answersArrive();
        } finally {
            StandIn.network(true);
        }
        assertEquals(0, tab(pages, 0, R.id.lv_goods).getChildCount());
        assertEquals(0, tab(pages, 1, R.id.lv_list).getChildCount());
        // leaving while an answer and the spinner's close are still to come
        pull(pulled(pages, 0, R.id.lv_goods), -300);
        screen.pause().resume();
        pages.setCurrentItem(0);
        pages.setCurrentItem(1);
        screen.pause().stop().destroy();
        answersArrive();
    }

    @Test
    public void stockGoodsPageOnAfterAFailedPageAndAfterTheEnd() throws Exception {
        Model m = StandIn.start().model;
        for (int i = 0; i < 6; i++) stockGoods(m);
        // all counts every goodsType 2 row, the seeded ones plus the six just added, and is the
        // count the list must reach once paging ends.
        int all = m.where("goods", "goodsType", "2").size();
        ActivityController<StockActivity> screen = Robolectric.buildActivity(StockActivity.class).setup();
        PullToRefreshListView goods = pulled((ViewPager) screen.get().findViewById(R.id.tab_vp), 0, R.id.lv_goods);
        ListAdapter rows = goods.getRefreshableView().getAdapter();
        StandIn.waitFor(() -> rows.getCount() == 5);
        // the next page fails, and the pull after it asks for that page again
        StandIn.network(false);
        try {
            pull(goods, -300);
            answersArrive();
        } finally {
            StandIn.network(true);
        }
        // Each poll pulls again, so paging goes on until the screen reports no more data; the
        // count can only reach all if the failed page was requested again.
        StandIn.waitFor(() -> {
            pull(goods, -300);
            return "没有数据了".equals(ShadowToast.getTextOfLatestToast());
        });
        answersArrive();
        assertEquals(all, rows.getCount());
        // past the end, one more row and a reload: pull-up pages on again
        stockGoods(m);
        // After the end, a reload through pause and resume starts again at one page of five, and
        // the next pull-up must fetch past it rather than report the end.
        screen.pause().resume();
        StandIn.waitFor(() -> rows.getCount() == 5);
        pull(goods, -300);
        StandIn.waitFor(() -> rows.getCount() > 5);
    }

    @Test
    public void purchaseRecordsPageOnAfterAFailedPageAndAfterTheEnd() throws Exception {
        Map<String, String> u = StandIn.login();
        for (int i = 0; i < 6; i++) record(u);
        ActivityController<StockActivity> screen = Robolectric.buildActivity(StockActivity.class).setup();
        ViewPager pages = screen.get().findViewById(R.id.tab_vp);
        PullToRefreshListView records = pulled(pages, 1, R.id.lv_list);
        ListAdapter rows = records.getRefreshableView().getAdapter();
        StandIn.waitFor(() -> rows.getCount() == 5);
        // The count is awaited again after switching to the records tab, so paging starts from a
        // settled first page.
        pages.setCurrentItem(1);
        StandIn.waitFor(() -> rows.getCount() == 5);
        // the next page fails, and the pull after it asks for that page again
        StandIn.network(false);
        try {
            pull(records, -300);
            answersArrive();
        } finally {
            StandIn.network(true);
        }
        pull(records, -300);
        // Six records make a page of five and a page of one; reaching six after the failed pull
        // shows that the failed page was requested again.
        StandIn.waitFor(() -> rows.getCount() == 6);
        pull(records, -300);
        answersArrive();
        // past the end, one more row and a reload: pull-up pages on again
        record(u);
        pages.setCurrentItem(0);
        pages.setCurrentItem(1);
        StandIn.waitFor(() -> rows.getCount() == 5);
        pull(records, -300);
        StandIn.waitFor(() -> rows.getCount() == 7);
        pull(records, -300);
        // The last pull is still loading when the screen is destroyed.
        screen.pause().stop().destroy();
        answersArrive();
    }
}
