/*
 * Connects OrderDetailsActivity's annotated fields to the views of its layout, and sends clicks on
 * the back arrow, both address panels and the confirm button to its onViewClicked handler. bind
 * has to run after the layout is set; unbind nulls every field it assigned so the activity no
 * longer holds the views.
 */
package com.velrono.jb.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrono.jb.R;

public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with its description when the layout lacks that id, so every id listed
        // here must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, so a double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both address panels are bound and clickable, even though the activity shows only one of
        // them at a time.
        view = finder.findRequiredView(source, R.id.not_add_address, "field 'notAddAddress' and method 'onViewClicked'");
        target.notAddAddress = finder.castView(view, R.id.not_add_address, "field 'notAddAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Text and image views that have no handler are only assigned, and no listener is attached
        // to them.
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
        target.phone = finder.castView(view, R.id.phone, "field 'phone'");
        view = finder.findRequiredView(source, R.id.address, "field 'address'");
        target.address = finder.castView(view, R.id.address, "field 'address'");
        view = finder.findRequiredView(source, R.id.has_address, "field 'hasAddress' and method 'onViewClicked'");
        target.hasAddress = finder.castView(view, R.id.has_address, "field 'hasAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_goods, "field 'ivGoods'");
        target.ivGoods = finder.castView(view, R.id.iv_goods, "field 'ivGoods'");
        view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
        target.goodsName = finder.castView(view, R.id.goods_name, "field 'goodsName'");
        view = finder.findRequiredView(source, R.id.goods_price, "field 'goodsPrice'");
        target.goodsPrice = finder.castView(view, R.id.goods_price, "field 'goodsPrice'");
        view = finder.findRequiredView(source, R.id.goods_num, "field 'goodsNum'");
        target.goodsNum = finder.castView(view, R.id.goods_num, "field 'goodsNum'");
        view = finder.findRequiredView(source, R.id.sum_money, "field 'sumMoney'");
        target.sumMoney = finder.castView(view, R.id.sum_money, "field 'sumMoney'");
        // The confirm button gets the same shared handler, which tells the views apart by id.
        view = finder.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
        target.sure = finder.castView(view, R.id.sure, "field 'sure'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clearing every field keeps a finished activity from holding on to the view tree.
     */
    @Override public void unbind(T target) {
        target.ivBack = null;
        target.notAddAddress = null;
        target.name = null;
        target.phone = null;
        target.address = null;
        target.hasAddress = null;
        target.ivGoods = null;
        target.goodsName = null;
        target.goodsPrice = null;
        target.goodsNum = null;
        target.sumMoney = null;
        target.sure = null;
    }
}
