/*
 * Binds the security center page's four views into SecurityCenterActivity's fields and routes all
 * their clicks to onViewClicked, which tells them apart by view id. bind looks up each view by id
 * in the source, casts it to the field's type and attaches a DebouncingOnClickListener; unbind
 * clears the same four fields.
 */
package com.velrono.jb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrono.jb.R;

public class SecurityCenterActivity$$ViewBinder<T extends SecurityCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so renaming an id in the layout must be matched here and in the @Bind fields.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener ignores further clicks until the main thread has run once more, so
    // a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.change_login_psw, "field 'changeLoginPsw' and method 'onViewClicked'");
    target.changeLoginPsw = finder.castView(view, R.id.change_login_psw, "field 'changeLoginPsw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.change_pay_psw, "field 'changePayPsw' and method 'onViewClicked'");
    target.changePayPsw = finder.castView(view, R.id.change_pay_psw, "field 'changePayPsw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_pay_psw, "field 'forgetPayPsw' and method 'onViewClicked'");
    target.forgetPayPsw = finder.castView(view, R.id.forget_pay_psw, "field 'forgetPayPsw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every bound field so the activity holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.changeLoginPsw = null;
    target.changePayPsw = null;
    target.forgetPayPsw = null;
  }
}
