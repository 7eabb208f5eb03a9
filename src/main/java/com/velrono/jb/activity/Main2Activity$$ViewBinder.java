/*
 * Generated binding code that fills and clears the seven view fields of Main2Activity. bind looks
 * up each view by its layout id in the given source and stores it in the matching field of the
 * target, and unbind sets every one of those fields back to null.
 */
package com.velrono.jb.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.velrono.jb.R;

public class Main2Activity$$ViewBinder<T extends Main2Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field text if an id is absent, and
   * castView converts the view to the field's declared type, so a layout change that drops or
   * retypes one of these ids breaks binding right away.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'");
    target.fragmentContainer = finder.castView(view, R.id.fragment_container, "field 'fragmentContainer'");
    view = finder.findRequiredView(source, R.id.rb_baozang, "field 'rbBaozang'");
    target.rbBaozang = finder.castView(view, R.id.rb_baozang, "field 'rbBaozang'");
    view = finder.findRequiredView(source, R.id.rb_exchange, "field 'rbExchange'");
    target.rbExchange = finder.castView(view, R.id.rb_exchange, "field 'rbExchange'");
    view = finder.findRequiredView(source, R.id.rb_school, "field 'rbSchool'");
    target.rbSchool = finder.castView(view, R.id.rb_school, "field 'rbSchool'");
    view = finder.findRequiredView(source, R.id.rb_person, "field 'rbPerson'");
    target.rbPerson = finder.castView(view, R.id.rb_person, "field 'rbPerson'");
    view = finder.findRequiredView(source, R.id.bottom_container, "field 'bottomContainer'");
    target.bottomContainer = finder.castView(view, R.id.bottom_container, "field 'bottomContainer'");
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
  }

  /**
   * Clears the same seven fields that bind assigned, so after this call the target holds none of
   * these views.
   */
  @Override public void unbind(T target) {
    target.fragmentContainer = null;
    target.rbBaozang = null;
    target.rbExchange = null;
    target.rbSchool = null;
    target.rbPerson = null;
    target.bottomContainer = null;
    target.bottom = null;
  }
}
