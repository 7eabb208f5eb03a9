/*
 * Connects AddBankCardActivity's eleven annotated view fields to views in its layout. Clicks on
 * the back icon, the bank row and the confirm button all go to one onViewClicked(View) handler,
 * which tells them apart by the clicked view's id. bind looks up each view by id, throws if a
 * required one is missing, and casts it to the field's type. unbind clears all eleven fields.
 */
package com.velrono.jb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrono.jb.R;

public class AddBankCardActivity$$ViewBinder<T extends AddBankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // p0 is the clicked view. It is passed through so the handler's switch on getId picks the back
    // branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'tvBank'");
    target.tvBank = finder.castView(view, R.id.tv_bank, "field 'tvBank'");
    // The bank row is both stored and made clickable. Its click reaches the same handler, which
    // opens the bank chooser.
    view = finder.findRequiredView(source, R.id.rl_bank, "field 'rlBank' and method 'onViewClicked'");
    target.rlBank = finder.castView(view, R.id.rl_bank, "field 'rlBank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bankcard, "field 'bankcard'");
    target.bankcard = finder.castView(view, R.id.bankcard, "field 'bankcard'");
    view = finder.findRequiredView(source, R.id.zhi_bank, "field 'zhiBank'");
    target.zhiBank = finder.castView(view, R.id.zhi_bank, "field 'zhiBank'");
    view = finder.findRequiredView(source, R.id.card_name, "field 'cardName'");
    target.cardName = finder.castView(view, R.id.card_name, "field 'cardName'");
    view = finder.findRequiredView(source, R.id.card_id, "field 'cardId'");
    target.cardId = finder.castView(view, R.id.card_id, "field 'cardId'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.bank_phone, "field 'bankPhone'");
    target.bankPhone = finder.castView(view, R.id.bank_phone, "field 'bankPhone'");
    // The confirm button shares the handler. Debouncing drops repeat taps that land before the
    // main thread re-enables clicks, so one quick double tap does not send the form twice.
    view = finder.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = finder.castView(view, R.id.sure, "field 'sure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared. Listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tab = null;
    target.tvBank = null;
    target.rlBank = null;
    target.bankcard = null;
    target.zhiBank = null;
    target.cardName = null;
    target.cardId = null;
    target.textView = null;
    target.bankPhone = null;
    target.sure = null;
  }
}
