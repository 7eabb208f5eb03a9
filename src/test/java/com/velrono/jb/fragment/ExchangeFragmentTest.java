/*
 * Exercises the exchange mall tab of Main2Activity and the screens it opens, under Robolectric
 * with StandIn answering requests. Tests find the ExchangeFragment among the support fragments and
 * show it with commitNow. They wait on grid and adapter counts, then tap items and read the next
 * started intent. That intent is either built into its activity by open or only checked for extras
 * by opensExchangeDetail. Paging tests seed integral_goods rows and drive lists to their end, or
 * pull them with synthetic touch events. They cut the network around one request to check that the
 * failed page is fetched again later.
 */
package com.velrono.jb.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.velrono.jb.R;
import com.velrono.jb.StandIn;
import com.velrono.jb.activity.ExChangeResultActivity;
import com.velrono.jb.activity.ExchangeMainListActivity;
import com.velrono.jb.activity.ExchangeOrderActivity;
import com.velrono.jb.activity.GoodsDetailsActivity;
import com.velrono.jb.activity.Main2Activity;
import com.velrono.jb.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14 the exchange mall: banner, classes, goods, a class's goods, search results; J65 the exchange order page. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeFragmentTest {

    /**
     * Idles the main looper after the click, so started activities and posted updates are visible
     * to the next check.
     */
    private static void tap(View v) {
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.goods_name)).getText().toString();
    }

    /**
     * Waits because the start may only follow a request's answer. It then asserts that the intent
     * targets screen and builds that class with the intent so its extras are delivered.
     */
    private static <T extends Activity> T open(Activity from, Class<T> screen) throws Exception {
        StandIn.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Only checks the intent, without building it: a goods detail opened from the exchange mall
     * carries type 2 and the goods id.
     */
    private static void opensExchangeDetail(Activity from, String id) throws Exception {
        StandIn.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("type"));
        assertEquals(id, intent.getStringExtra("id"));
    }

    @Test
    public void browsesTheExchangeMall() throws Exception {
        StandIn.start();
        FragmentActivity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        Fragment exchange = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ExchangeFragment) exchange = f;
        }
        // commitNow runs the transaction synchronously, so the fragment is shown before its views
        // are queried below.
        main.getSupportFragmentManager().beginTransaction().show(exchange).commitNow();
        GridView classes = exchange.getView().findViewById(R.id.goods_list);
        GridView goods = exchange.getView().findViewById(R.id.goodslist);
        ViewPager banner = exchange.getView().findViewById(R.id.vp_roll);
        // Waits until the requests have filled all three: four classes, six goods on the first
        // page and two banner pages.
        StandIn.waitFor(() -> classes.getChildCount() == 4 && goods.getChildCount() == 6
                && banner.getAdapter().getCount() == 2);
        // The exchange count label wraps igExchangeCount from the integral_goods row with id 1 in
        // 已兑换 and 件.
        assertEquals("已兑换" + StandIn.start().model.find("integral_goods", "id", "1").get("igExchangeCount") + "件",
                ((TextView) goods.getChildAt(0).findViewById(R.id.exchange_number)).getText().toString());
        assertEquals("200月亮", ((TextView) goods.getChildAt(0).findViewById(R.id.price)).getText().toString());
        tap(goods.getChildAt(0));
        opensExchangeDetail(main, "1");

        // The second class opens its goods list. Its four goods all arrive at once, so scrolling
        // to the last one asks for a page that holds nothing more.
        tap(classes.getChildAt(1));
        ExchangeMainListActivity list = open(main, ExchangeMainListActivity.class);
        RecyclerView cells = list.findViewById(R.id.goods_list_recycler_view);
        StandIn.waitFor(() -> cells.getAdapter().getItemCount() == 4 && cells.getChildCount() > 0);
        assertEquals("竹纤维毛巾", name(cells.getChildAt(0)));
        tap(cells.getChildAt(0).findViewById(R.id.goods));
        opensExchangeDetail(list, "3");
        cells.scrollToPosition(3);
        shadowOf(getMainLooper()).idle();
        // Reporting SCROLL_STATE_IDLE by hand after scrollToPosition plays the end of a fling,
        // which is where the next page is requested.
        cells.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        StandIn.waitFor(() -> "没有更多商品了".equals(ShadowToast.getTextOfLatestToast()));

        tap(exchange.getView().findViewById(R.id.iv_search));
        SearchActivity search = open(main, SearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("礼盒");
        tap(search.findViewById(R.id.search));
        ExChangeResultActivity result = open(search, ExChangeResultActivity.class);
        ListView rows = ((PullToRefreshListView) result.findViewById(R.id.lv_result)).getRefreshableView();
        StandIn.waitFor(() -> rows.getChildCount() == 2);
        assertEquals("祁门红茶礼盒", name(rows.getChildAt(1)));
        tap(rows.getChildAt(1).findViewById(R.id.rl_goods));
        opensExchangeDetail(result, "2");

        // A name with no matches, opened directly, shows the nodata view.
        Activity none = Robolectric.buildActivity(ExChangeResultActivity.class,
                new Intent().putExtra("name", "无此物")).setup().get();
        StandIn.waitFor(() -> none.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
    }

    /** A finger pulling the list by dy pixels (down when positive) and letting go, once the last pull has ended. */
    private static void pull(ListView list, float dy) {
        // Idling a second of looper time lets an earlier pull's animation and refresh finish, so
        // this gesture starts from rest.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Events go to the list's parent, the pull-to-refresh wrapper, which handles the pull
        // gesture.
        View v = (View) list.getParent();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Four equal moves: for dy 300 the finger goes 75, 150, 225 and 300 pixels below the
        // centre, then lifts at the centre plus dy.
        for (int i = 1; i <= 4; i++) v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Scrolls the class's goods to their end, where the next page loads. */
    private static void toEnd(RecyclerView cells) {
        // The last adapter position; with seven items that is 6.
        cells.scrollToPosition(cells.getAdapter().getItemCount() - 1);
        shadowOf(getMainLooper()).idle();
        cells.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** Asks for the next page with the stand-in out of reach, and sees the failure. */
    private static void offline(Runnable next) throws Exception {
        // Reset so the wait below is satisfied only by a toast raised by this request.
        ShadowToast.reset();
        StandIn.network(false);
        try {
            next.run();
            StandIn.waitFor(() -> "请检查您的网络状况".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restored even if the wait times out, so later steps run online.
            StandIn.network(true);
        }
    }

    @Test
    public void listsReloadAndRetryAFailedPage() throws Exception {
        // Seven goods in class 91, each named 拉兑 plus a number, so both the class list and a
        // search for 拉兑 find them.
        for (int i = 1; i <= 7; i++) {
            StandIn.start().model.insert("integral_goods", "classId", "91", "name", "拉兑" + i, "price", "10",
                    "igExchangeCount", "0");
        }
        RecyclerView cells = Robolectric.buildActivity(ExchangeMainListActivity.class, new Intent().putExtra("id", "91"))
                .setup().get().findViewById(R.id.goods_list_recycler_view);
        StandIn.waitFor(() -> cells.getAdapter().getItemCount() == 7);
        // After the offline attempt leaves the count at seven, scrolling to the end again fetches
        // the page that failed, bringing the count to eight.
        offline(() -> toEnd(cells));
        toEnd(cells);
        StandIn.waitFor(() -> cells.getAdapter().getItemCount() == 8);

        ListView rows = ((PullToRefreshListView) Robolectric.buildActivity(ExChangeResultActivity.class,
                new Intent().putExtra("name", "拉兑")).setup().get().findViewById(R.id.lv_result)).getRefreshableView();
        // getCount reads adapter rows whether or not they are laid out, unlike getChildCount.
        StandIn.waitFor(() -> rows.getCount() == 6);
        // A downward pull of 300 pixels reloads page 1.
        pull(rows, 300);
        // scrolled on while page 1 reloads
        rows.scrollListBy(rows.getHeight());
        // Still six after the reload, so the refresh replaced page 1 rather than appending to it.
        StandIn.waitFor(() -> rows.getCount() == 6);
        // Selecting the last of the six rows puts the list at its end, so an upward pull asks for
        // page 2.
        rows.setSelection(5);
        offline(() -> pull(rows, -300));
        pull(rows, -300);
        // Back online, the same pull fetches the page that failed and the seventh row arrives.
        StandIn.waitFor(() -> rows.getCount() == 7);
    }

    @Test
    public void exchangeOrderPageOpens() {
        Activity page = Robolectric.buildActivity(ExchangeOrderActivity.class).setup().get();
        // Only checks that the page builds and that its content view is shown.
        assertTrue(page.getWindow().getDecorView().findViewById(android.R.id.content).isShown());
    }

    /** The exchange tab of a freshly started app, shown, with its classes and first goods page. */
    private static ExchangeFragment mall(FragmentActivity main) throws Exception {
        ExchangeFragment exchange = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ExchangeFragment) exchange = (ExchangeFragment) f;
        }
        main.getSupportFragmentManager().beginTransaction().show(exchange).commitNow();
        // Copied into a final local because exchange is reassigned in the loop and a lambda cannot
        // capture it.
        ExchangeFragment e = exchange;
        // Also waits for a laid-out height, so that pullUp's touch coordinates land inside the
        // view.
        StandIn.waitFor(() -> count(e, R.id.goods_list) == 4 && count(e, R.id.goodslist) == 6
                && e.getView().getHeight() > 0);
        return e;
    }

    private static int count(Fragment f, int grid) {
        // getCount reads the adapter size, so items not yet laid out still count.
        return ((GridView) f.getView().findViewById(grid)).getCount();
    }

    /** A finger pulling the page up at its end and letting go. */
    private static void pullUp(Fragment exchange) {
        View v = exchange.getView().findViewById(R.id.pull_sc);
        ScrollView page = ((PullToRefreshScrollView) v).getRefreshableView();
        // Scrolling by the child's full height puts the page at its bottom, where an upward pull
        // loads more.
        page.scrollTo(0, page.getChildAt(0).getHeight());
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moves up by 75, 150, 225 and 300 pixels from the centre, then lifts 300 above it.
        for (int i = 1; i <= 4; i++) v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y - 75 * i, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y - 300, 0));
    }

    private static void settle() throws Exception {
        // Twenty rounds advance looper time by 2 s in 100 ms steps while sleeping 1 s of real
        // time. Answers from other threads can then be posted and run.
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    @Test
    public void aRebuiltMallShowsEachClassAndGoodOnce() throws Exception {
        StandIn.start();
        FragmentActivity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        ExchangeFragment exchange = mall(main);
        // Detaching and attaching rebuilds the fragment's view. The counts must stay at four and
        // six, not double from the data being loaded again.
        main.getSupportFragmentManager().beginTransaction().detach(exchange).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(exchange).commitNow();
        settle();
        assertEquals(4, count(exchange, R.id.goods_list));
        assertEquals(6, count(exchange, R.id.goodslist));
    }

    @Test
    public void aFailedPullUpFetchesThatPageLater() throws Exception {
        StandIn.start();
        ExchangeFragment exchange = mall(Robolectric.buildActivity(Main2Activity.class).setup().get());
        StandIn.network(false);
        try {
            // Offline, the pull-up's request fails; settle lets that failure run its course.
            pullUp(exchange);
            settle();
        } finally {
            StandIn.network(true);
        }
        pullUp(exchange);
        // Online again, the same pull fetches the page that failed, taking the goods from six to
        // eight.
        StandIn.waitFor(() -> count(exchange, R.id.goodslist) == 8);
    }
}
