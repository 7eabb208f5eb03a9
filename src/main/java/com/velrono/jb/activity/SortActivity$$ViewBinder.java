/*
 * Binds SortActivity's back arrow, whose debounced click calls the no-argument onViewClicked, and
 * the class ListView, which gets no click binding here because item clicks are set in the
 * activity; unbind clears both fields.
 */
package com.velrono.jb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrono.jb.R;

public class SortActivity$$ViewBinder<T extends SortActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Binding fails if the layout has no lv_class view.
    view = finder.findRequiredView(source, R.id.lv_class, "field 'lvClass'");
    target.lvClass = finder.castView(view, R.id.lv_class, "field 'lvClass'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.lvClass = null;
  }
}
