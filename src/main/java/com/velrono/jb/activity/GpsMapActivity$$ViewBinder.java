/*
 * Wires GpsMapActivity's back icon and map view. bind stores both in the target and routes
 * back-icon clicks to the no-argument onViewClicked. unbind nulls both fields.
 */
package com.velrono.jb.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps2d.MapView;
import com.velrono.jb.R;

public class GpsMapActivity$$ViewBinder<T extends GpsMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The map view gets a field but no listener. The required lookup means the layout must hold a
    // view with this id that can be cast to MapView.
    view = finder.findRequiredView(source, R.id.map, "field 'map'");
    target.map = finder.castView(view, R.id.map, "field 'map'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.map = null;
  }
}
