/*
 * Binds three views for the stock goods fragment: an image, the empty-data panel and the
 * pull-to-refresh goods list. findRequiredView makes each of these ids mandatory in the layout,
 * and a missing one raises an error that names the field. Unbinding nulls all three so the
 * fragment stops holding them once its view is gone.
 */
package com.velrono.jb.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velrono.jb.R;

public class StockGoodsFragment$$ViewBinder<T extends StockGoodsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_no, "field 'ivNo'");
    target.ivNo = finder.castView(view, R.id.iv_no, "field 'ivNo'");
    view = finder.findRequiredView(source, R.id.nodata, "field 'nodata'");
    target.nodata = finder.castView(view, R.id.nodata, "field 'nodata'");
    view = finder.findRequiredView(source, R.id.lv_goods, "field 'lvGoods'");
    target.lvGoods = finder.castView(view, R.id.lv_goods, "field 'lvGoods'");
  }

  @Override public void unbind(T target) {
    // After this, any fragment code that touches these fields must first check that the view still
    // exists.
    target.ivNo = null;
    target.nodata = null;
    target.lvGoods = null;
  }
}
