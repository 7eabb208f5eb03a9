/*
 * Binds the purchase records fragment's three view fields to views found by id in its layout, and
 * clears them again. ButterKnife.bind and ButterKnife.unbind in that fragment reach these two
 * methods.
 */
package com.velrono.jb.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velrono.jb.R;

public class PurchaseRecordsFragment$$ViewBinder<T extends com.velrono.jb.fragment.PurchaseRecordsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_no, "field 'ivNo'");
    target.ivNo = finder.castView(view, R.id.iv_no, "field 'ivNo'");
    view = finder.findRequiredView(source, R.id.nodata, "field 'nodata'");
    target.nodata = finder.castView(view, R.id.nodata, "field 'nodata'");
    // The quoted field description is used in the error raised when no view with this id exists in
    // the layout.
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
  }

  /**
   * Nulls every bound field so the fragment holds no destroyed views; these fields must not be
   * used afterwards.
   */
  @Override public void unbind(T target) {
    target.ivNo = null;
    target.nodata = null;
    target.lvList = null;
  }
}
