/*
 * Wires OrderActivity's four annotated fields to views in its layout and forwards taps on the back
 * and chat views to onViewClicked, which tells them apart by id.
 */
package com.velrono.jb.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrono.jb.R;

/**
 * Only the back and chat views get listeners. The tab strip and pager are just bound
 * to their fields.
 */
public class OrderActivity$$ViewBinder<T extends OrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the given label if the id is missing from source, so bind must follow
   * setContentView.
   */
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
    view = finder.findRequiredView(source, R.id.chat, "field 'chat' and method 'onViewClicked'");
    target.chat = finder.castView(view, R.id.chat, "field 'chat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.tab_vp, "field 'tabVp'");
    target.tabVp = finder.castView(view, R.id.tab_vp, "field 'tabVp'");
  }

  /**
   * Clears the four fields so the activity stops referencing its views. The two listeners set in
   * bind are not removed.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.chat = null;
    target.tab = null;
    target.tabVp = null;
  }
}
