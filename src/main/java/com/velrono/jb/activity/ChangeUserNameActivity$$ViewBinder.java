/*
 * Attaches ChangeUserNameActivity's back arrow, finish button, nickname input and root layout to
 * its fields, and sends clicks on the first two to onViewClicked, which tells them apart by view
 * id. Each lookup throws with its description if the id is missing from the layout. unbind clears
 * the four fields but leaves the click listeners attached.
 */
package com.velrono.jb.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrono.jb.R;

public class ChangeUserNameActivity$$ViewBinder<T extends com.velrono.jb.activity.ChangeUserNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view is cast to the target field's type, TextView, so the layout element may be a
    // TextView or any subclass of it, such as Button.
    view = finder.findRequiredView(source, R.id.bt_finish, "field 'btFinish' and method 'onViewClicked'");
    target.btFinish = finder.castView(view, R.id.bt_finish, "field 'btFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.activity_change_user_name, "field 'activityChangeUserName'");
    target.activityChangeUserName = finder.castView(view, R.id.activity_change_user_name, "field 'activityChangeUserName'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.btFinish = null;
    target.etUsername = null;
    target.activityChangeUserName = null;
  }
}
