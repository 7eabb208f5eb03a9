/*
 * Binds the views of an AddGoodsActivity layout to the fields of a target and routes clicks to one
 * handler. bind takes the root `source`, looks up each view by resource id through the ButterKnife
 * finder, casts it to its field's type and stores it on the target. Five of the views (back, goods
 * image list, goods type chooser, particulars image list and confirm) also get a debouncing click
 * listener. Each of them calls the same target.onViewClicked, so that method has to tell them
 * apart by the clicked view. unbind later clears every field that bind set.
 */
package com.velrono.jb.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrono.jb.R;

public class AddGoodsActivity$$ViewBinder<T extends AddGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, so each cast and listener below must use the view found
    // just before it, before the next lookup replaces it.
    View view;
    // findRequiredView throws if no view with this id exists under source; the quoted text names
    // the field and method in that error, so a layout without iv_back stops binding here.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView casts to the declared type of ivBack and reports a type mismatch with the same kind
    // of description instead of a bare ClassCastException.
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener drops a click that arrives while a previous click is still being
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, which is how the shared handler learns
        // which of the five buttons fired.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.et_store_name, "field 'etStoreName'");
    target.etStoreName = finder.castView(view, R.id.et_store_name, "field 'etStoreName'");
    view = finder.findRequiredView(source, R.id.goods_image_list, "field 'goodsImageList'");
    target.goodsImageList = finder.castView(view, R.id.goods_image_list, "field 'goodsImageList'");
    view = finder.findRequiredView(source, R.id.iv_goods_list, "field 'ivGoodsList' and method 'onViewClicked'");
    target.ivGoodsList = finder.castView(view, R.id.iv_goods_list, "field 'ivGoodsList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv_1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.goods_type, "field 'goodsType'");
    target.goodsType = finder.castView(view, R.id.goods_type, "field 'goodsType'");
    // The type chooser is both stored and made clickable; the goodsType view bound just above is
    // stored only and gets no listener.
    view = finder.findRequiredView(source, R.id.choose_goods_type, "field 'chooseGoodsType' and method 'onViewClicked'");
    target.chooseGoodsType = finder.castView(view, R.id.choose_goods_type, "field 'chooseGoodsType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_jinhuo_price, "field 'etJinhuoPrice'");
    target.etJinhuoPrice = finder.castView(view, R.id.et_jinhuo_price, "field 'etJinhuoPrice'");
    view = finder.findRequiredView(source, R.id.et_sale_price, "field 'etSalePrice'");
    target.etSalePrice = finder.castView(view, R.id.et_sale_price, "field 'etSalePrice'");
    view = finder.findRequiredView(source, R.id.tv_2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv_2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.service_price, "field 'servicePrice'");
    target.servicePrice = finder.castView(view, R.id.service_price, "field 'servicePrice'");
    view = finder.findRequiredView(source, R.id.rl_service_price, "field 'rlServicePrice'");
    target.rlServicePrice = finder.castView(view, R.id.rl_service_price, "field 'rlServicePrice'");
    view = finder.findRequiredView(source, R.id.et_stock_number, "field 'etStockNumber'");
    target.etStockNumber = finder.castView(view, R.id.et_stock_number, "field 'etStockNumber'");
    view = finder.findRequiredView(source, R.id.goods_particulars_image_list, "field 'goodsParticularsImageList'");
    target.goodsParticularsImageList = finder.castView(view, R.id.goods_particulars_image_list, "field 'goodsParticularsImageList'");
    view = finder.findRequiredView(source, R.id.iv_particulars_goods_list, "field 'ivParticularsGoodsList' and method 'onViewClicked'");
    target.ivParticularsGoodsList = finder.castView(view, R.id.iv_particulars_goods_list, "field 'ivParticularsGoodsList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button is the last view looked up, so a missing view anywhere earlier throws
    // before its listener is set.
    view = finder.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = finder.castView(view, R.id.sure, "field 'sure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * unbind only nulls the fields. It does not remove the click listeners, which stay on the views
   * and still hold the target.
   */
  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order bind set them, so comparing the two lists shows quickly
    // whether a field was added to one and not the other.
    target.ivBack = null;
    target.title = null;
    target.tab = null;
    target.etStoreName = null;
    target.goodsImageList = null;
    target.ivGoodsList = null;
    target.tv1 = null;
    target.goodsType = null;
    target.chooseGoodsType = null;
    target.etJinhuoPrice = null;
    target.etSalePrice = null;
    target.tv2 = null;
    target.servicePrice = null;
    target.rlServicePrice = null;
    target.etStockNumber = null;
    target.goodsParticularsImageList = null;
    target.ivParticularsGoodsList = null;
    target.sure = null;
  }
}
