/*
 * Connects MyCollectActivity's annotated fields to the views of its layout and routes back-button
 * clicks to onViewClicked. Each id is looked up with findRequiredView, which fails if the view is
 * absent, and is then cast to the field's type. unbind clears the four fields so the activity
 * stops referencing its views.
 */
package com.velrono.jb.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrono.jb.R;

public class MyCollectActivity$$ViewBinder<T extends MyCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The click is wrapped in ButterKnife's debouncing listener, so a click that arrives before
    // the previous one is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.tab_vp, "field 'tabVp'");
    target.tabVp = finder.castView(view, R.id.tab_vp, "field 'tabVp'");
    view = finder.findRequiredView(source, R.id.activity_my_collect, "field 'activityMyCollect'");
    target.activityMyCollect = finder.castView(view, R.id.activity_my_collect, "field 'activityMyCollect'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tab = null;
    target.tabVp = null;
    target.activityMyCollect = null;
  }
}
