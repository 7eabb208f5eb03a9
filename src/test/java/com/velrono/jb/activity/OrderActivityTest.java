/*
 * Robolectric tests for the exchange-order screens, from the person tab's entry points through the
 * status tabs, order details, cancel, receipt and evaluation. Orders are inserted straight into
 * the integral_order table. The returned maps are then read back to see the status, remarks, star
 * and balance the app's requests left there. Helpers follow started activities, drive drags on a
 * PullToRefreshListView, and run the main looper while network answers come back. The last tests
 * close screens or cut the network mid-load; they pass as long as nothing throws.
 */
package com.velrono.jb.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velrono.jb.R;
import com.velrono.jb.StandIn;
import com.velrono.jb.adapter.FragmentTabPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import shopserver.ShopServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J18 my exchange orders by status and one order, J19 cancel, J20 confirm receipt, J21 evaluate, J22 service. */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    private static void tap(View v) {
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Polls with peek so that polling does not consume the intent, then takes it once an activity
     * has been started.
     */
    private static Intent started(Activity from) throws Exception {
        StandIn.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Fails unless the started activity is the expected class, then builds it from the same
     * intent.
     */
    private static <T extends Activity> T open(Activity from, Class<T> screen) throws Exception {
        Intent intent = started(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** An exchange order of the user, as add_order_moon leaves it, in the given status. */
    private static Map<String, String> order(Map<String, String> u, String status) throws Exception {
        // Every order is the same 30-priced towel with one receiver; only the owner and
        // orderStatus vary.
        Map<String, String> o = StandIn.start().model.insert("integral_order", "userId", u.get("id"),
                "integralGoodsId", "3", "goodsName", "竹纤维毛巾", "photo", "http://www.shop.example/img/ig3.png",
                "price", "30", "number", "1", "totalPrice", "30", "orderStatus", status, "time", "2026-12-10 10:00:00",
                "receiverName", "张三", "receiverTelephone", "13700000001", "receiverArea", "北京市北京市",
                "receiverAreaInfo", "长安街1号");
        // The row id prefixed with a fixed string, which is the number the list shows after its
        // label.
        o.put("orderId", "20261210" + o.get("id"));
        return o;
    }

    @Test
    public void personPageOpensOrdersAndService() throws Exception {
        StandIn.start();
        ActivityController<Main2Activity> main = Robolectric.buildActivity(Main2Activity.class).setup();
        Activity home = main.get();
        tap(home.findViewById(R.id.rb_person));
        // Logged out, ll_daifa only raises the login toast and starts nothing.
        tap(home.findViewById(R.id.ll_daifa));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        StandIn.login();
        // Pausing and resuming lets the person tab see the login made after it was built; the
        // second tap then opens the orders screen.
        main.pause().resume();
        tap(home.findViewById(R.id.ll_daifa));
        Intent orders = started(home);
        assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
        // ll_daifa opens the orders screen on tab index 1.
        assertEquals(1, orders.getIntExtra("type", -1));
        tap(home.findViewById(R.id.kefu));
        Intent qq = started(home);
        assertEquals(Intent.ACTION_VIEW, qq.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=1000000000", qq.getDataString());
    }

    @Test
    public void listsOrdersByStatusAndCancelsOne() throws Exception {
        ShopServer server = StandIn.start();
        Map<String, String> u = StandIn.login();
        Map<String, String> waiting = order(u, "0");
        // The status 1 order must not show on tab 1, which lists only the status 0 order.
        order(u, "1");
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, new Intent().putExtra("type", 1)).setup().get();
        ViewPager pages = orders.findViewById(R.id.tab_vp);
        assertEquals(1, pages.getCurrentItem());
        // Tab 1's fragment view is reached through the pager's adapter, and its list through the
        // wrapper's refreshable view.
        ListView rows = ((PullToRefreshListView) ((FragmentTabPagerAdapter) pages.getAdapter()).getItem(1).getView()
                .findViewById(R.id.list)).getRefreshableView();
        StandIn.waitFor(() -> rows.getChildCount() == 1);
        assertEquals("待发货", text(rows.getChildAt(0), R.id.status));
        assertEquals("订单号：" + waiting.get("orderId"), text(rows.getChildAt(0), R.id.order_number));

        tap(rows.getChildAt(0));
        OrderParticularsActivity particulars = open(orders, OrderParticularsActivity.class);
        // A status 0 order offers cancel on bt_quxiao.
        StandIn.waitFor(() -> text(particulars.getWindow().getDecorView(), R.id.bt_quxiao).equals("取消订单"));
        assertEquals("竹纤维毛巾", text(particulars.getWindow().getDecorView(), R.id.goods_name));
        tap(particulars.findViewById(R.id.bt_quxiao));
        // Cancelling closes the details screen before the cancel screen opens.
        assertTrue(particulars.isFinishing());
        OrderCancelActivity cancel = open(particulars, OrderCancelActivity.class);
        tap(cancel.findViewById(R.id.sure));
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
        ListView reasons = cancel.findViewById(R.id.lv_invoice);
        reasons.performItemClick(reasons.getChildAt(0), 0, 0);
        // Clicking the first reason twice unchecks it, so sure still refuses with the same toast.
        reasons.performItemClick(reasons.getChildAt(0), 0, 0);
        // performItemClick does not drain the looper, so it is drained here before the checkbox is
        // read.
        shadowOf(getMainLooper()).idle();
        assertFalse(((CheckBox) reasons.getChildAt(0).findViewById(R.id.checkbox)).isChecked());
        ShadowToast.reset();
        tap(cancel.findViewById(R.id.sure));
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
        // The second reason is chosen; its text is what ends up in remarks.
        reasons.performItemClick(reasons.getChildAt(1), 1, 0);
        tap(cancel.findViewById(R.id.sure));
        StandIn.waitFor(cancel::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Cancelling sets status 4 and gives back the order's totalPrice: the user's happyFlower
        // then reads 30.
        assertEquals("4", waiting.get("orderStatus"));
        assertEquals("不想买了", waiting.get("remarks"));
        assertEquals("30", u.get("happyFlower"));

        tap(orders.findViewById(R.id.chat));
        Intent call = started(orders);
        // The orders screen's chat button starts a phone call intent rather than a view.
        assertEquals("android.intent.action.CALL", call.getAction());
        assertEquals("tel:05550100000", call.getDataString());
    }

    @Test
    public void confirmsReceiptAndEvaluates() throws Exception {
        Map<String, String> u = StandIn.login();
        Map<String, String> shipped = order(u, "1");
        Intent row = new Intent().putExtra("id", shipped.get("id")).putExtra("type", "1");
        OrderParticularsActivity receive = Robolectric.buildActivity(OrderParticularsActivity.class, row).setup().get();
        // A status 1 order offers confirm receipt; confirming sets status 2.
        StandIn.waitFor(() -> text(receive.getWindow().getDecorView(), R.id.bt_quxiao).equals("确认收货"));
        tap(receive.findViewById(R.id.bt_quxiao));
        StandIn.waitFor(receive::isFinishing);
        assertEquals("确认收货", ShadowToast.getTextOfLatestToast());
        assertEquals("2", shipped.get("orderStatus"));

        OrderParticularsActivity received = Robolectric.buildActivity(OrderParticularsActivity.class, row).setup().get();
        // A fresh details screen for the same order now offers evaluation, since it reloads status
        // 2.
        StandIn.waitFor(() -> text(received.getWindow().getDecorView(), R.id.bt_quxiao).equals("去评论"));
        tap(received.findViewById(R.id.bt_quxiao));
        OrderEvaluateActivity evaluate = open(received, OrderEvaluateActivity.class);
        tap(evaluate.findViewById(R.id.sure));
        // Sure with no text is refused, whatever the rating.
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        ((RatingBar) evaluate.findViewById(R.id.rbar_order_evaluate)).setRating(4);
        ((EditText) evaluate.findViewById(R.id.et_evaluate)).setText("毛巾很软");
        tap(evaluate.findViewById(R.id.sure));
        StandIn.waitFor(evaluate::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // Evaluating sets status 3 and stores the rating 4 as star.
        assertEquals("3", shipped.get("orderStatus"));
        assertEquals("4", shipped.get("star"));

        ActivityController<OrderParticularsActivity> left = Robolectric.buildActivity(OrderParticularsActivity.class, row)
                .create().start().resume(); // and back before the order arrives
        left.get().onBackPressed();
        left.pause().stop().destroy();
        // About 2 s of real sleep and 2 s of looper time, so the answer can land and run against a
        // destroyed activity; passing means no crash.
        for (int i = 0; i < 40; i++) { // the answer comes to a closed screen
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** A drag down from the list's top (dy > 0) or up from its end, once the last pull's spinner has closed. */
    private static void pull(PullToRefreshListView list, int dy) {
        // Down needs the list at its first row, up at its last; the second's wait lets an earlier
        // spinner close.
        list.getRefreshableView().setSelection(dy > 0 ? 0 : list.getRefreshableView().getCount() - 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        long t = SystemClock.uptimeMillis();
        int[] drag = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < drag.length; i++) {
            // The y values run 300, 300 + dy/2, 300 + dy, 300 + dy. For dy = 300 that is 300, 450,
            // 600 and 600; for −300 it is 300, 150, 0 and 0.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i, drag[i], 100, 300 + Math.min(i, 2) * dy / 2, 0));
        }
    }

    /** Runs the main looper while the answers already asked for come in. */
    private static void answersArrive() throws Exception {
        // Forty rounds of 100 ms looper time and 50 ms real sleep: about 2 s for background
        // answers to post, and 4 s of looper time for them to run.
        for (int i = 0; i < 40; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** The 全部 tab, as the person tab's 全部订单 opens the screen. */
    private static PullToRefreshListView all(ActivityController<OrderActivity> screen) {
        // setup() must run before the fragment's view exists for getView() to return.
        screen.setup();
        return (PullToRefreshListView) ((FragmentTabPagerAdapter) ((ViewPager) screen.get().findViewById(R.id.tab_vp))
                .getAdapter()).getItem(0).getView().findViewById(R.id.list);
    }

    @Test
    public void ordersPulledDownOrLeftWhileTheyLoad() throws Exception {
        order(StandIn.login(), "0");
        ActivityController<OrderActivity> screen = Robolectric.buildActivity(OrderActivity.class,
                new Intent().putExtra("type", 0));
        PullToRefreshListView all = all(screen);
        // One status 0 order shows as one row on the 全部 tab.
        StandIn.waitFor(() -> all.getRefreshableView().getChildCount() == 1);
        // a reload that fails leaves none of the old rows on screen
        StandIn.network(false);
        try {
            pull(all, 300);
            answersArrive();
        } finally {
            StandIn.network(true);
        }
        // The failed reload leaves no rows, neither the old one nor any new one.
        assertEquals(0, all.getRefreshableView().getChildCount());
        // leaving while an answer and the spinner's close are still to come
        pull(all, 300);
        // Destroyed straight after the pull, so the reload's answer and the spinner's close arrive
        // after the screen is gone.
        screen.pause().stop().destroy();
        answersArrive();
    }

    @Test
    public void ordersPageOnAfterAFailedPage() throws Exception {
        Map<String, String> u = StandIn.login();
        for (int i = 0; i < 11; i++) order(u, "0");
        PullToRefreshListView all = all(Robolectric.buildActivity(OrderActivity.class, new Intent().putExtra("type", 0)));
        // The adapter's count is used, not the child count, since children are only the rows laid
        // out on screen.
        ListAdapter rows = all.getRefreshableView().getAdapter();
        StandIn.waitFor(() -> rows.getCount() == 10);
        // the next page fails, and the pull after it asks for that page again
        StandIn.network(false);
        try {
            pull(all, -300);
            answersArrive();
        } finally {
            StandIn.network(true);
        }
        pull(all, -300);
        // Eleven means the failed second page was fetched on the next pull.
        StandIn.waitFor(() -> rows.getCount() == 11);
    }
}
