/*
 * Opens a store's page with the storeid extra under Robolectric and checks several behaviours. The
 * goods list pages five at a time until the no-more-data toast, and the header fields show the
 * store's info. Collecting the store requires login and is stored once, and an unknown id ends in
 * a failure toast. Further tests build a fresh store with a known number of goods and toggle the
 * network through StandIn. They check that a failed reload empties the list, that leaving mid-load
 * does not throw, and that a failed page is requested again on the next pull.
 */
package com.velrono.jb.activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velrono.jb.R;
import com.velrono.jb.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import shopserver.Model;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J11 a store's page as a goods opens it (goods tab paged, info tab) and J12 collecting the store. */
@RunWith(RobolectricTestRunner.class)
public class StoreDetailsActivityTest {
    /**
     * The screen opened most recently; open replaces it, so text always reads from the latest one.
     */
    private StoreDetailsActivity store;

    private void open(String id) throws Exception {
        StandIn.start();
        store = Robolectric.buildActivity(StoreDetailsActivity.class, new Intent().putExtra("storeid", id)).setup().get();
    }

    private String text(int id) {
        return ((TextView) store.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheStoresGoodsPageByPageAndItsInfo() throws Exception {
        open("1");
        // onSale counts store 1's goods with goodsStatus 0; the first page shows at most five of
        // them, so min(5, onSale) is the count to wait for.
        int onSale = StandIn.start().model.where("goods", "storeId", "1", "goodsStatus", "0").size();
        PullToRefreshListView pull = store.findViewById(R.id.goods_list);
        ListView goods = pull.getRefreshableView();
        // Waiting for the store name as well ensures the header has loaded before its fields are
        // asserted.
        StandIn.waitFor(() -> goods.getAdapter().getCount() == Math.min(5, onSale) && !text(R.id.mai_username).isEmpty());
        assertEquals("王记土特产", text(R.id.mai_username));
        assertEquals("安徽省马鞍山市花山区湖东路1号", text(R.id.mai_user_address));
        assertEquals("新品八折", text(R.id.store_announcement));
        assertEquals("本店专营本地土特产", text(R.id.store_instruction));
        // The same pull-up as the pull helper, written inline: with the list at its last row the
        // drag runs through y 300, 150, 0, 0, and it repeats until the no-more-data toast appears,
        // after which every goods item on sale is listed.
        StandIn.waitFor(() -> {
            goods.setSelection(goods.getCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            long t = SystemClock.uptimeMillis();
            int[] drag = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
            for (int i = 0; i < drag.length; i++) {
                pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i, drag[i], 100, 300 - Math.min(i, 2) * 150, 0));
            }
            return "没有数据了".equals(ShadowToast.getTextOfLatestToast());
        });
        assertEquals(onSale, goods.getAdapter().getCount());
        // getView(0) builds a fresh row view for the first goods item; clicking it opens the goods
        // details with type "1".
        goods.getAdapter().getView(0, null, goods).performClick();
        Intent detail = shadowOf(store).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("type"));

        // An id the server has no store for ends in the failure toast.
        open("999");
        StandIn.waitFor(() -> "获取信息失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void collectsTheStore() throws Exception {
        open("1");
        // Before login, the collect tap starts the login screen.
        store.findViewById(R.id.collect).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());
        // Idling here runs what that tap posted before the user logs in.
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, String> u = StandIn.login();
        Model m = StandIn.start().model;
        open("1");
        StandIn.waitFor(() -> !text(R.id.mai_username).isEmpty());
        store.findViewById(R.id.collect).performClick();
        StandIn.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one store_favorite row links the user to store 1, so the collection was stored
        // once.
        assertEquals(1, m.where("store_favorite", "userId", u.get("id"), "storeId", "1").size());
        // a second tap knows at once
        store.findViewById(R.id.collect).performClick();
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A drag down from the list's top (dy > 0) or up from its end, once the last pull's spinner has closed. */
    private static void pull(PullToRefreshListView list, int dy) {
        list.getRefreshableView().setSelection(dy > 0 ? 0 : list.getRefreshableView().getCount() - 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        long t = SystemClock.uptimeMillis();
        int[] drag = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < drag.length; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i, drag[i], 100, 300 + Math.min(i, 2) * dy / 2, 0));
        }
    }

    /** Runs the main looper while the answers already asked for come in. */
    private static void answersArrive() throws Exception {
        for (int i = 0; i < 40; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** The page of a new store with that many goods on sale, as a goods opens it. */
    private static ActivityController<StoreDetailsActivity> storeWith(int goods) throws Exception {
        Model m = StandIn.start().model;
        // A new store means the goods count is exactly what the loop inserts, with no seeded goods
        // mixed in.
        String id = m.insert("store", "storeName", "小店", "storeStatus", "0").get("id");
        for (int i = 0; i < goods; i++) {
            m.insert("goods", "storeId", id, "name", "小店茶", "storePrice", "20.00", "goodsStatus", "0");
        }
        return Robolectric.buildActivity(StoreDetailsActivity.class, new Intent().putExtra("storeid", id)).setup();
    }

    @Test
    public void goodsPulledDownOrLeftWhileTheyLoad() throws Exception {
        ActivityController<StoreDetailsActivity> screen = storeWith(1);
        PullToRefreshListView goods = screen.get().findViewById(R.id.goods_list);
        StandIn.waitFor(() -> goods.getRefreshableView().getChildCount() == 1);
        // a reload that fails leaves none of the old rows on screen
        StandIn.network(false);
        try {
            // A positive dy of 300 drags downward from the top through y 300, 450, 600, 600, which
            // starts a reload.
            pull(goods, 300);
            answersArrive();
        } finally {
            StandIn.network(true);
        }
        assertEquals(0, goods.getRefreshableView().getChildCount());
        // leaving while an answer and the spinner's close are still to come
        pull(goods, 300);
        // The screen is paused, resumed and destroyed while the pull's answer is still pending;
        // answersArrive then delivers it to the destroyed screen.
        screen.pause().resume().pause().stop().destroy();
        answersArrive();
    }

    @Test
    public void goodsPageOnAfterAFailedPage() throws Exception {
        // Six goods items make a page of five and a page of one.
        PullToRefreshListView goods = storeWith(6).get().findViewById(R.id.goods_list);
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
        pull(goods, -300);
        // Reaching six after the failed pull shows that the failed page was requested again rather
        // than skipped.
        StandIn.waitFor(() -> rows.getCount() == 6);
    }
}
