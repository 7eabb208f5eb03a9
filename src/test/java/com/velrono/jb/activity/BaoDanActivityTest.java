/*
 * Covers declaration orders end to end: a seller picks goods, sets a quantity, fills phone,
 * invoice and payment and submits; then the order lists as seller and buyer, a rejected order, and
 * loading cases such as failed reloads, leaving mid-load and paging. Screens are built from the
 * intent the previous tap queued, and dialogs are driven through ShadowDialog. Seller or buyer
 * mode is chosen by the static PersonFragment.usertype, which tests set and the After method puts
 * back to 0 because statics outlive a test. Pull-to-refresh and paging are driven by synthetic
 * touch events on the PullToRefreshListView.
 */
package com.velrono.jb.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velrono.jb.R;
import com.velrono.jb.StandIn;
import com.velrono.jb.adapter.FragmentTabPagerAdapter;
import com.velrono.jb.fragment.PersonFragment;

import org.junit.After;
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

import shopserver.Model;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J58 submit a declaration order (报单), J59 the declaration orders of the seller and of the buyer, and one order. */
@RunWith(RobolectricTestRunner.class)
public class BaoDanActivityTest {

    @After
    public void buyerModeAgain() {
        // Idles first so work still queued on the main looper finishes before the mode changes
        // back.
        shadowOf(getMainLooper()).idle();
        PersonFragment.usertype = "0";
    }

    private static void tap(View v) {
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Consumes the next started intent, fails if it targets a different screen, and builds that
     * screen with setup.
     */
    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Clicks a row of the latest AlertDialog's list, building that row's view from the adapter
     * because performItemClick needs a view and the list may have none laid out.
     */
    private static void choose(int row) {
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getAdapter().getView(row, null, items), row, 0);
    }

    /** The 全部 tab of the orders as the person tab opens them in that mode, once it shows that many rows. */
    private static ListView orders(String usertype, int rows) throws Exception {
        // usertype goes into both the PersonFragment static and the intent extra before the screen
        // is built.
        PersonFragment.usertype = usertype;
        BaoDanOrderActivity screen = Robolectric.buildActivity(BaoDanOrderActivity.class,
                new Intent().putExtra("type", 0).putExtra("usertype", usertype)).setup().get();
        // Reaches the first tab's list through the ViewPager adapter: getItem(0) is its fragment,
        // whose view holds the PullToRefreshListView, and getRefreshableView gives the inner
        // ListView with the rows.
        ListView all = ((PullToRefreshListView) ((FragmentTabPagerAdapter) ((ViewPager) screen.findViewById(R.id.tab_vp))
                .getAdapter()).getItem(0).getView().findViewById(R.id.list)).getRefreshableView();
        StandIn.waitFor(() -> all.getChildCount() == rows);
        return all;
    }

    /** The order a row opens, once shown. */
    private static View particulars(View row) throws Exception {
        tap(row);
        View shown = open((Activity) row.getContext(), BaoDanOrderParticularsActivity.class).getWindow().getDecorView();
        // The tests treat the status label prefix as the sign that the order details have loaded.
        StandIn.waitFor(() -> text(shown, R.id.order_status).startsWith("订单状态："));
        return shown;
    }

