/*
 * Connects the views of a BaoDanSecondActivity layout to the fields of a target and sends clicks
 * to a single handler. bind looks up each view under `source` by resource id with the ButterKnife
 * finder, casts it to its field's type and assigns it to the target. Six views get a debouncing
 * click listener: back, both invoice image buttons, the invoice type row, the pay type row and
 * confirm. All six call target.onViewClicked with the clicked view, so that handler has to branch
 * on the view's id. The layout root is bound last, and unbind clears every field that bind
 * assigned.
 */
package com.velrono.jb.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrono.jb.R;

public class BaoDanSecondActivity$$ViewBinder<T extends BaoDanSecondActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local holds each found view in turn, so a listener must be attached right after its
    // lookup and before the next one replaces it.
    View view;
    // If iv_back is missing, findRequiredView throws with this description and no later fields are
    // assigned; fields assigned before the throw are not cleared.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Debouncing keeps a fast double tap on back from reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The goods fields from ivGoods to rlGoods are display-only, with no listeners, so the target
    // fills them itself after binding.
    view = finder.findRequiredView(source, R.id.iv_goods, "field 'ivGoods'");
    target.ivGoods = finder.castView(view, R.id.iv_goods, "field 'ivGoods'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
    target.goodsName = finder.castView(view, R.id.goods_name, "field 'goodsName'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.ll_price, "field 'llPrice'");
    target.llPrice = finder.castView(view, R.id.ll_price, "field 'llPrice'");
    view = finder.findRequiredView(source, R.id.fuwufei, "field 'fuwufei'");
    target.fuwufei = finder.castView(view, R.id.fuwufei, "field 'fuwufei'");
    view = finder.findRequiredView(source, R.id.ll_fuwu, "field 'llFuwu'");
    target.llFuwu = finder.castView(view, R.id.ll_fuwu, "field 'llFuwu'");
    view = finder.findRequiredView(source, R.id.goods_num, "field 'goodsNum'");
    target.goodsNum = finder.castView(view, R.id.goods_num, "field 'goodsNum'");
    view = finder.findRequiredView(source, R.id.rl_goods, "field 'rlGoods'");
    target.rlGoods = finder.castView(view, R.id.rl_goods, "field 'rlGoods'");
    view = finder.findRequiredView(source, R.id.text2, "field 'text2'");
    target.text2 = finder.castView(view, R.id.text2, "field 'text2'");
    // ivInvoice2 and ivInvoice are separate clickable views, each with its own llAdd container and
    // invoiceImage view. The handler must tell them apart by id because both arrive at the same
    // method.
    view = finder.findRequiredView(source, R.id.iv_invoice2, "field 'ivInvoice2' and method 'onViewClicked'");
    target.ivInvoice2 = finder.castView(view, R.id.iv_invoice2, "field 'ivInvoice2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add2, "field 'llAdd2'");
    target.llAdd2 = finder.castView(view, R.id.ll_add2, "field 'llAdd2'");
    view = finder.findRequiredView(source, R.id.invoice_image2, "field 'invoiceImage2'");
    target.invoiceImage2 = finder.castView(view, R.id.invoice_image2, "field 'invoiceImage2'");
    view = finder.findRequiredView(source, R.id.all_price, "field 'allPrice'");
    target.allPrice = finder.castView(view, R.id.all_price, "field 'allPrice'");
    view = finder.findRequiredView(source, R.id.all_fuwu, "field 'allFuwu'");
    target.allFuwu = finder.castView(view, R.id.all_fuwu, "field 'allFuwu'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.invoice_type, "field 'invoiceType'");
    target.invoiceType = finder.castView(view, R.id.invoice_type, "field 'invoiceType'");
    // Here the whole row is clickable rather than the invoiceType view inside it. Taps anywhere on
    // rlInvoiceType reach the handler, while invoiceType itself has no listener.
    view = finder.findRequiredView(source, R.id.rl_invoice_type, "field 'rlInvoiceType' and method 'onViewClicked'");
    target.rlInvoiceType = finder.castView(view, R.id.rl_invoice_type, "field 'rlInvoiceType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.iv_invoice, "field 'ivInvoice' and method 'onViewClicked'");
    target.ivInvoice = finder.castView(view, R.id.iv_invoice, "field 'ivInvoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add, "field 'llAdd'");
    target.llAdd = finder.castView(view, R.id.ll_add, "field 'llAdd'");
    view = finder.findRequiredView(source, R.id.invoice_image, "field 'invoiceImage'");
    target.invoiceImage = finder.castView(view, R.id.invoice_image, "field 'invoiceImage'");
    view = finder.findRequiredView(source, R.id.pay_type, "field 'payType'");
    target.payType = finder.castView(view, R.id.pay_type, "field 'payType'");
    // The pay type row follows the same pattern: the row is clickable and payType inside it is
    // only stored.
    view = finder.findRequiredView(source, R.id.rl_pay_type, "field 'rlPayType' and method 'onViewClicked'");
    target.rlPayType = finder.castView(view, R.id.rl_pay_type, "field 'rlPayType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button shares onViewClicked with the five other clickable views, so adding a
    // clickable view means adding a branch there as well.
    view = finder.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = finder.castView(view, R.id.sure, "field 'sure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The root view is looked up after every listener has been attached, so if it is missing, bind
    // throws with clicks already wired on the views found before it.
    view = finder.findRequiredView(source, R.id.activity_bao_dan_second, "field 'activityBaoDanSecond'");
    target.activityBaoDanSecond = finder.castView(view, R.id.activity_bao_dan_second, "field 'activityBaoDanSecond'");
  }

  /**
   * unbind nulls the 26 fields and leaves the six click listeners attached to their views.
   */
  @Override
  public void unbind(T target) {
    // Clearing follows the same order as bind. Keep both lists in step when a view is added, or a
    // field will go on pointing at views from the old layout.
    target.ivBack = null;
    target.ivGoods = null;
    target.goodsName = null;
    target.price = null;
    target.llPrice = null;
    target.fuwufei = null;
    target.llFuwu = null;
    target.goodsNum = null;
    target.rlGoods = null;
    target.text2 = null;
    target.ivInvoice2 = null;
    target.llAdd2 = null;
    target.invoiceImage2 = null;
    target.allPrice = null;
    target.allFuwu = null;
    target.phone = null;
    target.invoiceType = null;
    target.rlInvoiceType = null;
    target.text = null;
    target.ivInvoice = null;
    target.llAdd = null;
    target.invoiceImage = null;
    target.payType = null;
    target.rlPayType = null;
    target.sure = null;
    target.activityBaoDanSecond = null;
  }
}
