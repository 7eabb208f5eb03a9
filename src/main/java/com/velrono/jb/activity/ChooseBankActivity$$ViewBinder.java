/*
 * Connects ChooseBankActivity's views to its fields and sends clicks on the back arrow and the
 * go_bang button to onViewClicked. Each id goes through findRequiredView, which throws with the
 * quoted description if the layout lacks it, and then through castView, which converts the view to
 * the field's type. unbind nulls all seven fields in binding order.
 */
package com.velrono.jb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrono.jb.R;

public class ChooseBankActivity$$ViewBinder<T extends com.velrono.jb.activity.ChooseBankActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    // The field is declared as plain View, so the view is assigned directly without a cast.
    target.view = view;
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
    view = finder.findRequiredView(source, R.id.go_bang, "field 'goBang' and method 'onViewClicked'");
    target.goBang = finder.castView(view, R.id.go_bang, "field 'goBang'");
    // This click is debounced like the back arrow's and reaches onViewClicked, which handles it
    // under the go_bang case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_choose_bank, "field 'activityChooseBank'");
    target.activityChooseBank = finder.castView(view, R.id.activity_choose_bank, "field 'activityChooseBank'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.title = null;
    target.tab = null;
    // Clearing the fields does not remove the click listeners, which still capture target.
    target.view = null;
    target.lvList = null;
    target.goBang = null;
    target.activityChooseBank = null;
  }
}
