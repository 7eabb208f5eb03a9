/*
 * Exercises the goods list screen against rows put into the shop model returned by
 * StandIn.start(). open() inserts a class, two stores and six goods, starts the list for that
 * class and waits for the first page. names() reads the goods names row by row, skipping the
 * header. tab(), more() and swipeDown() drive the sort and filter tabs, paging and reload the way
 * touch and scrolling would. StandIn.network makes loads fail, so the tests can check error toasts
 * and that a failed page is asked for again; the last test adds the city screen, whose pick
 * filters this list and seeds the next one.
 */
package com.velrono.jb.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velrono.jb.AddressSearchActivity;
import com.velrono.jb.R;
import com.velrono.jb.StandIn;
import com.velrono.jb.service.CityService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import shopserver.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J05 the goods list (sorting, price filter, paging, a row opens the goods) and J06 the city it is filtered by. */
@RunWith(RobolectricTestRunner.class)
public class MainListActivityTest {
    /**
     * Set by open(); every helper reads the screen through it.
     */
    private MainListActivity list;
    /**
     * The RecyclerView inside the pull-to-refresh layout, found by open() by scanning that
     * layout's children.
     */
    private RecyclerView rows;

    /** A fresh class of six goods 筛测1..6 (prices 50 30 10 60 40 20, sales 4 1 5 2 6 3): 1-5 sold in 北京, 6 in 合肥. */
    private void open() throws Exception {
        Model m = StandIn.start().model;
        Map<String, String> c = m.insert("goods_class", "parentId", "-1", "className", "测试类", "type", "1");
        String beijing = m.insert("store", "storeName", "京店", "areaId", "110100").get("id");
        String hefei = m.insert("store", "storeName", "肥店", "areaId", "340100").get("id");
        for (int i = 1; i <= 6; i++) {
            // Worked values: i*5%7 gives 5 3 1 6 4 2, so with "0.00" appended the prices are 50.00
            // 30.00 10.00 60.00 40.00 20.00; i*4%7 gives sales 4 1 5 2 6 3. Only goods 6 goes to
            // the store with the other area id.
            m.insert("goods", "storeId", i < 6 ? beijing : hefei, "classId", c.get("id"), "name", "筛测" + i,
                    "storePrice", i * 5 % 7 + "0.00", "salesVolume", String.valueOf(i * 4 % 7), "goodsStatus", "0");
        }
        list = Robolectric.buildActivity(MainListActivity.class, new Intent()
                .putExtra("title", "测试类").putExtra("id", c.get("id")).putExtra("type", "1")).setup().get();
        ViewGroup pull = list.findViewById(R.id.goods_list_recycler_view);
        for (int i = 0; i < pull.getChildCount(); i++) {
            if (pull.getChildAt(i) instanceof RecyclerView) rows = (RecyclerView) pull.getChildAt(i);
        }
        // Six items means the header plus the first five goods, so the first page holds five.
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == 6);
    }

    private void tab(int i) throws Exception {
        ((ViewGroup) ((ViewGroup) list.findViewById(R.id.tablayout)).getChildAt(0)).getChildAt(i).performClick();
    }

    /** The goods names the list shows, the header row left out. */
    private String names(int count) throws Exception {
        // The header sits at position 0, so count goods need count + 1 items.
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == count + 1);
        StringBuilder b = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            // Scrolling first makes the row bound; a row off screen has no view holder to read.
            rows.scrollToPosition(i);
            // A final copy is needed because the lambda can't capture the changing loop variable.
            final int at = i;
            StandIn.waitFor(() -> rows.findViewHolderForAdapterPosition(at) != null);
            b.append(((TextView) rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.goods_name))
                    .getText().toString().replace("筛测", ""));
        }
        return b.toString();
    }

    /** Scrolls from the top to the end, as a person loads the next page. */
    private void more() throws Exception {
        rows.scrollToPosition(0);
        // Waiting for offset 0 makes the following scroll a real move to the end even if the list
        // was already at the bottom, so the load-more check sees movement.
        StandIn.waitFor(() -> rows.computeVerticalScrollOffset() == 0);
        rows.scrollBy(0, 10000);
    }

    /** A swipe down at the top of the list, as a person reloads it. */
    private void swipeDown() {
        View pull = list.findViewById(R.id.goods_list_recycler_view);
        long t = SystemClock.uptimeMillis();
        int[] steps = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < steps.length; i++) {
            // Events 10 ms apart move the finger at x 100 from y 100 to 500 to 900 and lift it at
            // 900, an 800-pixel drag down.
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, steps[i], 100, 100 + Math.min(i, 2) * 400, 0));
        }
    }

    @Test
    public void reloadsAndRetriesAFailedPage() throws Exception {
        open();
        swipeDown();
        // scrolled on while page 1 reloads
        rows.scrollBy(0, 2000);
        // Still five rows in order after the reload and the scroll, so the overlapping loads
        // neither repeat nor drop any goods.
        assertEquals("12345", names(5));
        StandIn.network(false);
        try {
            more();
            // With the network off, the next page fails with this toast; the finally restores the
            // network even if the wait times out.
            StandIn.waitFor(() -> "请检查您的网络状况".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            StandIn.network(true);
        }
        more();
        // The failed page is asked for again, so goods 6 arrives.
        assertEquals("123456", names(6));
    }

    @Test
    public void aRefusedFilterStillEndsTheReload() throws Exception {
        open();
        tab(4);
        Dialog filter = ShadowDialog.getLatestDialog();
        ((EditText) filter.findViewById(R.id.low_price)).setText(".");
        ((EditText) filter.findViewById(R.id.high_price)).setText("40");
        // With "." as the low price the filter is refused, and the reload that follows must still
        // end its spinner.
        filter.findViewById(R.id.sure).performClick();
        swipeDown();
        SwipeRefreshLayout pull = list.findViewById(R.id.goods_list_recycler_view);
        assertTrue(pull.isRefreshing());
        // The spinner stopping is the whole check; a reload that never ends times out here.
        StandIn.waitFor(() -> !pull.isRefreshing());
    }

    @Test
    public void sortsFiltersPagesAndOpensAGoods() throws Exception {
        open();
        assertEquals("12345", names(5));
        more();
        assertEquals("123456", names(6));
        more();
        // A third page has nothing, so the screen shows this toast instead of adding rows.
        StandIn.waitFor(() -> "没有数据了".equals(ShadowToast.getTextOfLatestToast()));
        tab(1);
        // By sales, highest first: goods 5 (6), 3 (5), 1 (4), 6 (3), 4 (2); goods 2, with 1 sale,
        // falls to the second page.
        assertEquals("53164", names(5));
        tab(2);
        // The first tap on price sorts low to high: 3 (10), 6 (20), 2 (30), 5 (40), 1 (50).
        assertEquals("36251", names(5));
        tab(2);
        // A second tap reverses it: 4 (60), 1 (50), 5 (40), 2 (30), 6 (20).
        assertEquals("41526", names(5));
        tab(4);
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.sure).performClick();
        // Confirming with both price fields empty is refused with this toast.
        assertEquals("请输入正确的价格", ShadowToast.getTextOfLatestToast());
        ((EditText) filter.findViewById(R.id.low_price)).setText("20");
        ((EditText) filter.findViewById(R.id.high_price)).setText("40");
        filter.findViewById(R.id.sure).performClick();
        // Prices from 20 to 40 inclusive keep goods 2 (30), 5 (40) and 6 (20).
        assertEquals("256", names(3));
        // Position 1 is the first goods row after the header.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.goods).performClick();
        Intent goods = shadowOf(list).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        // The type extra given to the list is passed on to the goods page and to search.
        assertEquals("1", goods.getStringExtra("type"));
        list.findViewById(R.id.iv_search).performClick();
        assertEquals("1", shadowOf(list).getNextStartedActivity().getStringExtra("type"));
        // ButterKnife takes clicks again once the looper has run
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickedCityFiltersTheList() throws Exception {
        open();
        // the city table as the app's start fills it
        Robolectric.buildService(CityService.class).create().startCommand(0, 1);
        // Waits until the iscun flag in the user prefs turns true, which the test takes as the
        // city table being filled.
        StandIn.waitFor(() -> list.getSharedPreferences("user", Context.MODE_PRIVATE).getBoolean("iscun", false));
        tab(3);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(AddressSearchActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<AddressSearchActivity> city = Robolectric.buildActivity(AddressSearchActivity.class, intent)
                .create().start().postCreate(null).resume();
        city.get().findViewById(R.id.choose).performClick(); // no picker while the cities are still being read
        assertEquals(null, ShadowDialog.getLatestDialog());
        // Making the screen visible lets it read the cities, and the toast marks the end of that.
        city.visible();
        StandIn.waitFor(() -> "解析数据成功".equals(ShadowToast.getTextOfLatestToast()));
        city.get().findViewById(R.id.choose).performClick();
        // The confirm button is reached by position in the picker's view tree: the third child two
        // levels under the content root.
        View sure = ((ViewGroup) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content))
                .getChildAt(0)).getChildAt(0)).getChildAt(2);
        // Confirming without scrolling takes the picker's starting city, which the next assertion
        // expects to be 北京市.
        sure.performClick();
        assertEquals("北京市", ((TextView) city.get().findViewById(R.id.choose)).getText().toString());
        city.get().findViewById(R.id.sure).performClick();
        city.destroy();
        // Goods 6 belongs to the store outside the picked city, so only goods 1 to 5 remain.
        assertEquals("12345", names(5));
        TextView label = ((ViewGroup) ((ViewGroup) list.findViewById(R.id.tablayout)).getChildAt(0)).getChildAt(3)
                .findViewById(R.id.textView);
        // The tab shows the shortened name, while the next list below starts from the stored full
        // name.
        assertEquals("北京", label.getText().toString());
        // the picked city is the one the next list and the city screen start from
        MainListActivity next = Robolectric.buildActivity(MainListActivity.class, new Intent()
                .putExtra("title", "测试类").putExtra("id", "1").putExtra("type", "1")).setup().get();
        assertEquals("北京市", ((TextView) ((ViewGroup) ((ViewGroup) next.findViewById(R.id.tablayout)).getChildAt(0))
                .getChildAt(3).findViewById(R.id.textView)).getText().toString());
    }
}
