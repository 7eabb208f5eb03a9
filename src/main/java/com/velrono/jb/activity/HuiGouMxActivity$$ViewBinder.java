/*
 * Binds HuiGouMxActivity's back icon, header, no-data image and layout, and its pull-to-refresh
 * list. Only the back icon gets a click listener, which calls the no-argument onViewClicked.
 * unbind nulls all five fields.
 */
package com.velrono.jb.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrono.jb.R;

public class HuiGouMxActivity$$ViewBinder<T extends com.velrono.jb.activity.HuiGouMxActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target handler takes no view, because the back icon is its only source.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.iv_no, "field 'ivNo'");
    target.ivNo = finder.castView(view, R.id.iv_no, "field 'ivNo'");
    view = finder.findRequiredView(source, R.id.nodata, "field 'nodata'");
    target.nodata = finder.castView(view, R.id.nodata, "field 'nodata'");
    // The list is only bound here; its refresh listener and adapter are set up in the activity's
    // onCreate.
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tab = null;
    target.ivNo = null;
    target.nodata = null;
    target.list = null;
  }
}
