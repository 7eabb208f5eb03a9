/*
 * Connects MessageCententActivity's annotated fields to the views in its layout. bind looks up
 * each required view by id and casts it into the matching field. The back button and the two
 * message rows each get a debounced click listener that forwards to the activity's single
 * onViewClicked handler. unbind clears the same five fields, and bind must run only after the
 * layout is set, because every lookup requires the view to exist.
 */
package com.velrono.jb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrono.jb.R;

public class MessageCententActivity$$ViewBinder<T extends com.velrono.jb.activity.MessageCententActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so a
    // layout lacking any of these views stops binding at that lookup.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // icon01 and icon02 are held as fields only and get no listener.
    view = finder.findRequiredView(source, R.id.icon01, "field 'icon01'");
    target.icon01 = finder.castView(view, R.id.icon01, "field 'icon01'");
    view = finder.findRequiredView(source, R.id.system_message, "field 'systemMessage' and method 'onViewClicked'");
    target.systemMessage = finder.castView(view, R.id.system_message, "field 'systemMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icon02, "field 'icon02'");
    target.icon02 = finder.castView(view, R.id.icon02, "field 'icon02'");
    view = finder.findRequiredView(source, R.id.order_message, "field 'orderMessage' and method 'onViewClicked'");
    target.orderMessage = finder.castView(view, R.id.order_message, "field 'orderMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views, and code that touches them
    // afterwards sees null.
    target.ivBack = null;
    target.icon01 = null;
    target.systemMessage = null;
    target.icon02 = null;
    target.orderMessage = null;
  }
}
