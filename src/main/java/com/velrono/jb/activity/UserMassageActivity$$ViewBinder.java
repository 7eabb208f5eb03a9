/*
 * Connects UserMassageActivity's nine views to its fields. Seven of them, the back arrow and six
 * profile rows, send clicks to the single onViewClicked, which branches on view id. The avatar
 * image and the nickname text are bound only as fields, for onResume to fill in. Each lookup fails
 * with the given description if the layout lacks that id. unbind sets all nine fields back to null
 * so the activity no longer references the views.
 */
package com.velrono.jb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrono.jb.R;
import com.velrono.jb.view.CircleImageView;

public class UserMassageActivity$$ViewBinder<T extends UserMassageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a fast double tap does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The avatar image itself gets no click listener. Taps on it are handled by its enclosing row,
    // bound next.
    view = finder.findRequiredView(source, R.id.iv_mai_userimage, "field 'ivMaiUserimage'");
    target.ivMaiUserimage = finder.castView(view, R.id.iv_mai_userimage, "field 'ivMaiUserimage'");
    // The avatar row, the nickname row and the rows that follow all forward to the same
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.rl_mai_userimage, "field 'rlMaiUserimage' and method 'onViewClicked'");
    target.rlMaiUserimage = finder.castView(view, R.id.rl_mai_userimage, "field 'rlMaiUserimage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.rl_username, "field 'rlUsername' and method 'onViewClicked'");
    target.rlUsername = finder.castView(view, R.id.rl_username, "field 'rlUsername'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_erwei, "field 'rlErwei' and method 'onViewClicked'");
    target.rlErwei = finder.castView(view, R.id.rl_erwei, "field 'rlErwei'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = finder.castView(view, R.id.rl_address, "field 'rlAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bankcard, "field 'rlBankcard' and method 'onViewClicked'");
    target.rlBankcard = finder.castView(view, R.id.rl_bankcard, "field 'rlBankcard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_security_center, "field 'rlSecurityCenter' and method 'onViewClicked'");
    target.rlSecurityCenter = finder.castView(view, R.id.rl_security_center, "field 'rlSecurityCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets all nine fields to null. The click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.ivMaiUserimage = null;
    target.rlMaiUserimage = null;
    target.username = null;
    target.rlUsername = null;
    target.rlErwei = null;
    target.rlAddress = null;
    target.rlBankcard = null;
    target.rlSecurityCenter = null;
  }
}
