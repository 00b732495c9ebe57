/*
 * Binds the nine views of the 1314 gift animation layout to the dialog's fields: the wave, girl,
 * boy, two hearts, three clouds and the tip text. unbind nulls the same nine fields. No click
 * listeners are attached, so this binding only supplies the views that the dialog animates.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class GiftAnimDialog1314$$ViewBinder<T extends GiftAnimDialog1314> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup throws with the quoted field description if the id is missing from the
        // layout. castView fails with the same description if the found view's type doesn't match
        // the field's declared type.
        view = finder.findRequiredView(source, R.id.iv_anim_1314_wave, "field 'mIvAnim1314Wave'");
        target.mIvAnim1314Wave = finder.castView(view, R.id.iv_anim_1314_wave, "field 'mIvAnim1314Wave'");
        view = finder.findRequiredView(source, R.id.iv_anim_1314_girl, "field 'mIvAnim1314Girl'");
        target.mIvAnim1314Girl = finder.castView(view, R.id.iv_anim_1314_girl, "field 'mIvAnim1314Girl'");
        view = finder.findRequiredView(source, R.id.iv_anim_1314_boy, "field 'mIvAnim1314Boy'");
        target.mIvAnim1314Boy = finder.castView(view, R.id.iv_anim_1314_boy, "field 'mIvAnim1314Boy'");
        view = finder.findRequiredView(source, R.id.iv_anim_1314_love_1, "field 'mIvAnim1314Love1'");
        target.mIvAnim1314Love1 = finder.castView(view, R.id.iv_anim_1314_love_1, "field 'mIvAnim1314Love1'");
        view = finder.findRequiredView(source, R.id.iv_anim_1314_love_2, "field 'mIvAnim1314Love2'");
        target.mIvAnim1314Love2 = finder.castView(view, R.id.iv_anim_1314_love_2, "field 'mIvAnim1314Love2'");
        view = finder.findRequiredView(source, R.id.iv_anim_1314_cloud_1, "field 'mIvAnim1314Cloud1'");
        target.mIvAnim1314Cloud1 = finder.castView(view, R.id.iv_anim_1314_cloud_1, "field 'mIvAnim1314Cloud1'");
        view = finder.findRequiredView(source, R.id.iv_anim_1314_cloud_2, "field 'mIvAnim1314Cloud2'");
        target.mIvAnim1314Cloud2 = finder.castView(view, R.id.iv_anim_1314_cloud_2, "field 'mIvAnim1314Cloud2'");
        view = finder.findRequiredView(source, R.id.iv_anim_1314_cloud_3, "field 'mIvAnim1314Cloud3'");
        target.mIvAnim1314Cloud3 = finder.castView(view, R.id.iv_anim_1314_cloud_3, "field 'mIvAnim1314Cloud3'");
        // The tip field is an ImageTextView, so the view with this id must be of that type or a
        // subclass of it, or the cast fails when the dialog binds.
        view = finder.findRequiredView(source, R.id.tv_gift_tip, "field 'mTvGiftTip'");
        target.mTvGiftTip = finder.castView(view, R.id.tv_gift_tip, "field 'mTvGiftTip'");
    }

    /**
     * Nulling every field drops the dialog's references to the views of its layout, so any later
     * access to them shows up as a null field rather than a stale view.
     */
    @Override
    public void unbind(T target) {
        target.mIvAnim1314Wave = null;
        target.mIvAnim1314Girl = null;
        target.mIvAnim1314Boy = null;
        target.mIvAnim1314Love1 = null;
        target.mIvAnim1314Love2 = null;
        target.mIvAnim1314Cloud1 = null;
        target.mIvAnim1314Cloud2 = null;
        target.mIvAnim1314Cloud3 = null;
        target.mTvGiftTip = null;
    }
}
