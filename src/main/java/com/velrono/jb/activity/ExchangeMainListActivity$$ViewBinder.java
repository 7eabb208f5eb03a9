/*
 * Finds the back button, title text, search button and recycler view by id and stores each one in
 * the target's field. Clicks on both buttons go to the single onViewClicked(View) method, which
 * receives the tapped view. unbind nulls the same four fields.
 */
package com.velrono.jb.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrono.jb.R;

public class ExchangeMainListActivity$$ViewBinder<T extends com.velrono.jb.activity.ExchangeMainListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The clicked view is passed on, so onViewClicked can tell the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    // The search button shares the same handler as the back button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_list_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.goods_list_recycler_view, "field 'mRecyclerView'");
  }

  /**
   * Releases the views set in bind so the target no longer keeps them.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvName = null;
    target.ivSearch = null;
    target.mRecyclerView = null;
  }
}
