package com.velrono.jb.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velrono.jb.R;
import com.velrono.jb.StandIn;
import com.velrono.jb.fragment.PersonFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import shopserver.Model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J38 the yuanbao summary from the person tab; J39 its subsidy and promotion lists. */
@RunWith(RobolectricTestRunner.class)
public class MyYuanBaoActivityTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Activity next(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i)
                .setup().get();
    }

    private static ListView rows(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.list)).getRefreshableView();
    }

    @Test
    public void showsTotalsAndRecords() throws Exception {
        Map<String, String> u = StandIn.login("happyFruit", "1234.5");
        Model model = StandIn.start().model;
        model.insert("acer_record", "userId", u.get("id"), "type", "1", "number", "100", "time", "2026-12-01 10:00");
        model.insert("acer_record", "userId", u.get("id"), "type", "1", "number", "50.25", "time", "2026-12-02 10:00");
        PersonFragment.flag = true;
        Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        main.findViewById(R.id.rb_person).performClick();
        StandIn.waitFor(() -> text(main, R.id.buyer_name).equals(u.get("nickName")));
        Activity summary = next(main, R.id.yuanbao);
        StandIn.waitFor(() -> text(summary, R.id.yuanbao).equals("1234.50"));
        assertEquals("150.25", text(summary, R.id.subsidy));
        assertEquals("0.00", text(summary, R.id.offset));

        Activity subsidies = next(summary, R.id.rl_subsidy);
        assertEquals("补贴元宝明细", text(subsidies, R.id.title));
        StandIn.waitFor(() -> rows(subsidies).getChildCount() == 2);
        View newest = rows(subsidies).getChildAt(0);
        assertEquals("补贴元宝", ((TextView) newest.findViewById(R.id.type)).getText().toString());
        assertEquals("50.25", ((TextView) newest.findViewById(R.id.number)).getText().toString());

        // no promotion income yet: the empty view
        Activity promotions = next(summary, R.id.rl_offset);
        assertEquals("推广明细收益", text(promotions, R.id.title));
        StandIn.waitFor(() -> promotions.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
    }
}
