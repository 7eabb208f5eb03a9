/*
 * Connects OrderCancelActivity's annotated fields to the views of its layout, and sends taps on
 * the back arrow and the confirm button to its onViewClicked handler. bind must run after the
 * layout is set, and unbind clears every field again so the views can be released.
 */
package com.velrono.jb.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrono.jb.R;

public class OrderCancelActivity$$ViewBinder<T extends OrderCancelActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description if the layout has no such id, so a renamed
        // id breaks at bind time rather than later.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
        target.tab = finder.castView(view, R.id.tab, "field 'tab'");
        view = finder.findRequiredView(source, R.id.lv_invoice, "field 'lvInvoice'");
        target.lvInvoice = finder.castView(view, R.id.lv_invoice, "field 'lvInvoice'");
        view = finder.findRequiredView(source, R.id.et_instruction, "field 'etInstruction'");
        target.etInstruction = finder.castView(view, R.id.et_instruction, "field 'etInstruction'");
        view = finder.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
        target.sure = finder.castView(view, R.id.sure, "field 'sure'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.ivBack = null;
        target.title = null;
        target.tab = null;
        target.lvInvoice = null;
        target.etInstruction = null;
        target.sure = null;
    }
}
