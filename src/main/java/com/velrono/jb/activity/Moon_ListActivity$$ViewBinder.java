/*
 * Connects Moon_ListActivity's annotated fields to the views of its inflated layout and wires the
 * back button. bind looks up each id with findRequiredView, which fails when the layout lacks that
 * view. It then casts the view to the field's type and stores it. unbind nulls the same six fields
 * so the activity stops holding its views.
 */
package com.velrono.jb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velrono.jb.R;

public class Moon_ListActivity$$ViewBinder<T extends Moon_ListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Clicks go through ButterKnife's debouncing listener, which drops a click that arrives before
    // the previous one has been handled, and then call onViewClicked, which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.iv_no, "field 'ivNo'");
    target.ivNo = finder.castView(view, R.id.iv_no, "field 'ivNo'");
    view = finder.findRequiredView(source, R.id.nodata, "field 'nodata'");
    target.nodata = finder.castView(view, R.id.nodata, "field 'nodata'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.title = null;
    target.tab = null;
    target.ivNo = null;
    target.nodata = null;
    target.list = null;
  }
}
