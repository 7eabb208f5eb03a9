/*
 * Connects MyGoodsActivity's five annotated fields to the views of its layout. Clicks on both the
 * back button and the add button go to the single onViewClicked(View) method. Each id is resolved
 * with findRequiredView, which fails if the view is absent, and is cast to the field's type.
 * unbind nulls all five fields.
 */
package com.velrono.jb.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrono.jb.R;

public class MyGoodsActivity$$ViewBinder<T extends MyGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed on, so onViewClicked can choose its action by view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    // Each button gets its own debouncing listener, which drops a click that arrives before the
    // previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.tab_vp, "field 'tabVp'");
    target.tabVp = finder.castView(view, R.id.tab_vp, "field 'tabVp'");
    view = finder.findRequiredView(source, R.id.activity_my_goods, "field 'activityMyGoods'");
    target.activityMyGoods = finder.castView(view, R.id.activity_my_goods, "field 'activityMyGoods'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.add = null;
    target.tab = null;
    target.tabVp = null;
    target.activityMyGoods = null;
  }
}
