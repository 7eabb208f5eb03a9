/*
 * Checks the goods detail screen as the lists open it, with type "1". It covers the text and
 * images the screen fills from the server, collecting the goods before and after login, and the
 * call and map actions for the seller. The activity is held in a field set by open, which starts
 * the server through StandIn and waits for the details grid, so every helper reads the screen that
 * open built last.
 */
package com.velrono.jb.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.velrono.jb.R;
import com.velrono.jb.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import shopserver.Model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J08 a goods as the lists open it (type "1"), J09 collect it, J10 call and navigate to the seller, J67 the map. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsActivityTest {
    private GoodsDetailsActivity goods;

    /**
     * Waits until the details grid adapter has items, which the tests take as the sign that the
     * goods answer has been applied.
     */
    private void open() throws Exception {
        StandIn.start();
        goods = Robolectric.buildActivity(GoodsDetailsActivity.class,
                new Intent().putExtra("id", "1").putExtra("type", "1")).setup().get();
        StandIn.waitFor(() -> ((GridView) goods.findViewById(R.id.iv_goods_list)).getAdapter() != null
                && ((GridView) goods.findViewById(R.id.iv_goods_list)).getAdapter().getCount() > 0);
    }

    private String text(int id) {
        return ((TextView) goods.findViewById(id)).getText().toString();
    }

    /** A 图文详情 row that is laid out and holds its loaded picture. */
    private static boolean loaded(View row) {
        return row != null && row.getHeight() > 0 && ((ImageView) row.findViewById(R.id.iv_img)).getDrawable() != null;
    }

    /**
     * Clicks without idling and returns the activity the click started, or null if none. Tests
     * idle separately where the click posts more work.
     */
    private Intent tap(int id) {
        goods.findViewById(id).performClick();
        return shadowOf(goods).getNextStartedActivity();
    }

    @Test
    public void showsTheGoodsAndCollectsIt() throws Exception {
        open();
        assertEquals("黄山毛峰", text(R.id.goods_name));
        assertEquals("68.00", text(R.id.price));
        assertEquals("送6颗星星", text(R.id.coupon));
        assertEquals("茶香浓郁，回甘明显，包装很好", text(R.id.tv_pl));
        assertEquals(2, ((ViewPager) goods.findViewById(R.id.viewpager)).getAdapter().getCount());
        GridView details = (GridView) goods.findViewById(R.id.iv_goods_list);
        assertEquals(2, details.getAdapter().getCount());
        // Both detail rows must be laid out and hold a picture, so the images have actually loaded
        // rather than only being counted.
        StandIn.waitFor(() -> loaded(details.getChildAt(0)) && loaded(details.getChildAt(1)));
        assertEquals(StoreDetailsActivity.class.getName(), tap(R.id.store).getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        // With no user logged in, collect opens the login screen instead.
        assertEquals(LoginActivity.class.getName(), tap(R.id.collect).getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();

        // After logging in, the server is started again and the screen rebuilt, so collect runs
        // with the stored user.
        Map<String, String> u = StandIn.login();
        Model m = StandIn.start().model;
        open();
        tap(R.id.collect);
        StandIn.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one favourite row for this user and goods shows the request reached the server
        // once.
        assertEquals(1, m.where("goods_favorite", "userId", u.get("id"), "goodsId", "1").size());
        // a second tap knows at once
        tap(R.id.collect);
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void callsAndNavigatesToTheSeller() throws Exception {
        open();
        Intent call = tap(R.id.service);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:05550100001", call.getDataString());
        shadowOf(Looper.getMainLooper()).idle();
        goods.findViewById(R.id.go_buy).performClick();
        // A one-slot array lets the lambda keep the started intent, since a lambda cannot assign a
        // local variable.
        Intent[] map = new Intent[1];
        StandIn.waitFor(() -> (map[0] = shadowOf(goods).getNextStartedActivity()) != null);
        assertEquals(GpsMapActivity.class.getName(), map[0].getComponent().getClassName());
        // The coordinates travel as doubles, so they are compared within a small delta.
        assertEquals(31.70, map[0].getDoubleExtra("lat", 0), 1e-6);
        assertEquals(118.51, map[0].getDoubleExtra("lon", 0), 1e-6);

        GpsMapActivity gps = Robolectric.buildActivity(GpsMapActivity.class, map[0]).setup().get();
        // The map must be centred on the seller and carry exactly one marker at the seller's
        // longitude.
        AMap aMap = ((MapView) gps.findViewById(R.id.map)).getMap();
        assertEquals(31.70, aMap.getCameraPosition().target.latitude, 1e-4);
        assertEquals(1, aMap.getMapScreenMarkers().size());
        assertEquals(118.51, aMap.getMapScreenMarkers().get(0).getPosition().longitude, 1e-6);
    }
}
