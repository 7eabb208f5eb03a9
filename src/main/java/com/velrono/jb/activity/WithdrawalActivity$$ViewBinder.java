/*
 * Connects the withdrawal screen's views to the matching WithdrawalActivity fields by resource id
 * and wires six of them to the activity's single onViewClicked(View) handler, which tells them
 * apart by the clicked view's id. bind must run after the activity's layout is set, because every
 * lookup is required and fails when an id is missing. unbind then nulls all eighteen fields, so
 * the two methods must be kept in step whenever a binding is added or removed.
 */
package com.velrono.jb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrono.jb.R;

public class WithdrawalActivity$$ViewBinder<T extends WithdrawalActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in a fixed order through one reused local; each castView checks the found view
   * against the field's declared type, so changing a widget type in the layout without changing
   * the field fails here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so an error for a missing back icon
    // says which bindings needed it.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener drops taps that arrive while an earlier tap is still being handled,
    // which limits duplicate navigation or duplicate dialogs from a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The change_bank view fills the field named hgmx; field and id names differ here, so trace
    // its clicks by the id.
    view = finder.findRequiredView(source, R.id.change_bank, "field 'hgmx' and method 'onViewClicked'");
    target.hgmx = finder.castView(view, R.id.change_bank, "field 'hgmx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.nodata, "field 'nodata'");
    target.nodata = finder.castView(view, R.id.nodata, "field 'nodata'");
    view = finder.findRequiredView(source, R.id.go_bang, "field 'goBang' and method 'onViewClicked'");
    target.goBang = finder.castView(view, R.id.go_bang, "field 'goBang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.no_bang, "field 'noBang'");
    target.noBang = finder.castView(view, R.id.no_bang, "field 'noBang'");
    // The view field is declared as plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.bank_name, "field 'bankName'");
    target.bankName = finder.castView(view, R.id.bank_name, "field 'bankName'");
    view = finder.findRequiredView(source, R.id.ll_bank, "field 'llBank' and method 'onViewClicked'");
    target.llBank = finder.castView(view, R.id.ll_bank, "field 'llBank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.et_amount, "field 'etAmount'");
    target.etAmount = finder.castView(view, R.id.et_amount, "field 'etAmount'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    // checkboxRegist is bound here like the others; the activity later looks it up again by the
    // same id before attaching its check listener.
    view = finder.findRequiredView(source, R.id.checkbox_regist, "field 'checkboxRegist'");
    target.checkboxRegist = finder.castView(view, R.id.checkbox_regist, "field 'checkboxRegist'");
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.xuzhi, "field 'xuzhi' and method 'onViewClicked'");
    target.xuzhi = finder.castView(view, R.id.xuzhi, "field 'xuzhi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
    // Taps on sure start the amount checks and the payment-password dialog in the activity's
    // handler.
    view = finder.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = finder.castView(view, R.id.sure, "field 'sure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.has_bang, "field 'hasBang'");
    target.hasBang = finder.castView(view, R.id.has_bang, "field 'hasBang'");
  }

  /**
   * Clears every field set in bind, including those with no click listener, so the detached layout
   * is not kept reachable through the activity.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.hgmx = null;
    target.tab = null;
    target.nodata = null;
    target.goBang = null;
    target.noBang = null;
    target.view = null;
    target.bankName = null;
    target.llBank = null;
    target.money = null;
    target.etAmount = null;
    target.ll = null;
    target.checkboxRegist = null;
    target.tv = null;
    target.xuzhi = null;
    target.rl = null;
    target.sure = null;
    target.hasBang = null;
  }
}
