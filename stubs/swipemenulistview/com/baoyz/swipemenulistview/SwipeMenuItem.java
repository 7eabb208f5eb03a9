// A small stand-in for the SwipeMenuListView library's SwipeMenuItem, written from this app's calls.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/** One button of a swipe menu: a background, a width in pixels and a title (size in sp). */
public class SwipeMenuItem {

    private final Context mContext;
    private Drawable mBackground;
    int width;
    private String mTitle;
    private int mTitleSize = 14;
    private int mTitleColor = Color.BLACK;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public void setBackground(Drawable background) {
        mBackground = background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setTitleSize(int titleSize) {
        mTitleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        mTitleColor = titleColor;
    }

    /**
     * Draws the item straight onto the list's canvas, the background and then a centred title; the
     * library instead builds a view for each item, which can also show an icon.
     */
    void draw(Canvas canvas, int left, int top, int right, int bottom) {
        if (mBackground != null) {
            mBackground.setBounds(left, top, right, bottom);
            mBackground.draw(canvas);
        }
        if (mTitle != null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(mTitleColor);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTitleSize,
                    mContext.getResources().getDisplayMetrics()));
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(mTitle, (left + right) / 2f, (top + bottom) / 2f - (fm.ascent + fm.descent) / 2, paint);
        }
    }
}
