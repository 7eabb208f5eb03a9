// A small stand-in for Android-PullToRefresh's PullToRefreshBase, written from this app's calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v4.widget.ListViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

/**
 * Holds one scrolling view that fills it. A drag down while that view is at its top (Mode BOTH),
 * or a drag up while it is at its end, is taken from it; released at least PULL_DP from where it
 * started, it calls the listener once, and further pulls are ignored until onRefreshComplete.
 * Taps and ordinary scrolling stay with the wrapped view.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        /** Only a pull up at the end (load more). */
        PULL_FROM_END,
        /** Pull down at the top (refresh) and pull up at the end (load more). */
        BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** How far the finger must travel before a released pull counts. */
    private static final int PULL_DP = 48;

    private final T mRefreshableView;
    private final int mTouchSlop;
    private final int mPullDistance;
    private Mode mMode = Mode.BOTH;
    private OnRefreshListener2<T> mListener;
    private boolean mRefreshing;
    private float mDownY;
    private int mPulling; // 0 none, 1 down from the top, -1 up from the end

    PullToRefreshBase(Context context, AttributeSet attrs, T refreshableView) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mRefreshableView = refreshableView;
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullDistance = (int) (PULL_DP * context.getResources().getDisplayMetrics().density);
    }

    /** A child written inside this view in a layout becomes the wrapped ScrollView's content. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mRefreshableView instanceof ScrollView) {
            ((ScrollView) mRefreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener = listener;
    }

    public void onRefreshComplete() {
        mRefreshing = false;
    }

    private boolean canScroll(int direction) {
        if (mRefreshableView instanceof ListView) {
            return ListViewCompat.canScrollList((ListView) mRefreshableView, direction);
        }
        return mRefreshableView.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mRefreshing || mListener == null) {
                    break;
                }
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && mMode == Mode.BOTH && !canScroll(-1)) {
                    mPulling = 1;
                } else if (dy < -mTouchSlop && !canScroll(1)) {
                    mPulling = -1;
                }
                break;
        }
        return mPulling != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mPulling == 0) {
            return false;
        }
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The content follows the finger at half speed while pulled.
                mRefreshableView.setTranslationY(mPulling > 0 ? Math.max(dy, 0) / 2 : Math.min(dy, 0) / 2);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mRefreshableView.setTranslationY(0);
                int pulling = mPulling;
                mPulling = 0;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && !mRefreshing
                        && Math.abs(dy) >= mPullDistance && dy * pulling > 0) {
                    mRefreshing = true;
                    if (pulling > 0) {
                        mListener.onPullDownToRefresh(this);
                    } else {
                        mListener.onPullUpToRefresh(this);
                    }
                }
                break;
        }
        return true;
    }
}
