/*
 * Checks the collections screen against favourites added to the shop model for a logged-in user:
 * one goods and three stores. It finds each tab's ListView through the fragment manager, waits for
 * the rows, and checks that tapping a row starts the matching detail screen with its id. Store
 * favourites are then removed, first with two quick taps on delete buttons and then with a swipe.
 * Both the list and the user's store_favorite rows in the model are checked after each removal.
 */
package com.velrono.jb.activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velrono.jb.R;
import com.velrono.jb.StandIn;
import com.velrono.jb.fragment.MyCollectGoodsFragment;
import com.velrono.jb.fragment.MyColllectStoreFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import shopserver.Model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J13: my collected goods and stores; a row opens its page; a store is removed by its button or by a swipe. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {

    /**
     * Sends one touch event with its down time and event time both set to now; a gesture takes
     * several calls.
     */
    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void listsOpensAndRemovesCollections() throws Exception {
        Model m = StandIn.start().model;
        Map<String, String> u = StandIn.login();
        // Goods 2 and store 1 are not inserted here; the names asserted below come from rows the
        // model already holds.
        m.insert("goods_favorite", "userId", u.get("id"), "goodsId", "2");
        String other = m.insert("store", "storeName", "收藏二店", "storePhoto", "http://www.shop.example/img/s2.png").get("id");
        Map<String, String> third = m.insert("store", "storeName", "收藏三店", "storePhoto", "http://www.shop.example/img/s3.png");
        for (String store : new String[]{"1", other, third.get("id")}) m.insert("store_favorite", "userId", u.get("id"), "storeId", store);
        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        ListView goods = null;
        ListView stores = null;
        for (Fragment f : collect.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyCollectGoodsFragment) goods = f.getView().findViewById(R.id.lv_goods);
            if (f instanceof MyColllectStoreFragment) stores = f.getView().findViewById(R.id.lv_goods);
        }
        // Copies the found lists into variables never reassigned, since the lambda can't capture
        // goods and stores.
        ListView g = goods;
        ListView s = stores;
        StandIn.waitFor(() -> g.getChildCount() == 1 && s.getChildCount() == 3);
        assertEquals("宁国山核桃", ((TextView) g.getChildAt(0).findViewById(R.id.goods_name)).getText().toString());
        g.getChildAt(0).performClick();
        Intent open = shadowOf(collect).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("id"));

        ((ViewGroup) ((ViewGroup) collect.findViewById(R.id.tab)).getChildAt(0)).getChildAt(1).performClick();
        // On the second tab, rows follow the order of favouriting: store 1, then the two stores
        // added here.
        assertEquals("王记土特产", ((TextView) s.getChildAt(0).findViewById(R.id.store_name)).getText().toString());
        s.getChildAt(1).performClick();
        open = shadowOf(collect).getNextStartedActivity();
        assertEquals(StoreDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The store screen gets the id under the extra name storeid.
        assertEquals(other, open.getStringExtra("storeid"));
        // two deletes tapped before the first answer comes drop just those two
        s.getChildAt(0).findViewById(R.id.delect).performClick();
        s.getChildAt(1).findViewById(R.id.delect).performClick();
        StandIn.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && s.getChildCount() == 1);
        assertEquals("收藏三店", ((TextView) s.getChildAt(0).findViewById(R.id.store_name)).getText().toString());
        // Only the third store's favourite remains in the model, so both deletes reached it and no
        // other row went.
        assertEquals(1, m.where("store_favorite", "userId", u.get("id")).size());

        // the swipe menu's 删除 drops the favourite on the server too
        ShadowToast.reset();
        View row = s.getChildAt(0);
        // y is the row's vertical middle, and the gesture starts 10 px in from its right edge.
        float y = row.getTop() + row.getHeight() / 2f;
        float right = row.getRight() - 10;
        touch(s, MotionEvent.ACTION_DOWN, right, y);
        touch(s, MotionEvent.ACTION_MOVE, right - 60, y);
        // The 300-pixel drag left opens the row's swipe menu; the tap that follows, at the start
        // point, lands on that menu.
        touch(s, MotionEvent.ACTION_MOVE, right - 300, y);
        touch(s, MotionEvent.ACTION_UP, right - 300, y);
        touch(s, MotionEvent.ACTION_DOWN, right, y);
        touch(s, MotionEvent.ACTION_UP, right, y);
        StandIn.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && s.getChildCount() == 0);
        assertEquals(0, m.where("store_favorite", "userId", u.get("id")).size());
        // Drains the looper so tasks posted by the deletes run before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
