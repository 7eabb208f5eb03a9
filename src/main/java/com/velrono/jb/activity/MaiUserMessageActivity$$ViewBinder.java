/*
 * Connects each view field of MaiUserMessageActivity to the view with the matching id in the
 * source passed to bind. It also routes clicks on six of those views to the activity's
 * onViewClicked. The activity's ButterKnife.bind(this) in onCreate reaches bind, so bind must run
 * after setContentView has inflated the layout. Every field is non-null once bind returns, and
 * unbind sets the same fields back to null. The single local view is reused for every lookup, so
 * each click listener is attached before the next lookup replaces it.
 */
package com.velrono.jb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrono.jb.R;
import com.velrono.jb.view.CircleImageView;

public class MaiUserMessageActivity$$ViewBinder<T extends MaiUserMessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // The listener captures the final target and forwards the clicked view to
        // target.onViewClicked, which switches on its id. The debouncing base class ignores
        // further clicks until the main thread has run the re-enable task it posts after the first
        // click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text, "field 'text'");
        target.text = finder.castView(view, R.id.text, "field 'text'");
        // The field is declared as CircleImageView in the activity, so castView must find that
        // class here and not a plain ImageView.
        view = finder.findRequiredView(source, R.id.iv_mai_userimage, "field 'ivMaiUserimage'");
        target.ivMaiUserimage = finder.castView(view, R.id.iv_mai_userimage, "field 'ivMaiUserimage'");
        view = finder.findRequiredView(source, R.id.arrr, "field 'arrr'");
        target.arrr = finder.castView(view, R.id.arrr, "field 'arrr'");
        // This row, rl_store_display, rl_announcement, rl_store_instruction and renzhen each get
        // their own listener instance, as iv_back does. All six forward to the same onViewClicked,
        // so which screen opens is decided there.
        view = finder.findRequiredView(source, R.id.rl_mai_userimage, "field 'rlMaiUserimage' and method 'onViewClicked'");
        target.rlMaiUserimage = finder.castView(view, R.id.rl_mai_userimage, "field 'rlMaiUserimage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text2, "field 'text2'");
        target.text2 = finder.castView(view, R.id.text2, "field 'text2'");
        view = finder.findRequiredView(source, R.id.mai_username, "field 'maiUsername'");
        target.maiUsername = finder.castView(view, R.id.mai_username, "field 'maiUsername'");
        view = finder.findRequiredView(source, R.id.text3, "field 'text3'");
        target.text3 = finder.castView(view, R.id.text3, "field 'text3'");
        view = finder.findRequiredView(source, R.id.mai_user_address, "field 'maiUserAddress'");
        target.maiUserAddress = finder.castView(view, R.id.mai_user_address, "field 'maiUserAddress'");
        view = finder.findRequiredView(source, R.id.text4, "field 'text4'");
        target.text4 = finder.castView(view, R.id.text4, "field 'text4'");
        // The three display images are bound but not clickable; only their parent row
        // rl_store_display gets a listener.
        view = finder.findRequiredView(source, R.id.iv_store_display1, "field 'ivStoreDisplay1'");
        target.ivStoreDisplay1 = finder.castView(view, R.id.iv_store_display1, "field 'ivStoreDisplay1'");
        view = finder.findRequiredView(source, R.id.iv_store_display2, "field 'ivStoreDisplay2'");
        target.ivStoreDisplay2 = finder.castView(view, R.id.iv_store_display2, "field 'ivStoreDisplay2'");
        view = finder.findRequiredView(source, R.id.iv_store_display3, "field 'ivStoreDisplay3'");
        target.ivStoreDisplay3 = finder.castView(view, R.id.iv_store_display3, "field 'ivStoreDisplay3'");
        view = finder.findRequiredView(source, R.id.rl_store_display, "field 'rlStoreDisplay' and method 'onViewClicked'");
        target.rlStoreDisplay = finder.castView(view, R.id.rl_store_display, "field 'rlStoreDisplay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text5, "field 'text5'");
        target.text5 = finder.castView(view, R.id.text5, "field 'text5'");
        view = finder.findRequiredView(source, R.id.store_announcement, "field 'storeAnnouncement'");
        target.storeAnnouncement = finder.castView(view, R.id.store_announcement, "field 'storeAnnouncement'");
        view = finder.findRequiredView(source, R.id.arrw2, "field 'arrw2'");
        target.arrw2 = finder.castView(view, R.id.arrw2, "field 'arrw2'");
        view = finder.findRequiredView(source, R.id.rl_announcement, "field 'rlAnnouncement' and method 'onViewClicked'");
        target.rlAnnouncement = finder.castView(view, R.id.rl_announcement, "field 'rlAnnouncement'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text6, "field 'text6'");
        target.text6 = finder.castView(view, R.id.text6, "field 'text6'");
        view = finder.findRequiredView(source, R.id.store_instruction, "field 'storeInstruction'");
        target.storeInstruction = finder.castView(view, R.id.store_instruction, "field 'storeInstruction'");
        view = finder.findRequiredView(source, R.id.arrw, "field 'arrw'");
        target.arrw = finder.castView(view, R.id.arrw, "field 'arrw'");
        view = finder.findRequiredView(source, R.id.rl_store_instruction, "field 'rlStoreInstruction' and method 'onViewClicked'");
        target.rlStoreInstruction = finder.castView(view, R.id.rl_store_instruction, "field 'rlStoreInstruction'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // renzhen is bound as a TextView yet still takes a click listener, since
        // setOnClickListener is defined on View.
        view = finder.findRequiredView(source, R.id.renzhen, "field 'renzhen' and method 'onViewClicked'");
        target.renzhen = finder.castView(view, R.id.renzhen, "field 'renzhen'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.text = null;
        target.ivMaiUserimage = null;
        target.arrr = null;
        target.rlMaiUserimage = null;
        target.text2 = null;
        target.maiUsername = null;
        target.text3 = null;
        target.maiUserAddress = null;
        target.text4 = null;
        target.ivStoreDisplay1 = null;
        target.ivStoreDisplay2 = null;
        target.ivStoreDisplay3 = null;
        target.rlStoreDisplay = null;
        target.text5 = null;
        target.storeAnnouncement = null;
        target.arrw2 = null;
        target.rlAnnouncement = null;
        target.text6 = null;
        target.storeInstruction = null;
        target.arrw = null;
        target.rlStoreInstruction = null;
        target.renzhen = null;
    }
}
