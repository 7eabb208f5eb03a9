/*
 * Binds StoreDisplayActivity's back arrow, add icon and save button, each sending its debounced
 * click to onViewClicked, where the view id picks the action. It also binds the image GridView,
 * which gets no listener here. unbind clears all four fields.
 */
package com.velrono.jb.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrono.jb.R;

public class StoreDisplayActivity$$ViewBinder<T extends StoreDisplayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The grid is only bound; delete taps are handled inside the activity's adapter rows.
    view = finder.findRequiredView(source, R.id.gv_display, "field 'gvDisplay'");
    target.gvDisplay = finder.castView(view, R.id.gv_display, "field 'gvDisplay'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    // Debouncing drops a repeat tap that comes before the main thread runs again, so a quick
    // double tap on add opens only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = finder.castView(view, R.id.sure, "field 'sure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.gvDisplay = null;
    target.ivAdd = null;
    target.sure = null;
  }
}
