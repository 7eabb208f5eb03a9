/*
 * Checks the home tab of Main2Activity. It covers how location results reach the "user"
 * preferences and the city label, and the toasts shown when location permission is missing. It
 * also covers the home RecyclerView with its class grid, banner, articles, hot goods and
 * recommended goods. Expected counts come from querying StandIn's model with the filters the page
 * is expected to apply, so they follow the seeded data rather than fixed numbers. Each tap is read
 * back through the next started intent.
 */
package com.velrono.jb.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.amap.api.location.AMapLocation;
import com.velrono.jb.AddressSearchActivity;
import com.velrono.jb.R;
import com.velrono.jb.StandIn;
import com.velrono.jb.activity.GoodsDetailsActivity;
import com.velrono.jb.activity.Main2Activity;
import com.velrono.jb.activity.MainListActivity;
import com.velrono.jb.activity.SortActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** J02 locate the city and J03 the home page, from the launcher's Main2Activity. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Returns the intent the click started, or null if there is none. The looper is not idled, so
     * only starts made during the click itself are seen.
     */
    private static Intent tap(Activity a, View v) {
        v.performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void locatedCityReachesPrefsAndHomeLabel() throws Exception {
        StandIn.start();
        // Granting before the activity is built lets it create mLocationClient instead of toasting
        // the missing-permission message checked in the next test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        assertNotNull(main.mLocationClient);
        // A location with a non-zero error code must store no city.
        AMapLocation failed = new AMapLocation("");
        failed.setErrorCode(12);
        main.mLocationListener.onLocationChanged(failed);
        SharedPreferences prefs = main.getSharedPreferences("user", Context.MODE_PRIVATE);
        assertEquals("", prefs.getString("City", ""));
        // On success, City keeps the full name, while city and the label drop the trailing 市: 马鞍山市
        // becomes 马鞍山.
        AMapLocation here = new AMapLocation("");
        here.setProvince("安徽省");
        here.setCity("马鞍山市");
        main.mLocationListener.onLocationChanged(here);
        assertEquals("马鞍山市", prefs.getString("City", ""));
        assertEquals("马鞍山", prefs.getString("city", ""));
        assertEquals("马鞍山", HomeFragment.cityName.getText().toString());
    }

    @Test
    public void noLocationPermissionAsksForIt() throws Exception {
        StandIn.start();
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        // No permissions were granted in this test, so setup toasts the manual-enable message.
        assertEquals("没有权限,请手动开启定位权限", ShadowToast.getTextOfLatestToast());
        // A denial (-1, PackageManager.PERMISSION_DENIED) for request code 100 gives a second
        // toast.
        main.onRequestPermissionsResult(100, new String[0], new int[]{-1});
        assertEquals("获取位置权限失败，请手动开启", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homePageShowsTheShopAndOpensItsScreens() throws Exception {
        Model m = StandIn.start().model;
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        RecyclerView home = main.findViewById(R.id.home_list);
        int goods = m.where("goods", "recommend", "1", "goodsStatus", "0").size();
        // The adapter holds one row per recommended on-sale goods plus two leading rows. Goods
        // rows therefore run from position 2 to goods + 1.
        StandIn.waitFor(() -> home.getAdapter().getItemCount() == goods + 2
                && ((GridView) home.findViewById(R.id.goods_class)).getChildCount() > 0);
        GridView classes = home.findViewById(R.id.goods_class);
        // One cell per top-level goods_class row, plus a last cell that opens SortActivity with
        // type 1.
        assertEquals(m.where("goods_class", "parentId", "0").size() + 1, classes.getCount());
        Intent open = tap(main, classes.getChildAt(0));
        assertEquals(MainListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("土特产", open.getStringExtra("title"));
        // The first cell is the class with id 1.
        assertEquals("1", open.getStringExtra("id"));
        open = tap(main, classes.getChildAt(classes.getCount() - 1));
        assertEquals(SortActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("type"));

        ViewPager banner = home.findViewById(R.id.vp_roll);
        assertEquals(m.where("ad", "type", "0").size(), banner.getAdapter().getCount());
        // The first banner page opens the recommended goods list.
        open = tap(main, banner.getChildAt(0));
        assertEquals(MainListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("推荐商品", open.getStringExtra("title"));

        assertEquals(m.where("article", "type", "5", "typeArticle", "0").size(),
                ((GridView) home.findViewById(R.id.zixunlist)).getCount());
        LinearLayout hot = home.findViewById(R.id.grid);
        assertEquals(m.where("goods", "hot", "1", "goodsStatus", "0").size(), hot.getChildCount());
        // Hot goods open their detail with type 1, where the exchange mall uses type 2.
        open = tap(main, hot.getChildAt(0).findViewById(R.id.iv_tj));
        assertEquals(GoodsDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("type"));

        home.scrollToPosition(2);
        StandIn.waitFor(() -> home.findViewHolderForAdapterPosition(2) != null);
        open = tap(main, home.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.goods));
        assertEquals(GoodsDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("id"));
        // after a scroll to the end, the top and back, the first goods row still carries its section title
        home.scrollToPosition(goods + 1);
        StandIn.waitFor(() -> home.findViewHolderForAdapterPosition(goods + 1) != null);
        home.scrollToPosition(0);
        // Waiting until the last row has no holder confirms it really left the screen.
        StandIn.waitFor(() -> home.findViewHolderForAdapterPosition(goods + 1) == null);
        home.scrollToPosition(2);
        StandIn.waitFor(() -> home.findViewHolderForAdapterPosition(2) != null);
        assertEquals(View.VISIBLE, home.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.title).getVisibility());

        open = tap(main, main.findViewById(R.id.city_name));
        assertEquals(AddressSearchActivity.class.getName(), open.getComponent().getClassName());
    }
}
