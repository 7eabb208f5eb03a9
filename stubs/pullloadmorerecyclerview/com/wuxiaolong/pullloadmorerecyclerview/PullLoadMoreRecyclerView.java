// A small stand-in for PullLoadMoreRecyclerView, written from this app's calls.
package com.wuxiaolong.pullloadmorerecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A RecyclerView inside a SwipeRefreshLayout: a swipe down at the top calls onRefresh, a scroll
 * that reaches the last item calls onLoadMore, each once until setPullLoadMoreCompleted().
 */
public class PullLoadMoreRecyclerView extends SwipeRefreshLayout {

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    private final RecyclerView mRecyclerView;
    private PullLoadMoreListener mListener;
    private boolean mLoadingMore;

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy <= 0 || mLoadingMore || isRefreshing() || mListener == null
                        || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (manager.findLastVisibleItemPosition() == manager.getItemCount() - 1) {
                    mLoadingMore = true;
                    mListener.onLoadMore();
                }
            }
        });
    }

    // onRefresh is called as soon as a pull starts the refresh; SwipeRefreshLayout's own listener
    // would wait for the end of its spinner animation.
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean wasRefreshing = isRefreshing();
        boolean handled = super.onTouchEvent(ev);
        refreshStarted(wasRefreshing);
        return handled;
    }

    @Override
    public void onStopNestedScroll(View target) {
        boolean wasRefreshing = isRefreshing();
        super.onStopNestedScroll(target);
        refreshStarted(wasRefreshing);
    }

    private void refreshStarted(boolean wasRefreshing) {
        if (!wasRefreshing && isRefreshing() && mListener != null) {
            mListener.onRefresh();
        }
    }

    /** Lays the items out in one vertical column. */
    public void setLinearLayout() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        mListener = listener;
    }

    /** Ends a refresh or a load-more, so the next one can start. */
    public void setPullLoadMoreCompleted() {
        setRefreshing(false);
        mLoadingMore = false;
    }
}
