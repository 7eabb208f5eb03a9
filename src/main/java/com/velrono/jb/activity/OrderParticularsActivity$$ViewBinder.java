/*
 * Wires the order-detail screen's views into an OrderParticularsActivity instance and clears them
 * again. bind looks up each view by its resource id in the given source, casts it to the field's
 * type and stores it. The back icon and the action button also get debounced click listeners that
 * forward to onViewClicked. unbind nulls every field that bind set, so the activity no longer
 * holds those views.
 */
package com.velrono.jb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrono.jb.R;

public class OrderParticularsActivity$$ViewBinder<T extends OrderParticularsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if an id is missing from the source, and castView fails if the view is
   * not of the field's type, so the layout must contain all eighteen ids with matching widget
   * types. The string passed with each lookup only names the field or method in that failure
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener ignores further clicks until it re-arms after handling one, so a
    // burst of taps forwards a single call; onViewClicked then tells the two click sources apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.address2, "field 'address2'");
    target.address2 = finder.castView(view, R.id.address2, "field 'address2'");
    view = finder.findRequiredView(source, R.id.has_address, "field 'hasAddress'");
    target.hasAddress = finder.castView(view, R.id.has_address, "field 'hasAddress'");
    view = finder.findRequiredView(source, R.id.iv_goods, "field 'ivGoods'");
    target.ivGoods = finder.castView(view, R.id.iv_goods, "field 'ivGoods'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
    target.goodsName = finder.castView(view, R.id.goods_name, "field 'goodsName'");
    view = finder.findRequiredView(source, R.id.goods_price, "field 'goodsPrice'");
    target.goodsPrice = finder.castView(view, R.id.goods_price, "field 'goodsPrice'");
    view = finder.findRequiredView(source, R.id.goods_num, "field 'goodsNum'");
    target.goodsNum = finder.castView(view, R.id.goods_num, "field 'goodsNum'");
    view = finder.findRequiredView(source, R.id.sum_money, "field 'sumMoney'");
    target.sumMoney = finder.castView(view, R.id.sum_money, "field 'sumMoney'");
    view = finder.findRequiredView(source, R.id.order_number, "field 'orderNumber'");
    target.orderNumber = finder.castView(view, R.id.order_number, "field 'orderNumber'");
    view = finder.findRequiredView(source, R.id.order_status, "field 'orderStatus'");
    target.orderStatus = finder.castView(view, R.id.order_status, "field 'orderStatus'");
    view = finder.findRequiredView(source, R.id.order_time, "field 'orderTime'");
    target.orderTime = finder.castView(view, R.id.order_time, "field 'orderTime'");
    // The action button shares the back icon's handler, and its listener is attached here whether
    // or not the activity later shows or hides the button.
    view = finder.findRequiredView(source, R.id.bt_quxiao, "field 'btQuxiao' and method 'onViewClicked'");
    target.btQuxiao = finder.castView(view, R.id.bt_quxiao, "field 'btQuxiao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_tap, "field 'ivTap'");
    target.ivTap = finder.castView(view, R.id.iv_tap, "field 'ivTap'");
    view = finder.findRequiredView(source, R.id.rl_goods, "field 'rlGoods'");
    target.rlGoods = finder.castView(view, R.id.rl_goods, "field 'rlGoods'");
  }

  /**
   * Nulls the same eighteen fields bind assigned, dropping the activity's references to its views;
   * the click listeners set on the views are not removed here.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.title = null;
    target.tab = null;
    target.name = null;
    target.phone = null;
    target.address2 = null;
    target.hasAddress = null;
    target.ivGoods = null;
    target.goodsName = null;
    target.goodsPrice = null;
    target.goodsNum = null;
    target.sumMoney = null;
    target.orderNumber = null;
    target.orderStatus = null;
    target.orderTime = null;
    target.btQuxiao = null;
    target.ivTap = null;
    target.rlGoods = null;
  }
}
