/*
 * Wires the goods fragment's three layout views into its fields: bind looks up each id in the
 * inflated view and casts it to the field's declared type, and unbind sets the same three fields
 * back to null once the view is gone.
 */
package com.velrono.jb.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velrono.jb.R;

public class StoreDetailGoodsFragment$$ViewBinder<T extends StoreDetailGoodsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, so binding fails at once if the layout lacks the id, and the quoted
    // text names the field in that failure.
    view = finder.findRequiredView(source, R.id.iv_no, "field 'ivNo'");
    target.ivNo = finder.castView(view, R.id.iv_no, "field 'ivNo'");
    view = finder.findRequiredView(source, R.id.nodata, "field 'nodata'");
    target.nodata = finder.castView(view, R.id.nodata, "field 'nodata'");
    view = finder.findRequiredView(source, R.id.goods_list, "field 'goodsList'");
    target.goodsList = finder.castView(view, R.id.goods_list, "field 'goodsList'");
  }

  @Override public void unbind(T target) {
    target.ivNo = null;
    target.nodata = null;
    target.goodsList = null;
  }
}
