/*
 * Connects GoodsDetailsActivity's view fields and click handling to its inflated layout. bind
 * finds each required view by resource id in the source, casts it to the field's declared type and
 * stores it on the target. Twelve of those views also get a debounced click listener, and each
 * listener forwards to the target's single onViewClicked method, which then switches on the view
 * id. unbind reverses only the field half, setting all 48 fields back to null. bind must run after
 * the content view is set, because every lookup here is required.
 */
package com.velrono.jb.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrono.jb.R;

/**
 * The generic bound T lets this binder serve GoodsDetailsActivity or a subclass of it. Fields are
 * written directly, so the matching fields in the activity must stay non-private.
 */
public class GoodsDetailsActivity$$ViewBinder<T extends GoodsDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Here source is the activity itself, as passed by ButterKnife.bind(this). The description
   * strings only feed the error message when a lookup or cast fails.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each block reassigns it before use, so a listener
    // always attaches to the view that was just found.
    View view;
    // findRequiredView throws if the id is absent from the layout. Every id here must therefore
    // exist in activity_goods_details, including ones the activity later hides with GONE.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    // castView checks the found view against the field's declared type, ViewPager here. A layout
    // that uses a different widget class for this id fails at bind time rather than at first use.
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The listener captures target, which is why the parameter is final, and passes on the clicked
    // view. onViewClicked can tell the twelve sources apart only by getId().
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_goods_imgs, "field 'layoutGoodsImgs'");
    target.layoutGoodsImgs = finder.castView(view, R.id.layout_goods_imgs, "field 'layoutGoodsImgs'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
    target.goodsName = finder.castView(view, R.id.goods_name, "field 'goodsName'");
    view = finder.findRequiredView(source, R.id.textview, "field 'textview'");
    target.textview = finder.castView(view, R.id.textview, "field 'textview'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.coupon, "field 'coupon'");
    target.coupon = finder.castView(view, R.id.coupon, "field 'coupon'");
    view = finder.findRequiredView(source, R.id.rl_buy_price, "field 'rlBuyPrice'");
    target.rlBuyPrice = finder.castView(view, R.id.rl_buy_price, "field 'rlBuyPrice'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.sc_price, "field 'scPrice'");
    target.scPrice = finder.castView(view, R.id.sc_price, "field 'scPrice'");
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.spec_number, "field 'specNumber'");
    target.specNumber = finder.castView(view, R.id.spec_number, "field 'specNumber'");
    // rl2 opens the quantity dialog in the activity. It is both stored and clickable, so it gets
    // the field cast and the listener, as its description string says.
    view = finder.findRequiredView(source, R.id.rl2, "field 'rl2' and method 'onViewClicked'");
    target.rl2 = finder.castView(view, R.id.rl2, "field 'rl2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.evaluation_tag, "field 'evaluationTag'");
    target.evaluationTag = finder.castView(view, R.id.evaluation_tag, "field 'evaluationTag'");
    view = finder.findRequiredView(source, R.id.evaluate_tag, "field 'evaluateTag'");
    target.evaluateTag = finder.castView(view, R.id.evaluate_tag, "field 'evaluateTag'");
    view = finder.findRequiredView(source, R.id.user_img, "field 'userImg'");
    target.userImg = finder.castView(view, R.id.user_img, "field 'userImg'");
    view = finder.findRequiredView(source, R.id.user_phone, "field 'userPhone'");
    target.userPhone = finder.castView(view, R.id.user_phone, "field 'userPhone'");
    view = finder.findRequiredView(source, R.id.tv_pl, "field 'tvPl'");
    target.tvPl = finder.castView(view, R.id.tv_pl, "field 'tvPl'");
    // evaluate_withimg is a TextView, but the same listener pattern applies. Any bound view type
    // can be routed to onViewClicked.
    view = finder.findRequiredView(source, R.id.evaluate_withimg, "field 'evaluateWithimg' and method 'onViewClicked'");
    target.evaluateWithimg = finder.castView(view, R.id.evaluate_withimg, "field 'evaluateWithimg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pull_up, "field 'pullUp'");
    target.pullUp = finder.castView(view, R.id.pull_up, "field 'pullUp'");
    view = finder.findRequiredView(source, R.id.exchange_image, "field 'exchangeImage'");
    target.exchangeImage = finder.castView(view, R.id.exchange_image, "field 'exchangeImage'");
    view = finder.findRequiredView(source, R.id.iv_goods_list, "field 'ivGoodsList'");
    target.ivGoodsList = finder.castView(view, R.id.iv_goods_list, "field 'ivGoodsList'");
    view = finder.findRequiredView(source, R.id.pullsc, "field 'pullsc'");
    target.pullsc = finder.castView(view, R.id.pullsc, "field 'pullsc'");
    // service, store and collect are LinearLayouts. The listener sits on the container itself, so
    // the switch in onViewClicked matches these container ids and not their children.
    view = finder.findRequiredView(source, R.id.service, "field 'service' and method 'onViewClicked'");
    target.service = finder.castView(view, R.id.service, "field 'service'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.store, "field 'store' and method 'onViewClicked'");
    target.store = finder.castView(view, R.id.store, "field 'store'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.collect, "field 'collect' and method 'onViewClicked'");
    target.collect = finder.castView(view, R.id.collect, "field 'collect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // buttonBuy, buttonExchange and buttonOrder are bound as fields only. No click listener is
    // attached to them in this method.
    view = finder.findRequiredView(source, R.id.button_buy, "field 'buttonBuy'");
    target.buttonBuy = finder.castView(view, R.id.button_buy, "field 'buttonBuy'");
    view = finder.findRequiredView(source, R.id.button_exchange, "field 'buttonExchange'");
    target.buttonExchange = finder.castView(view, R.id.button_exchange, "field 'buttonExchange'");
    view = finder.findRequiredView(source, R.id.button_order, "field 'buttonOrder'");
    target.buttonOrder = finder.castView(view, R.id.button_order, "field 'buttonOrder'");
    // go_buy triggers the address geocoding in the activity. Its field is a RelativeLayout, and
    // the cast checks that.
    view = finder.findRequiredView(source, R.id.go_buy, "field 'goBuy' and method 'onViewClicked'");
    target.goBuy = finder.castView(view, R.id.go_buy, "field 'goBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_exchange_price, "field 'tvExchangePrice'");
    target.tvExchangePrice = finder.castView(view, R.id.tv_exchange_price, "field 'tvExchangePrice'");
    view = finder.findRequiredView(source, R.id.has_exchange, "field 'hasExchange'");
    target.hasExchange = finder.castView(view, R.id.has_exchange, "field 'hasExchange'");
    view = finder.findRequiredView(source, R.id.ll_pl_goods, "field 'llPlGoods'");
    target.llPlGoods = finder.castView(view, R.id.ll_pl_goods, "field 'llPlGoods'");
    view = finder.findRequiredView(source, R.id.exchange_goods, "field 'exchangeGoods' and method 'onViewClicked'");
    target.exchangeGoods = finder.castView(view, R.id.exchange_goods, "field 'exchangeGoods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buy_goods, "field 'buyGoods'");
    target.buyGoods = finder.castView(view, R.id.buy_goods, "field 'buyGoods'");
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'tvCollect'");
    target.tvCollect = finder.castView(view, R.id.tv_collect, "field 'tvCollect'");
    view = finder.findRequiredView(source, R.id.no_pinglun, "field 'noPinglun'");
    target.noPinglun = finder.castView(view, R.id.no_pinglun, "field 'noPinglun'");
    view = finder.findRequiredView(source, R.id.has_pinglun, "field 'hasPinglun'");
    target.hasPinglun = finder.castView(view, R.id.has_pinglun, "field 'hasPinglun'");
    view = finder.findRequiredView(source, R.id.jinhuoprice, "field 'jinhuoprice'");
    target.jinhuoprice = finder.castView(view, R.id.jinhuoprice, "field 'jinhuoprice'");
    view = finder.findRequiredView(source, R.id.shou_price, "field 'shouPrice'");
    target.shouPrice = finder.castView(view, R.id.shou_price, "field 'shouPrice'");
    view = finder.findRequiredView(source, R.id.ll_jinhuo, "field 'llJinhuo'");
    target.llJinhuo = finder.castView(view, R.id.ll_jinhuo, "field 'llJinhuo'");
    view = finder.findRequiredView(source, R.id.gsname, "field 'gsname'");
    target.gsname = finder.castView(view, R.id.gsname, "field 'gsname'");
    // chat and go_dian are declared as Button in the activity. This castView call is where a
    // layout mismatch for them would surface.
    view = finder.findRequiredView(source, R.id.chat, "field 'chat' and method 'onViewClicked'");
    target.chat = finder.castView(view, R.id.chat, "field 'chat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.go_dian, "field 'goDian' and method 'onViewClicked'");
    target.goDian = finder.castView(view, R.id.go_dian, "field 'goDian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.store_mess, "field 'storeMess'");
    target.storeMess = finder.castView(view, R.id.store_mess, "field 'storeMess'");
    view = finder.findRequiredView(source, R.id.xiadan, "field 'xiadan' and method 'onViewClicked'");
    target.xiadan = finder.castView(view, R.id.xiadan, "field 'xiadan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llPullUp is the last lookup. Its visibility is switched by both onResume and getdata in the
    // activity.
    view = finder.findRequiredView(source, R.id.ll_pull_up, "field 'llPullUp'");
    target.llPullUp = finder.castView(view, R.id.ll_pull_up, "field 'llPullUp'");
  }

  /**
   * unbind only clears the references the target holds. The click listeners set in bind stay on
   * the views, and no view is removed from the layout.
   */
  @Override
  public void unbind(T target) {
    target.viewpager = null;
    target.ivBack = null;
    target.ivShare = null;
    target.layoutGoodsImgs = null;
    target.goodsName = null;
    target.textview = null;
    target.price = null;
    target.coupon = null;
    target.rlBuyPrice = null;
    target.text = null;
    target.scPrice = null;
    target.tv = null;
    target.specNumber = null;
    target.rl2 = null;
    target.evaluationTag = null;
    target.evaluateTag = null;
    target.userImg = null;
    target.userPhone = null;
    target.tvPl = null;
    target.evaluateWithimg = null;
    target.pullUp = null;
    target.exchangeImage = null;
    target.ivGoodsList = null;
    target.pullsc = null;
    target.service = null;
    target.store = null;
    target.collect = null;
    target.buttonBuy = null;
    target.buttonExchange = null;
    target.buttonOrder = null;
    target.goBuy = null;
    target.tvExchangePrice = null;
    target.hasExchange = null;
    target.llPlGoods = null;
    target.exchangeGoods = null;
    target.buyGoods = null;
    target.tvCollect = null;
    target.noPinglun = null;
    target.hasPinglun = null;
    target.jinhuoprice = null;
    target.shouPrice = null;
    target.llJinhuo = null;
    target.gsname = null;
    target.chat = null;
    target.goDian = null;
    target.storeMess = null;
    target.xiadan = null;
    target.llPullUp = null;
  }
}
