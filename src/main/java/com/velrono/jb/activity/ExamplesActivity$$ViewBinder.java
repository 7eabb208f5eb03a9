/*
 * Connects ExamplesActivity's fields to the views in its layout by id. Clicks from the back arrow,
 * the mingxi text and the sure button all go to the single onViewClicked(View) handler, which
 * tells them apart by the view's id. bind sets each field once, in layout lookup order, and unbind
 * clears every field that bind set.
 */
package com.velrono.jb.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrono.jb.R;

public class ExamplesActivity$$ViewBinder<T extends com.velrono.jb.activity.ExamplesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with an error naming the given field if the layout lacks
    // that id, so the layout must contain all fifteen ids looked up here.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener ignores a click that comes right after another one, so a fast double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        // The clicked view is passed through so the shared handler can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mingxi, "field 'mingxi' and method 'onViewClicked'");
    target.mingxi = finder.castView(view, R.id.mingxi, "field 'mingxi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.et_amount, "field 'etAmount'");
    target.etAmount = finder.castView(view, R.id.et_amount, "field 'etAmount'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.textView3, "field 'textView3'");
    target.textView3 = finder.castView(view, R.id.textView3, "field 'textView3'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.ll2, "field 'll2'");
    target.ll2 = finder.castView(view, R.id.ll2, "field 'll2'");
    view = finder.findRequiredView(source, R.id.checkbox_regist, "field 'checkboxRegist'");
    target.checkboxRegist = finder.castView(view, R.id.checkbox_regist, "field 'checkboxRegist'");
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.xuzhi, "field 'xuzhi'");
    target.xuzhi = finder.castView(view, R.id.xuzhi, "field 'xuzhi'");
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
    view = finder.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = finder.castView(view, R.id.sure, "field 'sure'");
    // The confirm button uses the same handler, and debouncing means a quick double tap on it is
    // handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_examples, "field 'activityExamples'");
    target.activityExamples = finder.castView(view, R.id.activity_examples, "field 'activityExamples'");
  }

  @Override public void unbind(T target) {
    // Nulling each field releases the view references; the fields must not be used after unbind.
    target.ivBack = null;
    target.mingxi = null;
    target.tab = null;
    target.money = null;
    target.etAmount = null;
    target.ll = null;
    target.textView3 = null;
    target.etPhone = null;
    target.ll2 = null;
    target.checkboxRegist = null;
    target.tv = null;
    target.xuzhi = null;
    target.rl = null;
    target.sure = null;
    target.activityExamples = null;
  }
}
