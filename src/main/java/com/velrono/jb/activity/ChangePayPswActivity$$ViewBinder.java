/*
 * Connects the change-pay-password screen's views to ChangePayPswActivity's fields and sends
 * clicks on the back arrow and both confirm buttons to the activity's single onViewClicked
 * handler, which tells them apart by view id. bind runs once after the layout is inflated: it
 * looks up each id in source through the finder and casts the view to the field's declared type.
 * unbind later clears every field that bind set.
 */
package com.velrono.jb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrono.jb.R;

public class ChangePayPswActivity$$ViewBinder<T extends com.velrono.jb.activity.ChangePayPswActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description in its message if the id is absent from the
    // layout, so each id bound here must exist in activity_change_pay_psw.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener drops a second click that arrives before the next frame, so a quick
    // double tap on a button reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners forward to the same method, and the clicked view passed along is the
        // only thing that tells the cases apart.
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
    view = finder.findRequiredView(source, R.id.sure_install_pay, "field 'sureInstallPay' and method 'onViewClicked'");
    target.sureInstallPay = finder.castView(view, R.id.sure_install_pay, "field 'sureInstallPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.install_paypsw, "field 'installPaypsw'");
    target.installPaypsw = finder.castView(view, R.id.install_paypsw, "field 'installPaypsw'");
    view = finder.findRequiredView(source, R.id.pasw, "field 'pasw'");
    target.pasw = finder.castView(view, R.id.pasw, "field 'pasw'");
    view = finder.findRequiredView(source, R.id.et_newpsw, "field 'etNewpsw'");
    target.etNewpsw = finder.castView(view, R.id.et_newpsw, "field 'etNewpsw'");
    view = finder.findRequiredView(source, R.id.et_newpsw_again, "field 'etNewpswAgain'");
    target.etNewpswAgain = finder.castView(view, R.id.et_newpsw_again, "field 'etNewpswAgain'");
    view = finder.findRequiredView(source, R.id.sure_chang_pay, "field 'sureChangPay' and method 'onViewClicked'");
    target.sureChangPay = finder.castView(view, R.id.sure_chang_pay, "field 'sureChangPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This panel and installPaypsw are the two alternatives that onCreate shows or hides according
    // to the launch type.
    view = finder.findRequiredView(source, R.id.rl_change_pay_psw, "field 'rlChangePayPsw'");
    target.rlChangePayPsw = finder.castView(view, R.id.rl_change_pay_psw, "field 'rlChangePayPsw'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners stay on the views and still reference target
    // until those views are released.
    target.ivBack = null;
    target.title = null;
    target.loginPasw = null;
    target.etPaypsw = null;
    target.etPaypswAgain = null;
    target.sureInstallPay = null;
    target.installPaypsw = null;
    target.pasw = null;
    target.etNewpsw = null;
    target.etNewpswAgain = null;
    target.sureChangPay = null;
    target.rlChangePayPsw = null;
  }
}
