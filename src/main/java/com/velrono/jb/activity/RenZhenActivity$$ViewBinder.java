/*
 * Wires RenZhenActivity's read-only details screen. bind stores the back icon, four store text
 * views and the licence image in the target. Back-icon clicks go to the no-argument onViewClicked.
 * unbind nulls all six fields.
 */
package com.velrono.jb.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrono.jb.R;

public class RenZhenActivity$$ViewBinder<T extends RenZhenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is ignored because the activity's handler takes no argument; the back
        // icon is the only clickable view here.
        target.onViewClicked();
      }
    });
    // The five display views get field references only. The activity fills them once the
    // store-info response arrives.
    view = finder.findRequiredView(source, R.id.store_name, "field 'storeName'");
    target.storeName = finder.castView(view, R.id.store_name, "field 'storeName'");
    view = finder.findRequiredView(source, R.id.store_phone, "field 'storePhone'");
    target.storePhone = finder.castView(view, R.id.store_phone, "field 'storePhone'");
    view = finder.findRequiredView(source, R.id.store_area, "field 'storeArea'");
    target.storeArea = finder.castView(view, R.id.store_area, "field 'storeArea'");
    view = finder.findRequiredView(source, R.id.store_address, "field 'storeAddress'");
    target.storeAddress = finder.castView(view, R.id.store_address, "field 'storeAddress'");
    view = finder.findRequiredView(source, R.id.iv_license, "field 'ivLicense'");
    target.ivLicense = finder.castView(view, R.id.iv_license, "field 'ivLicense'");
  }

  /**
   * Clears every reference stored by bind, including the image that Glide loads into.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.storeName = null;
    target.storePhone = null;
    target.storeArea = null;
    target.storeAddress = null;
    target.ivLicense = null;
  }
}
