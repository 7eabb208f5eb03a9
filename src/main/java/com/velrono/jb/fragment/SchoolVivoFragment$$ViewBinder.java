/*
 * Binds the fragment's list field to the view with id list, which must be present in the layout.
 * Unbinding sets it back to null so the fragment drops that view.
 */
package com.velrono.jb.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velrono.jb.R;

public class SchoolVivoFragment$$ViewBinder<T extends SchoolVivoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted field name appears only in the error raised when the view is missing or cannot be
    // cast.
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  @Override public void unbind(T target) {
    target.list = null;
  }
}
