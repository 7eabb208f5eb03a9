/*
 * Wires the store-information fragment's eighteen layout views into its fields. bind looks up each
 * id in the inflated view, casts it to the field's declared type and assigns it. unbind nulls the
 * same eighteen fields in the same order. The fragment calls bind from onCreateView and unbind
 * from onDestroyView, so these fields hold views only between those two calls.
 */
package com.velrono.jb.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velrono.jb.R;

public class StoreDetailStoreMessageFragment$$ViewBinder<T extends StoreDetailStoreMessageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated fragment layout, and finder searches it for each id.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so if the layout lacks the id, binding fails at once and the quoted
    // text names the field in the error, rather than leaving a null field to fail later.
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.iv_mai_userimage, "field 'ivMaiUserimage'");
    target.ivMaiUserimage = finder.castView(view, R.id.iv_mai_userimage, "field 'ivMaiUserimage'");
    view = finder.findRequiredView(source, R.id.rl_mai_userimage, "field 'rlMaiUserimage'");
    target.rlMaiUserimage = finder.castView(view, R.id.rl_mai_userimage, "field 'rlMaiUserimage'");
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
    // The fragment fills these three display image views from the store's exhibition list, putting
    // the first entry in the first view.
    view = finder.findRequiredView(source, R.id.iv_store_display1, "field 'ivStoreDisplay1'");
    target.ivStoreDisplay1 = finder.castView(view, R.id.iv_store_display1, "field 'ivStoreDisplay1'");
    view = finder.findRequiredView(source, R.id.iv_store_display2, "field 'ivStoreDisplay2'");
    target.ivStoreDisplay2 = finder.castView(view, R.id.iv_store_display2, "field 'ivStoreDisplay2'");
    view = finder.findRequiredView(source, R.id.iv_store_display3, "field 'ivStoreDisplay3'");
    target.ivStoreDisplay3 = finder.castView(view, R.id.iv_store_display3, "field 'ivStoreDisplay3'");
    view = finder.findRequiredView(source, R.id.rl_store_display, "field 'rlStoreDisplay'");
    target.rlStoreDisplay = finder.castView(view, R.id.rl_store_display, "field 'rlStoreDisplay'");
    view = finder.findRequiredView(source, R.id.text5, "field 'text5'");
    target.text5 = finder.castView(view, R.id.text5, "field 'text5'");
    // The announcement and instruction text views receive the store's notice and storeInfo
    // strings.
    view = finder.findRequiredView(source, R.id.store_announcement, "field 'storeAnnouncement'");
    target.storeAnnouncement = finder.castView(view, R.id.store_announcement, "field 'storeAnnouncement'");
    view = finder.findRequiredView(source, R.id.rl_announcement, "field 'rlAnnouncement'");
    target.rlAnnouncement = finder.castView(view, R.id.rl_announcement, "field 'rlAnnouncement'");
    view = finder.findRequiredView(source, R.id.text6, "field 'text6'");
    target.text6 = finder.castView(view, R.id.text6, "field 'text6'");
    view = finder.findRequiredView(source, R.id.store_instruction, "field 'storeInstruction'");
    target.storeInstruction = finder.castView(view, R.id.store_instruction, "field 'storeInstruction'");
    view = finder.findRequiredView(source, R.id.rl_store_instruction, "field 'rlStoreInstruction'");
    target.rlStoreInstruction = finder.castView(view, R.id.rl_store_instruction, "field 'rlStoreInstruction'");
  }

  /**
   * Every field set in bind is cleared here, so a callback that arrives after the view is
   * destroyed sees null rather than a detached view.
   */
  @Override public void unbind(T target) {
    target.text = null;
    target.ivMaiUserimage = null;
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
    target.rlAnnouncement = null;
    target.text6 = null;
    target.storeInstruction = null;
    target.rlStoreInstruction = null;
  }
}
