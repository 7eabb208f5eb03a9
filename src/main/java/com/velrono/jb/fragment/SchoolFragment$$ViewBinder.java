/*
 * Wires SchoolFragment's search bar, its three article lists and their three "more" rows to views
 * in the layout, and clears them again on unbind. The search bar and each "more" row share one
 * debounced click handler, onViewClicked, which receives the tapped view and dispatches on its id.
 * The list fields get no listeners here.
 */
package com.velrono.jb.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrono.jb.R;

public class SchoolFragment$$ViewBinder<T extends SchoolFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // each of these views must exist.
    view = finder.findRequiredView(source, R.id.main_top_search, "field 'mainTopSearch' and method 'onViewClicked'");
    target.mainTopSearch = finder.castView(view, R.id.main_top_search, "field 'mainTopSearch'");
    // The tapped view is passed through so the shared handler can tell the four targets apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.consultationlist, "field 'consultationlist'");
    target.consultationlist = finder.castView(view, R.id.consultationlist, "field 'consultationlist'");
    view = finder.findRequiredView(source, R.id.consultationmore, "field 'consultationmore' and method 'onViewClicked'");
    target.consultationmore = finder.castView(view, R.id.consultationmore, "field 'consultationmore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.introductionlist, "field 'introductionlist'");
    target.introductionlist = finder.castView(view, R.id.introductionlist, "field 'introductionlist'");
    view = finder.findRequiredView(source, R.id.introductionmore, "field 'introductionmore' and method 'onViewClicked'");
    target.introductionmore = finder.castView(view, R.id.introductionmore, "field 'introductionmore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.registerlist, "field 'registerlist'");
    target.registerlist = finder.castView(view, R.id.registerlist, "field 'registerlist'");
    view = finder.findRequiredView(source, R.id.registermore, "field 'registermore' and method 'onViewClicked'");
    target.registermore = finder.castView(view, R.id.registermore, "field 'registermore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulling every field lets the destroyed view hierarchy be collected while the fragment lives
   * on; the click listeners stay on the old views.
   */
  @Override public void unbind(T target) {
    target.mainTopSearch = null;
    target.consultationlist = null;
    target.consultationmore = null;
    target.introductionlist = null;
    target.introductionmore = null;
    target.registerlist = null;
    target.registermore = null;
  }
}
