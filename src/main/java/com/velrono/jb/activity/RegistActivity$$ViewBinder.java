/*
 * Wires the registration screen's views into a RegistActivity and clears them again. bind looks up
 * seven views by id, casts each to its field type, and attaches debounced click listeners to the
 * back icon, the get-code button and the register button, all of which forward to onViewClicked.
 * unbind nulls the same seven fields.
 */
package com.velrono.jb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrono.jb.R;

public class RegistActivity$$ViewBinder<T extends RegistActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of the wrong type makes the lookup or the cast fail at bind time, so
   * every id here must exist in the layout with that widget type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onViewClicked'");
    target.getCode = finder.castView(view, R.id.get_code, "field 'getCode'");
    // This listener only forwards the click; whether a tap is possible is controlled by the
    // activity disabling the button during its countdown.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_psw, "field 'etPsw'");
    target.etPsw = finder.castView(view, R.id.et_psw, "field 'etPsw'");
    view = finder.findRequiredView(source, R.id.et_tuijian_pohne, "field 'etTuijianPohne'");
    target.etTuijianPohne = finder.castView(view, R.id.et_tuijian_pohne, "field 'etTuijianPohne'");
    view = finder.findRequiredView(source, R.id.bt_regist, "field 'btRegist' and method 'onViewClicked'");
    target.btRegist = finder.castView(view, R.id.bt_regist, "field 'btRegist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the three click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.etPhone = null;
    target.etCode = null;
    target.getCode = null;
    target.etPsw = null;
    target.etTuijianPohne = null;
    target.btRegist = null;
  }
}
