/*
 * Connects MyEvaluateActivity's seven annotated fields to the views of its layout and routes
 * back-button clicks to onViewClicked. bind looks up every id with findRequiredView, which fails
 * when the layout lacks that view, and casts the result to the field's type. Every bound view,
 * including the rating text, the rating bar and its container, must therefore exist in
 * activity_my_evaluate. unbind sets the same seven fields back to null.
 */
package com.velrono.jb.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrono.jb.R;

public class MyEvaluateActivity$$ViewBinder<T extends MyEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.pingfen, "field 'pingfen'");
    target.pingfen = finder.castView(view, R.id.pingfen, "field 'pingfen'");
    view = finder.findRequiredView(source, R.id.rbar_order_evaluate, "field 'rbarOrderEvaluate'");
    target.rbarOrderEvaluate = finder.castView(view, R.id.rbar_order_evaluate, "field 'rbarOrderEvaluate'");
    view = finder.findRequiredView(source, R.id.ll_pf, "field 'llPf'");
    target.llPf = finder.castView(view, R.id.ll_pf, "field 'llPf'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.tab_vp, "field 'tabVp'");
    target.tabVp = finder.castView(view, R.id.tab_vp, "field 'tabVp'");
  }

  /**
   * Called by ButterKnife when the target is unbound. Afterwards the view fields are null, and any
   * code reading them gets null.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.title = null;
    target.pingfen = null;
    target.rbarOrderEvaluate = null;
    target.llPf = null;
    target.tab = null;
    target.tabVp = null;
  }
}
