/*
 * Binds the new-password screen's views to ForgetPsw2Activity's fields and sends taps on the back
 * icon and the finish button to the activity's onViewClicked. bind has to run after the layout is
 * set, because each lookup requires its id to exist. unbind clears the same five fields, so the
 * activity stops holding the views.
 */
package com.velrono.jb.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrono.jb.R;

public class ForgetPsw2Activity$$ViewBinder<T extends com.velrono.jb.activity.ForgetPsw2Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description if the id is absent from the layout, so
    // binding fails at once instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener ignores repeat clicks that come in quick succession, so a double tap
    // on finish does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_newpsw, "field 'etNewpsw'");
    target.etNewpsw = finder.castView(view, R.id.et_newpsw, "field 'etNewpsw'");
    view = finder.findRequiredView(source, R.id.et_newpsw_again, "field 'etNewpswAgain'");
    target.etNewpswAgain = finder.castView(view, R.id.et_newpsw_again, "field 'etNewpswAgain'");
    view = finder.findRequiredView(source, R.id.bt_finish, "field 'btFinish' and method 'onViewClicked'");
    target.btFinish = finder.castView(view, R.id.bt_finish, "field 'btFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_forget_psw2, "field 'activityForgetPsw2'");
    target.activityForgetPsw2 = finder.castView(view, R.id.activity_forget_psw2, "field 'activityForgetPsw2'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.etNewpsw = null;
    target.etNewpswAgain = null;
    target.btFinish = null;
    target.activityForgetPsw2 = null;
  }
}