    @Test
    public void declaresASaleThatTheSellerAndTheBuyerSee() throws Exception {
        Model m = StandIn.start().model;
        Map<String, String> buyer = StandIn.login();
        // The seller starts with 100 happyFlower and is expected to lose the 2.50 fee, leaving
        // 97.5.
        Map<String, String> seller = MyGoodsActivityTest.seller("happyFlower", "100");
        // storePrice 25.00 and free 1.25 per item set the sums checked later: two items give a
        // 50.0 total and a 2.50 fee.
        m.insert("goods", "storeId", seller.get("storeId"), "name", "报单茶", "photo", "http://www.shop.example/img/g1.png",
                "storePrice", "25.00", "goodsPrice", "15.00", "free", "1.25", "goodsStatus", "0");
        BaoDanActivity baodan = Robolectric.buildActivity(BaoDanActivity.class).setup().get();
        tap(baodan.findViewById(R.id.add_goods));
        AddBaoDanGoodsActivity pick = open(baodan, AddBaoDanGoodsActivity.class);
        ListView goods = ((PullToRefreshListView) pick.findViewById(R.id.lv_goods)).getRefreshableView();
        StandIn.waitFor(() -> goods.getChildCount() == 1);
        tap(goods.getChildAt(0).findViewById(R.id.sure_baodan));
        Dialog quantity = ShadowDialog.getLatestDialog();
        ((TextView) quantity.findViewById(R.id.et_dialog_goods_num)).setText("0");
        tap(quantity.findViewById(R.id.edit_sure_buy));
        // Zero and empty get separate toasts, and no order moves on.
        assertEquals("输入数量不能为0", ShadowToast.getTextOfLatestToast());
        ((TextView) quantity.findViewById(R.id.et_dialog_goods_num)).setText("");
        tap(quantity.findViewById(R.id.edit_sure_buy));
        assertEquals("请输入数量", ShadowToast.getTextOfLatestToast());
        ((TextView) quantity.findViewById(R.id.et_dialog_goods_num)).setText("2");
        // The price field follows the count before any submit: 2 × 25.00 = 50.0.
        assertEquals("50.0", text(quantity.getWindow().getDecorView(), R.id.edti_price));
        tap(quantity.findViewById(R.id.edit_sure_buy));

        BaoDanSecondActivity second = open(pick, BaoDanSecondActivity.class);
        // The fee total on the second screen is 2 × 1.25 = 2.50.
        assertEquals("2.50", text(second.getWindow().getDecorView(), R.id.all_fuwu));
        tap(second.findViewById(R.id.sure));
        // Submitting with no phone is refused before anything is sent.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        ((TextView) second.findViewById(R.id.phone)).setText("10000000000");
        // pickImage is shared with MyGoodsActivityTest; the invoice preview appears
        // asynchronously, hence the wait.
        MyGoodsActivityTest.pickImage(second, R.id.iv_invoice);
        StandIn.waitFor(() -> second.findViewById(R.id.invoice_image).getVisibility() == View.VISIBLE);
        tap(second.findViewById(R.id.rl_invoice_type));
        choose(0);
        tap(second.findViewById(R.id.rl_pay_type));
        choose(0);
        // Row 0 of the pay type dialog is expected to read 月亮支付.
        assertEquals("月亮支付", text(second.getWindow().getDecorView(), R.id.pay_type));
        tap(second.findViewById(R.id.sure));
        // 10000000000 belongs to no account in the model, so the server refuses it and the toast
        // comes after a round trip.
        StandIn.waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) second.findViewById(R.id.phone)).setText(buyer.get("userName"));
        tap(second.findViewById(R.id.sure));
        // With the buyer's phone the order goes through and the screen finishes.
        StandIn.waitFor(second::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Balances are read on the model maps: seller 100 − 2.50 = 97.5, buyer 0 + 50 = 50, plus
        // one moon_record of type 1 for 50.
        assertEquals("97.5", seller.get("happyFlower"));
        assertEquals("50", buyer.get("happyFlower"));
        assertEquals(1, m.where("moon_record", "userId", buyer.get("id"), "type", "1", "number", "50").size());

        // Seller mode lists the one order, and its row shows the 2.50 fee.
        View row = orders("1", 1).getChildAt(0);
        assertEquals("已完成", text(row, R.id.has_dismiss));
        assertEquals("月亮 2.50", text(row, R.id.shou_price));
        View order = particulars(row);
        assertEquals("订单状态：已完成", text(order, R.id.order_status));
        // The fee block is visible in seller mode and is expected gone in buyer mode.
        assertEquals(View.VISIBLE, order.findViewById(R.id.ll_fuwufei).getVisibility());

        // Switches to the buyer by writing the buyer's id, verify and token into the same prefs
        // login writes, without a new session.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("user_id", buyer.get("id")).putString("verify", buyer.get("verify"))
                .putString("token", buyer.get("token")).commit();
        // Buyer mode shows the goods name and the 50.00 total instead of the fee.
        row = orders("0", 1).getChildAt(0);
        assertEquals("报单茶", text(row, R.id.goods_name));
        assertEquals("月亮 50.00", text(row, R.id.shou_price));
        order = particulars(row);
        // The details screen prints the price without the space the list row uses.
        assertEquals("月亮50.00", text(order, R.id.shou_price));
        assertEquals(View.GONE, order.findViewById(R.id.ll_fuwufei).getVisibility());
    }

    @Test
    public void anOrderThatFailedReviewShowsWhy() throws Exception {
        // seller() only supplies a store; the order is inserted straight into the model with
        // orderStatus 3 and a remark.
        Map<String, String> seller = MyGoodsActivityTest.seller();
        StandIn.start().model.insert("declaration_order", "buyerId", "1", "storeId", seller.get("storeId"),
                "goodsName", "报单茶", "number", "1", "totalPrice", "25.00", "freeTotalPrice", "1.25", "orderStatus", "3",
                "remarks", "发票与商品不符");
        View row = orders("1", 1).getChildAt(0);
        assertEquals("未通过", text(row, R.id.has_dismiss));
        View order = particulars(row);
        // The reason block is shown for this order, filled from its remarks column.
        assertEquals(View.VISIBLE, order.findViewById(R.id.ll_reason).getVisibility());
        assertEquals("发票与商品不符", text(order, R.id.reason));

        // Taps the row again to start a second details screen, this one to be left before its data
        // comes.
        tap(row); // and back before the order arrives
        // Built only up to resume, then backed out and destroyed while its request is still out.
        ActivityController<BaoDanOrderParticularsActivity> left = Robolectric.buildActivity(
                BaoDanOrderParticularsActivity.class, shadowOf((Activity) row.getContext()).getNextStartedActivity())
                .create().start().resume();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        // About two seconds of real time and two of looper time, 40 × 50 ms each, so the late
        // answer reaches the destroyed screen; the test passes if nothing throws.
        for (int i = 0; i < 40; i++) { // the answer comes to a closed screen
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The seller's 全部 tab, the screen opened as the person tab opens it in seller mode. */
    private static PullToRefreshListView sellerOrders(ActivityController<BaoDanOrderActivity> screen) {
        // Seller mode is set before setup creates the fragments; the caller keeps the controller
        // to pause, resume or destroy it.
        PersonFragment.usertype = "1";
        screen.setup();
        // Returns the PullToRefreshListView itself, not its inner list, so pull can send touch
        // events to it.
        return (PullToRefreshListView) ((FragmentTabPagerAdapter) ((ViewPager) screen.get().findViewById(R.id.tab_vp))
                .getAdapter()).getItem(0).getView().findViewById(R.id.list);
    }

    /**
     * Inserts an order with orderStatus 1 into store; buyerId is always 1.
     */
    private static void declaration(String store) throws Exception {
        StandIn.start().model.insert("declaration_order", "buyerId", "1", "storeId", store, "goodsName", "报单茶",
                "number", "1", "totalPrice", "25.00", "freeTotalPrice", "1.25", "orderStatus", "1");
    }

    /** A drag down from the list's top (dy > 0) or up from its end, once the last pull's spinner has closed. */
    private static void pull(PullToRefreshListView list, int dy) {
        // Scrolls to the first row for a pull down or the last row for a pull up, since the pull
        // only starts at that edge, then runs a second of looper time so an earlier spinner can
        // close.
        list.getRefreshableView().setSelection(dy > 0 ? 0 : list.getRefreshableView().getCount() - 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // All four events share down time t and are 1 ms apart.
        long t = SystemClock.uptimeMillis();
        int[] drag = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < drag.length; i++) {
            // y goes 300, 300 + dy/2, 300 + dy, 300 + dy with x fixed at 100: dy = 300 gives 300,
            // 450, 600, 600 and dy = -300 gives 300, 150, 0, 0.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i, drag[i], 100, 300 + Math.min(i, 2) * dy / 2, 0));
        }
    }

    /** Runs the main looper while the answers already asked for come in. */
    private static void answersArrive() throws Exception {
        // Four seconds of looper time over about two seconds of real sleep: the sleeps let network
        // threads finish and the idles deliver their answers.
        for (int i = 0; i < 40; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    @Test
    public void ordersReloadedOrLeftWhileTheyLoad() throws Exception {
        // One order in a new seller's store, so the seller list shows exactly one row.
        declaration(MyGoodsActivityTest.seller().get("storeId"));
        ActivityController<BaoDanOrderActivity> screen = Robolectric.buildActivity(BaoDanOrderActivity.class);
        PullToRefreshListView all = sellerOrders(screen);
        StandIn.waitFor(() -> all.getRefreshableView().getChildCount() == 1);
        // a reload that fails leaves none of the old rows on screen
        StandIn.network(false);
        try {
            // Pause and resume start a reload that fails.
            screen.pause().resume();
            answersArrive();
        } finally {
            StandIn.network(true);
        }
        assertEquals(0, all.getRefreshableView().getChildCount());
        // leaving while an answer and the spinner's close are still to come
        pull(all, 300);
        // The destroy follows the pull with no looper time between, so both the answer and the
        // spinner's close reach a destroyed screen; only a throw fails here.
        screen.pause().stop().destroy();
        answersArrive();
    }

    @Test
    public void ordersPageOnAfterAFailedPageAndAfterTheEnd() throws Exception {
        String store = MyGoodsActivityTest.seller().get("storeId");
        // Six orders against a first page of five, as the wait below shows, leaving one for the
        // second page.
        for (int i = 0; i < 6; i++) declaration(store);
        ActivityController<BaoDanOrderActivity> screen = Robolectric.buildActivity(BaoDanOrderActivity.class);
        PullToRefreshListView all = sellerOrders(screen);
        ListAdapter rows = all.getRefreshableView().getAdapter();
        // Counts the adapter's items rather than laid-out children, so rows off screen count too.
        StandIn.waitFor(() -> rows.getCount() == 5);
        // the next page fails, and the pull after it asks for that page again
        StandIn.network(false);
        try {
            // A pull up with the network down asks for the second page and fails.
            pull(all, -300);
            answersArrive();
        } finally {
            StandIn.network(true);
        }
        pull(all, -300);
        // Waiting for exactly six shows the retry brought that page once.
        StandIn.waitFor(() -> rows.getCount() == 6);
        // A pull past the last row; answersArrive asserts nothing, so only a throw would fail
        // here.
        pull(all, -300);
        answersArrive();
        // past the end, one more row and a reload: pull-up pages on again
        declaration(store);
        // Resuming reloads from the first page: five of the seven rows.
        screen.pause().resume();
        StandIn.waitFor(() -> rows.getCount() == 5);
        pull(all, -300);
        // 5 + 2 = 7 shows the reload reset paging so the pull asked for the second page again.
        StandIn.waitFor(() -> rows.getCount() == 7);
    }
}
