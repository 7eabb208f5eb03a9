/*
 * Binds the fragment's three annotated fields to the views found by id in the source, and unbind
 * clears them again. findRequiredView fails when an id is absent, and the quoted field names only
 * label that error.
 */
package com.velrono.jb.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velrono.jb.R;

public class BaoDanOrderListFragment$$ViewBinder<T extends BaoDanOrderListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_no, "field 'ivNo'");
    target.ivNo = finder.castView(view, R.id.iv_no, "field 'ivNo'");
    view = finder.findRequiredView(source, R.id.nodata, "field 'nodata'");
    target.nodata = finder.castView(view, R.id.nodata, "field 'nodata'");
    view = finder.findRequiredView(source, R.id.list, "field 'ware_list'");
    target.ware_list = finder.castView(view, R.id.list, "field 'ware_list'");
  }

  @Override
  public void unbind(T target) {
    target.ivNo = null;
    target.nodata = null;
    target.ware_list = null;
  }
}
