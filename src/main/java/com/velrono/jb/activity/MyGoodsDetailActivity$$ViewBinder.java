/*
 * Connects MyGoodsDetailActivity's fields to its inflated layout through Butter Knife. bind looks
 * up each required view by id in the source and casts it into the matching target field. It also
 * attaches a debounced click listener to the back button that calls the target's onViewClicked.
 * unbind nulls the same fields again. bind must run after the layout is set, because
 * findRequiredView fails when an id is missing from it.
 */
package com.velrono.jb.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrono.jb.R;

/**
 * The bound on T lets the binder write the activity's package-private fields directly, so those
 * fields cannot be made private.
 */
public class MyGoodsDetailActivity$$ViewBinder<T extends MyGoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener must be attached right after its own
    // lookup, before view is reassigned to the next id.
    View view;
    // The description string names the field and the method that depend on this id, and it appears
    // in the failure message if the id is absent.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener drops repeat taps that arrive before the first one has been
    // handled, so a fast double tap on back calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is a final parameter so the anonymous listener can capture it and call
        // onViewClicked later.
        target.onViewClicked();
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
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv_1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.goods_type, "field 'goodsType'");
    target.goodsType = finder.castView(view, R.id.goods_type, "field 'goodsType'");
    view = finder.findRequiredView(source, R.id.choose_goods_type, "field 'chooseGoodsType'");
    target.chooseGoodsType = finder.castView(view, R.id.choose_goods_type, "field 'chooseGoodsType'");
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
    view = finder.findRequiredView(source, R.id.bt_shangjia, "field 'btShangjia'");
    target.btShangjia = finder.castView(view, R.id.bt_shangjia, "field 'btShangjia'");
    // The root layout is bound like any other view, so it is also nulled in unbind.
    view = finder.findRequiredView(source, R.id.activity_my_goods_detail, "field 'activityMyGoodsDetail'");
    target.activityMyGoodsDetail = finder.castView(view, R.id.activity_my_goods_detail, "field 'activityMyGoodsDetail'");
    view = finder.findRequiredView(source, R.id.et_shichan_price, "field 'etShichanPrice'");
    target.etShichanPrice = finder.castView(view, R.id.et_shichan_price, "field 'etShichanPrice'");
  }

  /**
   * Only the fields are cleared here. The click listener set in bind stays attached to the back
   * view.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.title = null;
    target.tab = null;
    target.etStoreName = null;
    target.goodsImageList = null;
    target.tv1 = null;
    target.goodsType = null;
    target.chooseGoodsType = null;
    target.etSalePrice = null;
    target.tv2 = null;
    target.servicePrice = null;
    target.rlServicePrice = null;
    target.etStockNumber = null;
    target.goodsParticularsImageList = null;
    target.btShangjia = null;
    target.activityMyGoodsDetail = null;
    target.etShichanPrice = null;
  }
}
