/*
 * Binds MyGoodsListFragment's nodata field to the required R.id.nodata view, letting ButterKnife's
 * Finder throw if it is missing, and sets the field back to null on unbind.
 */
package com.velrono.jb.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.velrono.jb.R;

public class MyGoodsListFragment$$ViewBinder<T extends com.velrono.jb.fragment.MyGoodsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nodata, "field 'nodata'");
    target.nodata = finder.castView(view, R.id.nodata, "field 'nodata'");
  }

  @Override public void unbind(T target) {
    target.nodata = null;
  }
}
