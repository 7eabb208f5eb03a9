/*
 * Connects ChangeLoginPswActivity's layout to its six view fields. bind looks up and casts the
 * back button, the title, the three password inputs and the confirm button. Clicks on both buttons
 * go to the single onViewClicked(View), which tells them apart by id, and unbind nulls the same
 * six fields.
 */
package com.velrono.jb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrono.jb.R;

public class ChangeLoginPswActivity$$ViewBinder<T extends ChangeLoginPswActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view p0 is passed on so the shared handler can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.login_pasw, "field 'loginPasw'");
    target.loginPasw = finder.castView(view, R.id.login_pasw, "field 'loginPasw'");
    view = finder.findRequiredView(source, R.id.et_paypsw, "field 'etPaypsw'");
    target.etPaypsw = finder.castView(view, R.id.et_paypsw, "field 'etPaypsw'");
    view = finder.findRequiredView(source, R.id.et_paypsw_again, "field 'etPaypswAgain'");
    target.etPaypswAgain = finder.castView(view, R.id.et_paypsw_again, "field 'etPaypswAgain'");
    // Like the back button, the confirm button goes through a debouncing listener that ignores a
    // click arriving right after another, before it re-enables.
    view = finder.findRequiredView(source, R.id.sure_change_forget, "field 'sureChangeForget' and method 'onViewClicked'");
    target.sureChangeForget = finder.castView(view, R.id.sure_change_forget, "field 'sureChangeForget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.title = null;
    target.loginPasw = null;
    target.etPaypsw = null;
    target.etPaypswAgain = null;
    target.sureChangeForget = null;
  }
}
