// A small stand-in for LRecyclerView's LRecyclerView, written from this app's calls.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

/**
 * A RecyclerView that calls its OnLoadMoreListener when a scroll comes to rest with its last item
 * in view, once until refreshComplete().
 */
public class LRecyclerView extends RecyclerView {

    private boolean mLoadMoreEnabled = true;
    private boolean mLoading;
    private OnLoadMoreListener mLoadMoreListener;

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        // This stand-in has no refresh header and no refresh listener: nothing to switch.
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /** Ends the current load, so the next scroll to the end loads again. */
    public void refreshComplete() {
        mLoading = false;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mLoading || !mLoadMoreEnabled || mLoadMoreListener == null
                || !(getLayoutManager() instanceof LinearLayoutManager) || getAdapter() == null) {
            return;
        }
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (last == getAdapter().getItemCount() - 1) {
            mLoading = true;
            mLoadMoreListener.onLoadMore();
        }
    }
}
