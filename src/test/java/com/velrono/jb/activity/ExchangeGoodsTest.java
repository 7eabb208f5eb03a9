/*
 * Drives the goods exchange flow end to end under Robolectric against the ShopServer that
 * StandIn.start returns: the goods detail screen with its spec dialog, then the order screen, the
 * success page and the order particulars. Each test seeds server rows through server.model, moves
 * between screens by tapping views and building the next started activity from its intent, and
 * reads the same row maps afterwards to check balance and stock. The shared helpers idle the main
 * looper after each click, so posted work has run before any assertion.
 */
package com.velrono.jb.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velrono.jb.R;
import com.velrono.jb.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import shopserver.ShopServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J15 exchange moon for a goods (spec dialog checks, order, balance and stock), J66 the success page,
 * J16 pick the delivery address while exchanging.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeGoodsTest {

    /**
     * Clicks and then idles the main looper, so the handlers and toasts the click posts have run
     * before the caller asserts.
     */
    static void tap(View v) {
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Waits until from has started an activity and checks that the intent targets screen. It then
     * builds that screen through its lifecycle with the same intent, so the extras arrive; the
     * assertion fails if a different screen was started.
     */
    static <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
        StandIn.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void exchangesMoonForGoods() throws Exception {
        ShopServer server = StandIn.start();
        // The user starts with 1000 under the happyFlower field, which the checks below treat as
        // the moon balance.
        Map<String, String> u = StandIn.login("happyFlower", "1000");
        // The address is marked default, so the order screen can fill in the name and address
        // without the user picking one.
        server.model.insert("address", "userId", u.get("id"), "trueName", "张三", "telephone", "13700000001",
                "area", "安徽省马鞍山市", "areaInfo", "湖东路9号", "areaId", "340500", "default", "1");
        Map<String, String> goods = server.model.find("integral_goods", "id", "1");
        // Stock and exchange counts are read before the exchange so the later checks are relative.
        // For example, with a stock of 10 the dialog must show 10, and after exchanging two pieces
        // the row must hold 8.
        int stock = Integer.parseInt(goods.get("igGoodsCount"));
        int exchanged = Integer.parseInt(goods.get("igExchangeCount"));
        GoodsDetailsActivity detail = Robolectric.buildActivity(GoodsDetailsActivity.class,
                new Intent().putExtra("id", "1").putExtra("type", "2")).setup().get();
        StandIn.waitFor(() -> text(detail, R.id.goods_name).equals("黄山毛峰礼盒"));
        assertEquals("200月亮", text(detail, R.id.tv_exchange_price));
        assertEquals("已兑换" + exchanged + "件", text(detail, R.id.has_exchange));

        tap(detail.findViewById(R.id.rl2));
        Dialog spec = ShadowDialog.getLatestDialog();
        // The dialog fills its stock field from the server. Waiting until it matches the row shows
        // the goods answer has arrived before the quantity checks.
        StandIn.waitFor(() -> ((TextView) spec.findViewById(R.id.tv_edit_kucun)).getText().toString().equals("" + stock));
        EditText number = spec.findViewById(R.id.et_dialog_goods_num);
        // Each quantity case sets the field directly and then taps, checking the toast its guard
        // raises: empty, below 1, above stock, and zero.
        number.setText("");
        tap(spec.findViewById(R.id.btn_dialog_goods_add));
        assertEquals("请输入数量", ShadowToast.getTextOfLatestToast());
        number.setText("1");
        tap(spec.findViewById(R.id.btn_dialog_goods_delease));
        assertEquals("数量不能小于1", ShadowToast.getTextOfLatestToast());
        number.setText("" + (stock + 1));
        tap(spec.findViewById(R.id.edit_sure_buy));
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        number.setText("0");
        tap(spec.findViewById(R.id.edit_sure_buy));
        assertEquals("输入数量不能为0", ShadowToast.getTextOfLatestToast());
        // From 1, one tap on add makes 2, which confirm copies to the detail screen as the chosen
        // count.
        number.setText("1");
        tap(spec.findViewById(R.id.btn_dialog_goods_add));
        tap(spec.findViewById(R.id.edit_sure_buy));
        assertEquals("2件", text(detail, R.id.spec_number));

        tap(detail.findViewById(R.id.exchange_goods));
        OrderDetailsActivity order = next(detail, OrderDetailsActivity.class);
        StandIn.waitFor(() -> text(order, R.id.name).equals("张三"));
        assertEquals("安徽省马鞍山市湖东路9号", text(order, R.id.address));
        // 2 pieces at 200 each give 400, shown with a decimal point.
        assertEquals("400.0月亮", text(order, R.id.sum_money));
        tap(order.findViewById(R.id.sure));
        ExChangeSuccessActivity success = next(order, ExChangeSuccessActivity.class);
        assertTrue(order.isFinishing());
        // 1000 minus 400 leaves 600, and both goods counts move by the two pieces exchanged.
        assertEquals("600", u.get("happyFlower"));
        assertEquals("" + (stock - 2), goods.get("igGoodsCount"));
        assertEquals("" + (exchanged + 2), goods.get("igExchangeCount"));
        // The order id is taken from this user's integral_order row, so the success page must show
        // the id the server created.
        String orderId = server.model.find("integral_order", "userId", u.get("id")).get("orderId");
        assertEquals("订单号：" + orderId, text(success, R.id.order_number));

        tap(success.findViewById(R.id.look_order));
        OrderParticularsActivity particulars = next(success, OrderParticularsActivity.class);
        StandIn.waitFor(() -> text(particulars, R.id.order_status).equals("订单状态：待发货"));
        assertEquals("订单号：" + orderId, text(particulars, R.id.order_number));
        assertEquals("取消订单", text(particulars, R.id.bt_quxiao));
    }

    @Test
    public void specRowWaitsForTheGoods() throws Exception {
        // With the network off the goods request fails, so tapping the spec row must open no
        // dialog. The finally block turns the network back on even if an assertion fails, because
        // the code after it needs the network.
        StandIn.start();
        ActivityController<GoodsDetailsActivity> screen;
        StandIn.network(false);
        try {
            screen = Robolectric.buildActivity(GoodsDetailsActivity.class,
                    new Intent().putExtra("id", "1").putExtra("type", "2")).setup();
            tap(screen.get().findViewById(R.id.rl2));
            assertEquals(null, ShadowDialog.getLatestDialog());
        } finally {
            StandIn.network(true);
        }
        // Pausing and resuming makes the screen request the goods again, this time with the
        // network back.
        screen.pause().resume();
        StandIn.waitFor(() -> text(screen.get(), R.id.goods_name).equals("黄山毛峰礼盒"));
        tap(screen.get().findViewById(R.id.rl2));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void picksAddressWhileExchangingAndMoonFallsShort() throws Exception {
        ShopServer server = StandIn.start();
        // 100 is below the price of 200 for one piece, so the exchange must be refused and the
        // balance left unchanged.
        Map<String, String> u = StandIn.login("happyFlower", "100");
        server.model.insert("address", "userId", u.get("id"), "trueName", "王五", "telephone", "13700000002",
                "area", "北京市北京市", "areaInfo", "长安街1号", "areaId", "110100", "default", "0");
        ActivityController<OrderDetailsActivity> screen = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("name", "黄山毛峰礼盒").putExtra("price", "200").putExtra("number", "1")
                        .putExtra("photo", "http://www.shop.example/img/ig1_1.png").putExtra("goodsid", "1")).setup();
        OrderDetailsActivity order = screen.get();
        StandIn.waitFor(() -> order.findViewById(R.id.not_add_address).getVisibility() == View.VISIBLE);
        tap(order.findViewById(R.id.sure));
        assertEquals("请添加地址", ShadowToast.getTextOfLatestToast());

        tap(order.findViewById(R.id.not_add_address));
        AddressActivity pick = next(order, AddressActivity.class);
        ListView rows = pick.findViewById(R.id.lv_address);
        StandIn.waitFor(() -> rows.getChildCount() == 1);
        // Choosing the row must finish the picker; the order screen is then resumed and must show
        // the chosen name.
        tap(rows.getChildAt(0).findViewById(R.id.item_address_select));
        StandIn.waitFor(pick::isFinishing);
        screen.pause().resume();
        StandIn.waitFor(() -> text(order, R.id.name).equals("王五"));

        // Clears earlier toasts so that the wait below can only be met by the toast from this tap.
        ShadowToast.reset();
        tap(order.findViewById(R.id.sure));
        StandIn.waitFor(() -> "月亮数量不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("100", u.get("happyFlower"));
    }
}
