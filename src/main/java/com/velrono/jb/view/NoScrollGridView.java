/*
 * GridView that always measures to the full height of all its rows, so a scrolling parent does the
 * scrolling.
 */
package com.velrono.jb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/*
* 不滚动的GridView,显示全部高度,用于ScrollView和列表item中
* */
public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec stores the size in 30 bits, so MAX_VALUE >> 2 is the largest size it can
        // hold; with AT_MOST the grid then takes the height its rows need.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
