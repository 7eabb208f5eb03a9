/*
 * Robolectric tests for SearchActivity and the results screens it opens. The search helper types
 * into the search box, clicks search and returns the intent that was started, or null when nothing
 * was. That intent's class and "name" extra show which results screen each type leads to. The
 * goods results are then built from that intent and paged with drags, including a reload, a failed
 * page and a page past the end.
 */
package com.velrono.jb.activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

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

import shopserver.Model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J07: search from the goods list (SearchActivity type "1") into the goods results; the other two kinds' screens. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Returns null when the search started no activity, as a blank query does.
     */
    private static Intent search(String type, String text) {
        ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("type", type)).setup();
        ((EditText) c.get().findViewById(R.id.et_search)).setText(text);
        c.get().findViewById(R.id.search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(c.get()).getNextStartedActivity();
    }

    /** A drag up from the end of the list, as a person asks for the next page. */
    private static void pullUp(PullToRefreshListView pull) {
        ListView list = pull.getRefreshableView();
        list.setSelection(list.getCount() - 1);
        // The one-second wait lets a previous pull's refresh finish before the next drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drag(pull, -150);
    }

    /** A drag from the middle of the list by two steps of dy: down (dy > 0) at its top reloads it. */
    private static void drag(PullToRefreshListView pull, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = pull.getWidth() / 2f;
        float y = pull.getHeight() / 2f;
        int[] steps = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < steps.length; i++) {
            // The y values run y, y + dy, y + 2dy, y + 2dy, with each event 10 ms after the last.
            // For dy = −150 and a middle at 300, that is 300, 150, 0 and 0.
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, steps[i], x, y + Math.min(i, 2) * dy, 0));
        }
    }

    @Test
    public void searchesGoodsPageByPage() throws Exception {
        Model m = StandIn.start().model;
        String store = m.insert("store", "storeName", "搜店").get("id");
        for (int i = 1; i <= 6; i++) {
            // Six goods against a first page of five leave one for the second page.
            m.insert("goods", "storeId", store, "name", "测搜" + i, "storePrice", "9.90", "free", "0.50", "goodsStatus", "0");
        }
        // A blank query starts nothing and raises the empty-input toast instead.
        assertEquals(null, search("1", " "));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        Intent found = search("1", "测搜");
        assertEquals(SResultActivity.class.getName(), found.getComponent().getClassName());
        assertEquals("测搜", found.getStringExtra("name"));

        SResultActivity result = Robolectric.buildActivity(SResultActivity.class, found).setup().get();
        PullToRefreshListView rows = result.findViewById(R.id.lv_result);
        // The first page holds five of the six matches.
        StandIn.waitFor(() -> rows.getRefreshableView().getAdapter().getCount() == 5);
        pullUp(rows);
        StandIn.waitFor(() -> rows.getRefreshableView().getAdapter().getCount() == 6);
        // past the end: an empty page, then the next pull says so
        StandIn.waitFor(() -> {
            pullUp(rows);
            return "没有数据了".equals(ShadowToast.getTextOfLatestToast());
        });
        ListView list = rows.getRefreshableView();
        // getView builds a fresh row for item 0; clicking its rl_goods opens goods details with
        // type "1".
        list.getAdapter().getView(0, null, list).findViewById(R.id.rl_goods).performClick();
        Intent goods = shadowOf(result).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1", goods.getStringExtra("type"));

        SResultActivity none = Robolectric.buildActivity(SResultActivity.class,
                new Intent().putExtra("name", "没有这种东西")).setup().get();
        // A name that matches nothing shows the nodata view.
        StandIn.waitFor(() -> none.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
    }

    @Test
    public void reloadsAndRetriesAFailedPage() throws Exception {
        Model m = StandIn.start().model;
        String store = m.insert("store", "storeName", "重店").get("id");
        for (int i = 1; i <= 6; i++) {
            m.insert("goods", "storeId", store, "name", "重搜" + i, "storePrice", "9.90", "free", "0.50", "goodsStatus", "0");
        }
        SResultActivity result = Robolectric.buildActivity(SResultActivity.class,
                new Intent().putExtra("name", "重搜")).setup().get();
        PullToRefreshListView rows = result.findViewById(R.id.lv_result);
        ListView list = rows.getRefreshableView();
        StandIn.waitFor(() -> list.getCount() == 5);
        // A 150 px drag down at the top reloads page 1.
        drag(rows, 150);
        // scrolled on while page 1 reloads
        list.scrollListBy(list.getHeight());
        // Still five after scrolling during the reload: the first page was replaced, not added to.
        StandIn.waitFor(() -> list.getCount() == 5);
        StandIn.network(false);
        try {
            pullUp(rows);
            StandIn.waitFor(() -> "请检查您的网络状况".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            StandIn.network(true);
        }
        // The page that failed offline comes on the next pull, giving six.
        pullUp(rows);
        StandIn.waitFor(() -> list.getCount() == 6);
    }

    @Test
    public void exchangeAndArticleSearchesOpenTheirResults() throws Exception {
        // Type "2" opens the exchange results and type "3" the article results, each carrying the
        // typed text as "name".
        Intent exchange = search("2", "茶");
        assertEquals(ExChangeResultActivity.class.getName(), exchange.getComponent().getClassName());
        assertEquals("茶", exchange.getStringExtra("name"));
        Intent articles = search("3", "注册");
        assertEquals(SchoolResultActivity.class.getName(), articles.getComponent().getClassName());
        assertEquals("注册", articles.getStringExtra("name"));
    }
}
