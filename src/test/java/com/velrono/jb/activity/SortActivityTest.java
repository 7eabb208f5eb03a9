/*
 * Opens the class tree with the extra type "1" and waits for a left list of four top classes and a
 * grid of two subclasses headed by the first class's name. It then taps the second top class and
 * waits until the heading and grid show that class. Finally it taps a grid cell and checks that
 * the MainListActivity intent carries the cell's title and id and passes the same type on.
 */
package com.velrono.jb.activity;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.velrono.jb.R;
import com.velrono.jb.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J04: the class tree as the home page's "更多" opens it; a class opens its goods list. */
@RunWith(RobolectricTestRunner.class)
public class SortActivityTest {

    @Test
    public void browsesClassesAndOpensOne() throws Exception {
        StandIn.start();
        SortActivity sort = Robolectric.buildActivity(SortActivity.class, new Intent().putExtra("type", "1")).setup().get();
        ListView top = sort.findViewById(R.id.lv_class);
        // getChildCount counts only rows that have been laid out, so the wait ends once both
        // adapters have data and the views have drawn it.
        StandIn.waitFor(() -> top.getChildCount() == 4 && ((GridView) sort.findViewById(R.id.goodslist)).getChildCount() == 2);
        assertEquals("土特产", ((TextView) sort.findViewById(R.id.name)).getText().toString());
        // performItemClick at position 1 selects the second top class the way a tap on that row
        // would.
        top.performItemClick(top.getChildAt(1), 1, 0);
        StandIn.waitFor(() -> "食品饮料".equals(((TextView) sort.findViewById(R.id.name)).getText().toString())
                && ((GridView) sort.findViewById(R.id.goodslist)).getChildCount() == 2);
        ((GridView) sort.findViewById(R.id.goodslist)).getChildAt(1).performClick();
        Intent list = shadowOf(sort).getNextStartedActivity();
        assertEquals(MainListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("酒水", list.getStringExtra("title"));
        assertEquals("8", list.getStringExtra("id"));
        assertEquals("1", list.getStringExtra("type"));
    }
}
