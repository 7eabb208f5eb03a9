/*
 * Connects MyYuanBaoActivity's annotated fields to views in its layout and routes taps on six of
 * them to the activity's single onViewClicked handler. bind has to run after the content view is
 * set, because each lookup searches source for an id. unbind later clears the same eleven fields.
 * The text passed with each lookup only labels the field or method in the error raised when that
 * view is absent.
 */
package com.velrono.jb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrono.jb.R;

public class MyYuanBaoActivity$$ViewBinder<T extends MyYuanBaoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step finds a view by id, failing with the given label if it is missing, and casts it into
   * the target's field. The six clickable ids also get a listener. target is final so the
   * anonymous listeners can reach it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener drops a click that arrives before the main thread has finished
    // with the previous one, so a quick double tap calls onViewClicked once. Every listener
    // forwards the tapped view, so the handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zhuanzen, "field 'zhuanzen' and method 'onViewClicked'");
    target.zhuanzen = finder.castView(view, R.id.zhuanzen, "field 'zhuanzen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five amount TextViews are bound without listeners. Only their rl_ containers, the back
    // view and zhuanzen react to taps.
    view = finder.findRequiredView(source, R.id.yuanbao, "field 'yuanbao'");
    target.yuanbao = finder.castView(view, R.id.yuanbao, "field 'yuanbao'");
    view = finder.findRequiredView(source, R.id.subsidy, "field 'subsidy'");
    target.subsidy = finder.castView(view, R.id.subsidy, "field 'subsidy'");
    view = finder.findRequiredView(source, R.id.rl_subsidy, "field 'rlSubsidy' and method 'onViewClicked'");
    target.rlSubsidy = finder.castView(view, R.id.rl_subsidy, "field 'rlSubsidy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.repurchase, "field 'repurchase'");
    target.repurchase = finder.castView(view, R.id.repurchase, "field 'repurchase'");
    view = finder.findRequiredView(source, R.id.rl_repurchase, "field 'rlRepurchase' and method 'onViewClicked'");
    target.rlRepurchase = finder.castView(view, R.id.rl_repurchase, "field 'rlRepurchase'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.offset, "field 'offset'");
    target.offset = finder.castView(view, R.id.offset, "field 'offset'");
    view = finder.findRequiredView(source, R.id.rl_offset, "field 'rlOffset' and method 'onViewClicked'");
    target.rlOffset = finder.castView(view, R.id.rl_offset, "field 'rlOffset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.transferred, "field 'transferred'");
    target.transferred = finder.castView(view, R.id.transferred, "field 'transferred'");
    view = finder.findRequiredView(source, R.id.rl_transferred, "field 'rlTransferred' and method 'onViewClicked'");
    target.rlTransferred = finder.castView(view, R.id.rl_transferred, "field 'rlTransferred'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls all eleven bound fields so the activity no longer holds its views. The click listeners
   * attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.zhuanzen = null;
    target.yuanbao = null;
    target.subsidy = null;
    target.rlSubsidy = null;
    target.repurchase = null;
    target.rlRepurchase = null;
    target.offset = null;
    target.rlOffset = null;
    target.transferred = null;
    target.rlTransferred = null;
  }
}
