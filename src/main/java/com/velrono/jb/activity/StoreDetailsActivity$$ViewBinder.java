/*
 * Connects the views in StoreDetailsActivity's layout to the activity's fields and sends clicks on
 * the back and favorite images to its onViewClicked. unbind clears those fields again. bind finds
 * each required view by id in the source and casts it to the field's type. The description string
 * names the field (and the method, where there is one) for the error raised when a view is
 * missing.
 */
package com.velrono.jb.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrono.jb.R;

public class StoreDetailsActivity$$ViewBinder<T extends StoreDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Butterknife's debouncing listener ignores a repeat click that arrives before the previous
    // click has been handled, then forwards the view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The favorite image uses the same handler as the back arrow. onViewClicked tells the two
    // apart by view id.
    view = finder.findRequiredView(source, R.id.collect, "field 'collect' and method 'onViewClicked'");
    target.collect = finder.castView(view, R.id.collect, "field 'collect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.tab_vp, "field 'tabVp'");
    target.tabVp = finder.castView(view, R.id.tab_vp, "field 'tabVp'");
    view = finder.findRequiredView(source, R.id.activity_store_details, "field 'activityStoreDetails'");
    target.activityStoreDetails = finder.castView(view, R.id.activity_store_details, "field 'activityStoreDetails'");
  }

  /**
   * Sets all six fields bound above to null, so the activity stops holding the views. Any code
   * that touches them after this sees null.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.collect = null;
    target.tab = null;
    target.tablayout = null;
    target.tabVp = null;
    target.activityStoreDetails = null;
  }
}
