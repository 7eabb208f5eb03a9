package com.velrono.jb.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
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

import java.lang.reflect.Field;
import java.util.Map;

import shopserver.Model;

import static org.junit.Assert.assertEquals;

/** J60: the store's evaluations, all and unreplied (its button is hidden in every state, so the screen is opened here). */
@RunWith(RobolectricTestRunner.class)
public class MyEvaluateActivityTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The picture Glide was asked to show in the view. */
    private static Object loaded(View image) throws Exception {
        Field model = GenericRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        return model.get(image.getTag());
    }

    @Test
    public void listsAllAndUnrepliedEvaluations() throws Exception {
        Model m = StandIn.start().model;
        Map<String, String> store = m.insert("store", "storeName", "评价小店", "storeStatus", "0");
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
        StandIn.waitFor(() -> all.getChildCount() == 2 && unreplied.getChildCount() == 1);
        assertEquals("一般", text(all.getChildAt(0), R.id.info));
        assertEquals(View.VISIBLE, all.getChildAt(0).findViewById(R.id.iv_reply).getVisibility());
        assertEquals("http://www.shop.example/img/ev.png", loaded(all.getChildAt(0).findViewById(R.id.iv_reply)));
        assertEquals(View.GONE, all.getChildAt(0).findViewById(R.id.rl_answer).getVisibility());
        assertEquals("官方回复: 谢谢惠顾", text(all.getChildAt(1), R.id.answer));
        assertEquals(View.GONE, all.getChildAt(1).findViewById(R.id.rl_hufu).getVisibility());
        assertEquals("137****0002", text(unreplied.getChildAt(0), R.id.username));
        assertEquals(View.VISIBLE, unreplied.getChildAt(0).findViewById(R.id.rl_hufu).getVisibility());
    }
}
