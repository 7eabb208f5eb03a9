// A small stand-in for LRecyclerView's OnLoadMoreListener, written from this app's calls.
package com.github.jdsjlzx.interfaces;

/** Called when the list has been scrolled to its last item. */
public interface OnLoadMoreListener {
    void onLoadMore();
}
