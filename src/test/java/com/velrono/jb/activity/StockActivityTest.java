package com.velrono.jb.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import shopserver.Model;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J56: stock goods, one of them bought in 月亮 from its 进货 page, and the purchase records. */
@RunWith(RobolectricTestRunner.class)
public class StockActivityTest {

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
        Map<String, String> u = StandIn.login("userType", "1", "isOpen", "1", "happyFlower", "30");
        StockActivity stock = Robolectric.buildActivity(StockActivity.class).setup().get();
        ViewPager pages = stock.findViewById(R.id.tab_vp);
        ListView goods = tab(pages, 0, R.id.lv_goods);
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
        assertEquals("3", intent.getStringExtra("type"));
        GoodsDetailsActivity page = Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get();
        View shown = page.getWindow().getDecorView();
        StandIn.waitFor(() -> text(shown, R.id.jinhuoprice).equals("¥20.00"));
        assertEquals("¥30.00", text(shown, R.id.shou_price));
        assertEquals(View.GONE, shown.findViewById(R.id.iv_goods_list).getVisibility());
        tap(page.findViewById(R.id.rl2));
        Dialog quantity = ShadowDialog.getLatestDialog();
        tap(quantity.findViewById(R.id.btn_dialog_goods_add));
        tap(quantity.findViewById(R.id.edit_sure_buy));
        assertEquals("2件", text(shown, R.id.spec_number));

        tap(page.findViewById(R.id.xiadan));
        StandIn.waitFor(() -> "月亮数量不足".equals(ShadowToast.getTextOfLatestToast()));
        u.put("happyFlower", "70");
        tap(page.findViewById(R.id.xiadan));
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != quantity);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("10", u.get("happyFlower"));
        assertEquals("8", g.get("stock"));
        assertEquals(1, m.where("moon_record", "userId", u.get("id"), "type", "2", "number", "60").size());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        assertEquals("tel:05550100077", shadowOf(page).getNextStartedActivity().getDataString());

        pages.setCurrentItem(1);
        ListView records = tab(pages, 1, R.id.lv_list);
        StandIn.waitFor(() -> records.getChildCount() == 1);
        assertEquals("进货毛尖", text(records.getChildAt(0), R.id.goods_name));
        assertEquals("*2", text(records.getChildAt(0), R.id.number));
        assertEquals("合计 ¥60.00", text(records.getChildAt(0), R.id.total_price));
        assertEquals("电话：05550100077", text(records.getChildAt(0), R.id.phone));
    }
}
