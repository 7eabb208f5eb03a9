/*
 * Connects SchoolAnswerFragment's list, send button and question field to views in the inflated
 * layout, and releases them later. bind must run after the layout is inflated, and unbind clears
 * the same three fields so the fragment stops holding its view references.
 */
package com.velrono.jb.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velrono.jb.R;

public class SchoolAnswerFragment$$ViewBinder<T extends SchoolAnswerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.send, "field 'send' and method 'onViewClicked'");
    target.send = finder.castView(view, R.id.send, "field 'send'");
    // Taps on the send button reach onViewClicked through a debouncing listener, which drops rapid
    // repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.question, "field 'question'");
    target.question = finder.castView(view, R.id.question, "field 'question'");
  }

  @Override public void unbind(T target) {
    target.list = null;
    target.send = null;
    target.question = null;
  }
}
