/*
 * Binds the fragment's list field to the layout view with id list, which findRequiredView insists
 * is present. Unbinding sets the field back to null, so the fragment no longer holds that view.
 */
package com.velrono.jb.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velrono.jb.R;

public class SchoolMuluFragment$$ViewBinder<T extends SchoolMuluFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted field name is only used in the error message when the view is missing or of the
    // wrong type.
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  @Override public void unbind(T target) {
    target.list = null;
  }
}
