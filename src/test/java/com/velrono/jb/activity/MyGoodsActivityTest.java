/*
 * Drives the seller's goods screens. seller() sets up a store and a logged-in seller, the goods
 * screen's five status tabs are read from its ViewPager, and open() builds whichever activity the
 * last tap started from that intent. The publish test walks the add screen from an empty-name
 * refusal through pictures picked with pickImage(), a class from the sort screen and prices, then
 * finds the new goods under review after a resume. The other tests use pull() and answersArrive()
 * to make reloads and paging fail, switch tabs or leave mid-load, and check that paging goes on
 * past a failure and past the end.
 */
package com.velrono.jb.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Map;

import shopserver.Model;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J54 my goods by status and one goods, J55 publish a goods. */
@RunWith(RobolectricTestRunner.class)
public class MyGoodsActivityTest {

    @After
    public void clicksAgain() {
        // Runs after every test to drain work still posted on the main looper.
        shadowOf(getMainLooper()).idle();
    }

    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling after each click lets posted work, such as the next activity start or a toast,
        // happen before the caller checks.
        shadowOf(getMainLooper()).idle();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        // Takes the intent the last click started; checking its class first fails clearly if the
        // tap opened something else.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the view that opens the gallery and gives back a picture, as the gallery would. */
    static void pickImage(Activity screen, int id) throws Exception {
        // The picture bytes come from a PNG file read relative to the working directory.
        byte[] png = Files.readAllBytes(Paths.get("stubs/shop-server/placeholder.png"));
        // nanoTime makes each pick a new content uri, so a second pick in the same test gets its
        // own stream.
        Uri uri = Uri.parse("content://gallery/" + System.nanoTime());
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png));
        tap(screen, id);
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Delivers the result to the screen as the gallery would, with the uri the screen then
        // reads through the content resolver.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** A fresh seller with a store, its id in prefs as the person tab leaves it. */
    static Map<String, String> seller(String... fieldValues) throws Exception {
        Map<String, String> store = StandIn.start().model.insert("store", "storeName", "小店", "storePhone", "05550100088",
                "storeStatus", "0");
        Map<String, String> u = StandIn.login("userType", "1", "isOpen", "1", "storeId", store.get("id"));
        // Extra arguments are read as name and value pairs into the returned user map; an odd
        // count runs past the array.
        for (int i = 0; i < fieldValues.length; i += 2) u.put(fieldValues[i], fieldValues[i + 1]);
        // commit writes the prefs synchronously, so the storeId is there before any screen is
        // built.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("storeId", store.get("id")).commit();
        return u;
    }

    private static ListView tab(ViewPager pages, int i) {
        return ((PullToRefreshListView) ((FragmentTabPagerAdapter) pages.getAdapter()).getItem(i).getView()
                .findViewById(R.id.list)).getRefreshableView();
    }

    @Test
    public void publishesAGoodsThatThenWaitsUnderReview() throws Exception {
        Model m = StandIn.start().model;
        String store = seller().get("storeId");
        m.insert("goods", "storeId", store, "name", "在售茶", "storePrice", "20.00", "free", "1.00", "goodsStatus", "0");
        m.insert("goods", "storeId", store, "name", "退回茶", "storePrice", "18.00", "free", "0.90", "goodsStatus", "-2",
                "reason", "图片模糊");
        ActivityController<MyGoodsActivity> controller = Robolectric.buildActivity(MyGoodsActivity.class).setup();
        MyGoodsActivity goods = controller.get();
        ViewPager pages = goods.findViewById(R.id.tab_vp);
        // Tab 0 holds both goods, and tab 4 holds the one with goodsStatus -2.
        StandIn.waitFor(() -> tab(pages, 0).getChildCount() == 2 && tab(pages, 4).getChildCount() == 1);
        assertEquals("退回茶", text(tab(pages, 4).getChildAt(0), R.id.goods_name));
        assertEquals("未通过", text(tab(pages, 4).getChildAt(0), R.id.status));
        assertEquals("原因：图片模糊", text(tab(pages, 4).getChildAt(0), R.id.reason));
        // Tab 3 is empty until a goods is published, after which it holds the goods under review.
        assertEquals(0, tab(pages, 3).getChildCount());
        tab(pages, 4).getChildAt(0).performClick(); // its fee proportion was never set
        MyGoodsDetailActivity returned = open(goods, MyGoodsDetailActivity.class);
        // Waits for the detail screen to fill its name field, which happens after setup.
        StandIn.waitFor(() -> text(returned.getWindow().getDecorView(), R.id.et_store_name).equals("退回茶"));

        tap(goods, R.id.add);
        AddGoodsActivity add = open(goods, AddGoodsActivity.class);
        tap(add, R.id.sure);
        // Tapping publish with no name is refused with this toast.
        assertEquals("商品名称不能为空！", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.et_store_name)).setText("新发布的茶");
        pickImage(add, R.id.iv_goods_list);
        tap(add, R.id.choose_goods_type);
        SortActivity sort = open(add, SortActivity.class);
        GridView classes = sort.findViewById(R.id.goodslist);
        // The sort grid shows two classes; picking the first fills in 茶叶 and closes the sort
        // screen.
        StandIn.waitFor(() -> classes.getChildCount() == 2);
        classes.getChildAt(0).performClick();
        assertEquals(true, sort.isFinishing());
        assertEquals("茶叶", text(add.getWindow().getDecorView(), R.id.goods_type));
        ((TextView) add.findViewById(R.id.et_jinhuo_price)).setText("30");
        ((TextView) add.findViewById(R.id.et_sale_price)).setText("40");
        // A sale price of 40 gives a fee of 2.00, which is 5.0% of 40; the wait covers a fee that
        // is not filled in at once.
        StandIn.waitFor(() -> "2.00(5.0%)".equals(text(add.getWindow().getDecorView(), R.id.service_price)));
        ((TextView) add.findViewById(R.id.et_stock_number)).setText("10");
        pickImage(add, R.id.iv_particulars_goods_list);
        StandIn.waitFor(() -> ((GridView) add.findViewById(R.id.goods_particulars_image_list)).getChildCount() == 1
                && ((GridView) add.findViewById(R.id.goods_image_list)).getChildCount() == 1);
        tap(add, R.id.sure);
        // The add screen finishes once publishing succeeds.
        StandIn.waitFor(add::isFinishing);
        assertEquals("发布成功,等待审核", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming makes the goods screen reload, so the new goods shows under review
        // and tab 0 grows from two rows to three.
        controller.pause().resume();
        StandIn.waitFor(() -> tab(pages, 3).getChildCount() == 1 && tab(pages, 0).getChildCount() == 3);
        View row = tab(pages, 3).getChildAt(0);
        assertEquals("审核中", text(row, R.id.status));
        assertEquals("¥40.00", text(row, R.id.price));
        // The row's fee matches the 2.00 computed on the add screen.
        assertEquals("服务费 2.00", text(row, R.id.fuwufei));
        row.performClick();
        MyGoodsDetailActivity detail = open(goods, MyGoodsDetailActivity.class);
        StandIn.waitFor(() -> text(detail.getWindow().getDecorView(), R.id.goods_type).equals("茶叶"));
        assertEquals("新发布的茶", text(detail.getWindow().getDecorView(), R.id.et_store_name));
        assertEquals("2.00(5.0%)", text(detail.getWindow().getDecorView(), R.id.service_price));
        // The detail screen shows the one detail picture picked when publishing.
        assertEquals(1, ((GridView) detail.findViewById(R.id.goods_particulars_image_list)).getChildCount());
    }

    /** A drag down from the list's top (dy > 0) or up from its end, once the last pull's spinner has closed. */
    private static void pull(PullToRefreshListView list, int dy) {
        // Puts the list at the edge the drag starts from, then gives the previous spinner a second
        // to close before the drag.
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
        // Advances the looper 4 s in all across forty rounds, sleeping between them so answers
        // from other threads can be posted.
        for (int i = 0; i < 40; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /**
     * The PullToRefreshListView of tab i, which pull() drags; tab() returns the list inside it.
     */
    private static PullToRefreshListView pulled(ViewPager pages, int i) {
        return (PullToRefreshListView) ((FragmentTabPagerAdapter) pages.getAdapter()).getItem(i).getView()
                .findViewById(R.id.list);
    }

    private static void onSale(String store) throws Exception {
        StandIn.start().model.insert("goods", "storeId", store, "name", "在售茶", "storePrice", "20.00", "free", "1.00",
                "goodsStatus", "0");
    }

    @Test
    public void goodsPulledDownSwitchedOrLeftWhileTheyLoad() throws Exception {
        onSale(seller().get("storeId"));
        ActivityController<MyGoodsActivity> screen = Robolectric.buildActivity(MyGoodsActivity.class).setup();
        ViewPager pages = screen.get().findViewById(R.id.tab_vp);
        StandIn.waitFor(() -> tab(pages, 0).getChildCount() == 1 && tab(pages, 1).getChildCount() == 1);
        // a reload that fails leaves none of the old rows on screen
        StandIn.network(false);
        try {
            pull(pulled(pages, 0), 300);
            // Tab 1 is shown while tab 0's failing reload is still in flight.
            pages.setCurrentItem(1);
            answersArrive();
        } finally {
            StandIn.network(true);
        }
        // Both tabs lose their old rows once their loads fail.
        assertEquals(0, tab(pages, 0).getChildCount());
        assertEquals(0, tab(pages, 1).getChildCount());
        pages.setCurrentItem(0);
        // leaving while its answer is still to come
        screen.pause().stop().destroy();
        // The late answers run against the destroyed screen; the test passes only if nothing
        // throws.
        answersArrive();
    }

    @Test
    public void goodsPageOnAfterAFailedPageAndAfterTheEnd() throws Exception {
        String store = seller().get("storeId");
        for (int i = 0; i < 6; i++) onSale(store);
        ViewPager pages = Robolectric.buildActivity(MyGoodsActivity.class).setup().get().findViewById(R.id.tab_vp);
        PullToRefreshListView all = pulled(pages, 0);
        ListAdapter rows = all.getRefreshableView().getAdapter();
        // The first page of the six goods brings five rows.
        StandIn.waitFor(() -> rows.getCount() == 5);
        // the next page fails, and the pull after it asks for that page again
        StandIn.network(false);
        try {
            pull(all, -300);
            answersArrive();
        } finally {
            StandIn.network(true);
        }
        pull(all, -300);
        StandIn.waitFor(() -> rows.getCount() == 6);
        pull(all, -300);
        // This pull goes past the sixth goods, where there is nothing more to load.
        answersArrive();
        // past the end, one more row and a reload: pull-up pages on again
        onSale(store);
        pages.setCurrentItem(1);
        pages.setCurrentItem(0);
        // Switching away and back reloads tab 0 from its first page: five of the seven goods.
        StandIn.waitFor(() -> rows.getCount() == 5);
        pull(all, -300);
        // Seven rows: the five from the reload and the two after them in one more page.
        StandIn.waitFor(() -> rows.getCount() == 7);
    }
}
