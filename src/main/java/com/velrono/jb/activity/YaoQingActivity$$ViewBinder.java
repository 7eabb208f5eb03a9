/*
 * Connects YaoQingActivity's view fields and click handlers to the inflated layout. bind looks up
 * each id in source, casts the view into the matching field on target, and gives erwei and back
 * click listeners that call onErweiClicked and onViewClicked. unbind clears the same twelve
 * fields. Because every lookup is required, bind has to run after the layout holding all these ids
 * is in place.
 */
package com.velrono.jb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrono.jb.R;
import com.velrono.jb.view.CircleImageView;

public class YaoQingActivity$$ViewBinder<T extends YaoQingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The view local is reused for every lookup, so each listener is attached to the view found just
   * before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error raised when the id is missing or the cast
    // fails, so it names the field.
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.top = finder.castView(view, R.id.top, "field 'top'");
    view = finder.findRequiredView(source, R.id.user_phone, "field 'userPhone'");
    target.userPhone = finder.castView(view, R.id.user_phone, "field 'userPhone'");
    view = finder.findRequiredView(source, R.id.dengji, "field 'dengji'");
    target.dengji = finder.castView(view, R.id.dengji, "field 'dengji'");
    view = finder.findRequiredView(source, R.id.people_num, "field 'peopleNum'");
    target.peopleNum = finder.castView(view, R.id.people_num, "field 'peopleNum'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.gfx, "field 'gfx'");
    target.gfx = finder.castView(view, R.id.gfx, "field 'gfx'");
    // This description names both the field and the handler, since this one view also drives
    // onErweiClicked.
    view = finder.findRequiredView(source, R.id.erwei, "field 'erwei' and method 'onErweiClicked'");
    target.erwei = finder.castView(view, R.id.erwei, "field 'erwei'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap opens the web
    // page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onErweiClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.user_img, "field 'userImg'");
    target.userImg = finder.castView(view, R.id.user_img, "field 'userImg'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // A tap on back reaches onViewClicked, which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.zyj, "field 'zyj'");
    target.zyj = finder.castView(view, R.id.zyj, "field 'zyj'");
    view = finder.findRequiredView(source, R.id.ztyj, "field 'ztyj'");
    target.ztyj = finder.castView(view, R.id.ztyj, "field 'ztyj'");
    view = finder.findRequiredView(source, R.id.ll2, "field 'll2'");
    target.ll2 = finder.castView(view, R.id.ll2, "field 'll2'");
  }

  /**
   * Nulling the fields lets target drop its view references, but the click listeners stay on the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.top = null;
    target.userPhone = null;
    target.dengji = null;
    target.peopleNum = null;
    target.ll = null;
    target.gfx = null;
    target.erwei = null;
    target.userImg = null;
    target.back = null;
    target.zyj = null;
    target.ztyj = null;
    target.ll2 = null;
  }
}
