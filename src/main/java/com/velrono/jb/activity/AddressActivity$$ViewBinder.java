/*
 * Binds the address screen's back button, its two add-address buttons, the empty-state layout and
 * the address list to the activity. Taps on all three buttons go to one onViewClicked(View)
 * handler, which tells them apart by the tapped view's id. Unbinding sets all five fields back to
 * null.
 */
package com.velrono.jb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrono.jb.R;

public class AddressActivity$$ViewBinder<T extends com.velrono.jb.activity.AddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The tapped view p0 is passed on so the shared handler can switch on its id; the same
          // holds for both add-address buttons below.
          target.onViewClicked(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.no_add_address, "field 'noAddAddress' and method 'onViewClicked'");
    target.noAddAddress = finder.castView(view, R.id.no_add_address, "field 'noAddAddress'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(
            p0
          );
        }
      });
    // no_address and lv_address get no click listener; the activity only shows or hides them.
    view = finder.findRequiredView(source, R.id.no_address, "field 'noAddress'");
    target.noAddress = finder.castView(view, R.id.no_address, "field 'noAddress'");
    view = finder.findRequiredView(source, R.id.lv_address, "field 'lvAddress'");
    target.lvAddress = finder.castView(view, R.id.lv_address, "field 'lvAddress'");
    view = finder.findRequiredView(source, R.id.add_address, "field 'addAddress' and method 'onViewClicked'");
    target.addAddress = finder.castView(view, R.id.add_address, "field 'addAddress'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(
            p0
          );
        }
      });
  }

  /**
   * Setting the fields to null drops the activity's references to these views once the binding is
   * released.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.noAddAddress = null;
    target.noAddress = null;
    target.lvAddress = null;
    target.addAddress = null;
  }
}
