/*
 * Binds every view of StoreInformationActivity's store application form into its fields by id. The
 * back arrow, area row, license image and submit button each get a DebouncingOnClickListener that
 * calls onViewClicked, where the view id decides the action. The four text inputs and the area
 * label are only bound. unbind clears all nine fields.
 */
package com.velrono.jb.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrono.jb.R;

public class StoreInformationActivity$$ViewBinder<T extends StoreInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Text inputs get no listener; the activity reads them only when submit is clicked.
    view = finder.findRequiredView(source, R.id.et_store_name, "field 'etStoreName'");
    target.etStoreName = finder.castView(view, R.id.et_store_name, "field 'etStoreName'");
    view = finder.findRequiredView(source, R.id.et_store_phone, "field 'etStorePhone'");
    target.etStorePhone = finder.castView(view, R.id.et_store_phone, "field 'etStorePhone'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'");
    // The whole area row, not just tvArea, takes the click that opens the city picker.
    view = finder.findRequiredView(source, R.id.rl_area, "field 'rlArea' and method 'onViewClicked'");
    target.rlArea = finder.castView(view, R.id.rl_area, "field 'rlArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_store_address, "field 'etStoreAddress'");
    target.etStoreAddress = finder.castView(view, R.id.et_store_address, "field 'etStoreAddress'");
    view = finder.findRequiredView(source, R.id.et_store_info, "field 'etStoreInfo'");
    target.etStoreInfo = finder.castView(view, R.id.et_store_info, "field 'etStoreInfo'");
    // The license image both starts the photo pick and later shows the uploaded photo.
    view = finder.findRequiredView(source, R.id.iv_license, "field 'ivLicense' and method 'onViewClicked'");
    target.ivLicense = finder.castView(view, R.id.iv_license, "field 'ivLicense'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = finder.castView(view, R.id.sure, "field 'sure'");
    // Debouncing stops a fast double tap on submit from reaching onViewClicked twice before the
    // main thread runs again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls each field that bind set, nine in all, so no view is referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.etStoreName = null;
    target.etStorePhone = null;
    target.tvArea = null;
    target.rlArea = null;
    target.etStoreAddress = null;
    target.etStoreInfo = null;
    target.ivLicense = null;
    target.sure = null;
  }
}
