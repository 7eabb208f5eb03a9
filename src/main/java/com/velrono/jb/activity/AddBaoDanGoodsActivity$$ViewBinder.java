/*
 * Connects the goods screen's back button and goods list to the activity's fields, sends
 * back-button taps to the activity's no-argument click handler, and clears both fields again on
 * unbind.
 */
package com.velrono.jb.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velrono.jb.R;

public class AddBaoDanGoodsActivity$$ViewBinder<T extends com.velrono.jb.activity.AddBaoDanGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if iv_back is absent from the layout; the description string names
    // the field and method for that error message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener ignores taps that arrive while a click is still being handled, so a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(
          );
        }
      });
    view = finder.findRequiredView(source, R.id.lv_goods, "field 'lvGoods'");
    target.lvGoods = finder.castView(view, R.id.lv_goods, "field 'lvGoods'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.lvGoods = null;
  }
}
