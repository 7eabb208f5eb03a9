// A small stand-in for the SwipeMenuListView library's SwipeMenuListView, written from this app's calls.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * A ListView whose rows slide left under the finger to show a menu built by the creator for that
 * row. The menu is drawn by the list in the space the row leaves; a tap on one of its items calls
 * the listener and closes the row, a touch anywhere else only closes it. Taps and vertical
 * scrolling go to the rows and the list as usual.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private static final int NONE = 0, LIST = 1, SWIPE = 2, MENU = 3;

    private final int mTouchSlop;
    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mListener;
    private int mGesture = NONE;
    private float mDownX, mDownY;
    private int mDownPosition = INVALID_POSITION;
    private View mRow; // the row being swiped or open
    private int mRowPosition;
    private SwipeMenu mMenu;
    private boolean mOpen;
    private int mMenuIndex;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        mMenuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX(), y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                if (mOpen) {
                    // While a menu is open the whole touch is ours.
                    mMenuIndex = menuIndexAt(x, y);
                    if (mMenuIndex < 0) {
                        close();
                    }
                    mGesture = MENU;
                    return true;
                }
                mGesture = NONE;
                mDownPosition = pointToPosition((int) x, (int) y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mGesture == SWIPE) {
                    mRow.setTranslationX(Math.max(-mMenu.width(), Math.min(0, x - mDownX)));
                    invalidate();
                    return true;
                }
                if (mGesture == MENU) {
                    return true;
                }
                if (mGesture == NONE) {
                    if (Math.abs(y - mDownY) > mTouchSlop) {
                        mGesture = LIST;
                    } else if (x - mDownX < -mTouchSlop && startSwipe()) {
                        // The row and the list forget the touch they have seen so far.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (mGesture == SWIPE) {
                    mGesture = NONE;
                    if (up && mRow.getTranslationX() < -mMenu.width() / 2f) {
                        mRow.setTranslationX(-mMenu.width());
                        mOpen = true;
                        invalidate();
                    } else {
                        close();
                    }
                    return true;
                }
                if (mGesture == MENU) {
                    mGesture = NONE;
                    if (up && mMenuIndex >= 0 && menuIndexAt(x, y) == mMenuIndex) {
                        if (mListener != null) {
                            mListener.onMenuItemClick(mRowPosition, mMenu, mMenuIndex);
                        }
                        close();
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** A row under the finger can slide left, so a parent such as a ViewPager leaves that drag to the list. */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return mOpen || (direction > 0 && mMenuCreator != null && mDownPosition != INVALID_POSITION)
                || super.canScrollHorizontally(direction);
    }

    private boolean startSwipe() {
        if (mMenuCreator == null || mDownPosition == INVALID_POSITION) {
            return false;
        }
        View row = getChildAt(mDownPosition - getFirstVisiblePosition());
        SwipeMenu menu = new SwipeMenu();
        mMenuCreator.create(menu);
        if (row == null || menu.width() == 0) {
            return false;
        }
        mRow = row;
        mRowPosition = mDownPosition;
        mMenu = menu;
        mGesture = SWIPE;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    private void close() {
        if (mRow != null) {
            mRow.setTranslationX(0);
        }
        mRow = null;
        mMenu = null;
        mOpen = false;
        invalidate();
    }

    private int menuIndexAt(float x, float y) {
        if (!mOpen || y < mRow.getTop() || y >= mRow.getBottom()) {
            return -1;
        }
        int left = mRow.getRight() - mMenu.width();
        for (int i = 0; i < mMenu.items.size(); i++) {
            int right = left + mMenu.items.get(i).width;
            if (x >= left && x < right) {
                return i;
            }
            left = right;
        }
        return -1;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mRow == null || mRow.getTranslationX() >= 0) {
            return;
        }
        // The menu follows the row's right edge into view.
        int left = (int) (mRow.getRight() + mRow.getTranslationX());
        canvas.save();
        canvas.clipRect(left, mRow.getTop(), mRow.getRight(), mRow.getBottom());
        for (SwipeMenuItem item : mMenu.items) {
            item.draw(canvas, left, mRow.getTop(), left + item.width, mRow.getBottom());
            left += item.width;
        }
        canvas.restore();
    }
}
