/*
 * Connects BaoDanOrderParticularsActivity's layout to its eighteen view fields. bind looks up each
 * id in the source, casts the view to the field's declared type, stores it on the target, and
 * gives only the back button a click handler. unbind nulls those same eighteen fields, so any
 * field added to the activity needs matching lines in both methods.
 */
package com.velrono.jb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrono.jb.R;

public class BaoDanOrderParticularsActivity$$ViewBinder<T extends BaoDanOrderParticularsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the description string, when the id is absent, so every one
    // of these views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Clicks pass through a debouncing listener that ignores a click arriving right after a
    // handled one, then call the activity's parameterless onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // castView casts to the field's type; a view of the wrong class throws here with the field
    // description instead of failing later at use.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
    target.ivStatus = finder.castView(view, R.id.iv_status, "field 'ivStatus'");
    view = finder.findRequiredView(source, R.id.iv_goods, "field 'ivGoods'");
    target.ivGoods = finder.castView(view, R.id.iv_goods, "field 'ivGoods'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
    target.goodsName = finder.castView(view, R.id.goods_name, "field 'goodsName'");
    view = finder.findRequiredView(source, R.id.jinhuoprice, "field 'jinhuoprice'");
    target.jinhuoprice = finder.castView(view, R.id.jinhuoprice, "field 'jinhuoprice'");
    view = finder.findRequiredView(source, R.id.shou_price, "field 'shouPrice'");
    target.shouPrice = finder.castView(view, R.id.shou_price, "field 'shouPrice'");
    view = finder.findRequiredView(source, R.id.ll_jinhuo, "field 'llJinhuo'");
    target.llJinhuo = finder.castView(view, R.id.ll_jinhuo, "field 'llJinhuo'");
    view = finder.findRequiredView(source, R.id.goods_num, "field 'goodsNum'");
    target.goodsNum = finder.castView(view, R.id.goods_num, "field 'goodsNum'");
    view = finder.findRequiredView(source, R.id.rl_goods, "field 'rlGoods'");
    target.rlGoods = finder.castView(view, R.id.rl_goods, "field 'rlGoods'");
    view = finder.findRequiredView(source, R.id.sum_money, "field 'sumMoney'");
    target.sumMoney = finder.castView(view, R.id.sum_money, "field 'sumMoney'");
    view = finder.findRequiredView(source, R.id.order_number, "field 'orderNumber'");
    target.orderNumber = finder.castView(view, R.id.order_number, "field 'orderNumber'");
    view = finder.findRequiredView(source, R.id.order_status, "field 'orderStatus'");
    target.orderStatus = finder.castView(view, R.id.order_status, "field 'orderStatus'");
    view = finder.findRequiredView(source, R.id.order_time, "field 'orderTime'");
    target.orderTime = finder.castView(view, R.id.order_time, "field 'orderTime'");
    // The text and its container llReason are bound separately because the activity fills the text
    // for every order but toggles the container's visibility by status.
    view = finder.findRequiredView(source, R.id.reason, "field 'reason'");
    target.reason = finder.castView(view, R.id.reason, "field 'reason'");
    view = finder.findRequiredView(source, R.id.ll_reason, "field 'llReason'");
    target.llReason = finder.castView(view, R.id.ll_reason, "field 'llReason'");
    // The activity changes llFuwufei's visibility in onCreate, before any order data has arrived.
    view = finder.findRequiredView(source, R.id.ll_fuwufei, "field 'llFuwufei'");
    target.llFuwufei = finder.castView(view, R.id.ll_fuwufei, "field 'llFuwufei'");
  }

  /**
   * Only the view references are cleared; the click listener set in bind is not removed from the
   * back button.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.title = null;
    target.tab = null;
    target.ivStatus = null;
    target.ivGoods = null;
    target.goodsName = null;
    target.jinhuoprice = null;
    target.shouPrice = null;
    target.llJinhuo = null;
    target.goodsNum = null;
    target.rlGoods = null;
    target.sumMoney = null;
    target.orderNumber = null;
    target.orderStatus = null;
    target.orderTime = null;
    target.reason = null;
    target.llReason = null;
    target.llFuwufei = null;
  }
}
