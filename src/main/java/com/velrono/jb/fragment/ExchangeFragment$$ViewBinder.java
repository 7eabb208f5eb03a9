/*
 * Connects three views of an ExchangeFragment's inflated layout to its fields and sends
 * search-icon taps to its click handler; bind must run before those fields are used, and unbind
 * clears them again.
 */
package com.velrono.jb.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrono.jb.R;
import com.velrono.jb.view.NoScrollGridView;

public class ExchangeFragment$$ViewBinder<T extends com.velrono.jb.fragment.ExchangeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goodslist, "field 'goodslist'");
    target.goodslist = finder.castView(view, R.id.goodslist, "field 'goodslist'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    // Taps reach onViewClicked only through this debouncing wrapper, and the tapped view is passed
    // on so the handler's switch can match its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_list, "field 'goodsList'");
    target.goodsList = finder.castView(view, R.id.goods_list, "field 'goodsList'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, the fragment's three view fields are null until bind runs again.
    target.goodslist = null;
    target.ivSearch = null;
    target.goodsList = null;
  }
}
