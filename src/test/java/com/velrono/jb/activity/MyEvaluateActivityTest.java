/*
 * Opens the store evaluations screen as a seller and reads its two tabs, all and unreplied, from
 * the ViewPager's adapter as PullToRefreshListViews. The first test checks which parts of each row
 * are shown, and which picture Glide was given, read by reflection. The other two use pull() to
 * drag a list down to reload or up to page on, and StandIn.network to make those loads fail.
 * answersArrive() runs the main looper long enough for the answers to land, including after the
 * screen is destroyed.
 */
package com.velrono.jb.activity;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.request.GenericRequest;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velrono.jb.R;
import com.velrono.jb.StandIn;
import com.velrono.jb.adapter.FragmentTabPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import shopserver.Model;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J60: the store's evaluations, all and unreplied (its button is hidden in every state, so the screen is opened here). */
@RunWith(RobolectricTestRunner.class)
public class MyEvaluateActivityTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The picture Glide was asked to show in the view. */
    private static Object loaded(View image) throws Exception {
        // The request Glide keeps as the view's tag holds what it was asked to load in a private
        // field named model, so reflection reads that field.
        Field model = GenericRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        return model.get(image.getTag());
    }

    @Test
    public void listsAllAndUnrepliedEvaluations() throws Exception {
        Model m = StandIn.start().model;
        Map<String, String> store = m.insert("store", "storeName", "评价小店", "storeStatus", "0");
        // The seller logs in with this store's id, and the screen lists the evaluations of that
        // store.
        StandIn.login("userType", "1", "isOpen", "1", "storeId", store.get("id"));
        m.insert("evaluation", "storeId", store.get("id"), "userName", "137****0001", "info", "很好喝",
                "photo", "http://www.shop.example/img/u1.png", "reply", "谢谢惠顾", "replyStatus", "1", "evaluatePhotos", "");
        m.insert("evaluation", "storeId", store.get("id"), "userName", "137****0002", "info", "一般",
                "photo", "http://www.shop.example/img/u2.png", "replyStatus", "0",
                "evaluatePhotos", "http://www.shop.example/img/ev.png");
        MyEvaluateActivity screen = Robolectric.buildActivity(MyEvaluateActivity.class).setup().get();
        FragmentTabPagerAdapter tabs = (FragmentTabPagerAdapter) ((ViewPager) screen.findViewById(R.id.tab_vp)).getAdapter();
        ListView all = ((PullToRefreshListView) tabs.getItem(0).getView().findViewById(R.id.list)).getRefreshableView();
        ListView unreplied = ((PullToRefreshListView) tabs.getItem(1).getView().findViewById(R.id.list)).getRefreshableView();
        // Only the second evaluation has replyStatus 0, so the unreplied tab shows one row against
        // two in all.
        StandIn.waitFor(() -> all.getChildCount() == 2 && unreplied.getChildCount() == 1);
        // Row 0 is the evaluation inserted second.
        assertEquals("一般", text(all.getChildAt(0), R.id.info));
        assertEquals(View.VISIBLE, all.getChildAt(0).findViewById(R.id.iv_reply).getVisibility());
        // Here iv_reply shows the evaluation's own photo.
        assertEquals("http://www.shop.example/img/ev.png", loaded(all.getChildAt(0).findViewById(R.id.iv_reply)));
        assertEquals(View.GONE, all.getChildAt(0).findViewById(R.id.rl_answer).getVisibility());
        assertEquals("官方回复: 谢谢惠顾", text(all.getChildAt(1), R.id.answer));
        // The replied row hides rl_hufu, while the unreplied row checked below shows it.
        assertEquals(View.GONE, all.getChildAt(1).findViewById(R.id.rl_hufu).getVisibility());
        assertEquals("137****0002", text(unreplied.getChildAt(0), R.id.username));
        assertEquals(View.VISIBLE, unreplied.getChildAt(0).findViewById(R.id.rl_hufu).getVisibility());
    }

    /** A drag down from the list's top (dy > 0) or up from its end, once the last pull's spinner has closed. */
    private static void pull(PullToRefreshListView list, int dy) {
        // Selecting the first or last row puts the list at the edge the drag starts from; the
        // one-second idle lets the spinner from the previous pull close.
        list.getRefreshableView().setSelection(dy > 0 ? 0 : list.getRefreshableView().getCount() - 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        long t = SystemClock.uptimeMillis();
        int[] drag = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < drag.length; i++) {
            // For dy 300 the finger goes from y 300 to 450 to 600 and lifts at 600; for -300 it
            // goes 300, 150, 0 and lifts at 0.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i, drag[i], 100, 300 + Math.min(i, 2) * dy / 2, 0));
        }
    }

    /** Runs the main looper while the answers already asked for come in. */
    private static void answersArrive() throws Exception {
        // Forty rounds advance the looper 4 s in all and sleep at least 2 s, leaving time for work
        // off the main thread to post its answers in between.
        for (int i = 0; i < 40; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** The 全部 tab of the screen, opened for a seller whose store has that many evaluations. */
    private static PullToRefreshListView all(ActivityController<MyEvaluateActivity> screen, int evaluations) throws Exception {
        // Each call starts from StandIn.start(), so every test builds its own seller and store.
        Model m = StandIn.start().model;
        Map<String, String> store = m.insert("store", "storeName", "评价小店", "storeStatus", "0");
        StandIn.login("userType", "1", "isOpen", "1", "storeId", store.get("id"));
        for (int i = 0; i < evaluations; i++) {
            m.insert("evaluation", "storeId", store.get("id"), "userName", "137****0001", "info", "很好喝",
                    "photo", "http://www.shop.example/img/u1.png", "replyStatus", "0", "evaluatePhotos", "");
        }
        // Setup runs only after the rows exist, so the first load already sees them.
        screen.setup();
        return (PullToRefreshListView) ((FragmentTabPagerAdapter) ((ViewPager) screen.get().findViewById(R.id.tab_vp))
                .getAdapter()).getItem(0).getView().findViewById(R.id.list);
    }

    @Test
    public void evaluationsPulledDownOrLeftWhileTheyLoad() throws Exception {
        ActivityController<MyEvaluateActivity> screen = Robolectric.buildActivity(MyEvaluateActivity.class);
        PullToRefreshListView all = all(screen, 1);
        StandIn.waitFor(() -> all.getRefreshableView().getChildCount() == 1);
        // a reload that fails leaves none of the old rows on screen
        StandIn.network(false);
        try {
            pull(all, 300);
            answersArrive();
        } finally {
            StandIn.network(true);
        }
        // The failed reload empties the list instead of keeping the row from before.
        assertEquals(0, all.getRefreshableView().getChildCount());
        // leaving while an answer and the spinner's close are still to come
        pull(all, 300);
        screen.pause().stop().destroy();
        // The answers that come after destruction run here; the test passes only if they throw
        // nothing.
        answersArrive();
    }

    @Test
    public void evaluationsPageOnAfterAFailedPage() throws Exception {
        PullToRefreshListView all = all(Robolectric.buildActivity(MyEvaluateActivity.class), 6);
        ListAdapter rows = all.getRefreshableView().getAdapter();
        // The count is five after the first page; the sixth evaluation needs a pull up.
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
        // The retried page brings the sixth row.
        StandIn.waitFor(() -> rows.getCount() == 6);
    }
}
