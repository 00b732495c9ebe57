/*
 * Copies seven views from the ButterKnife source into the dialog's package-visible fields on bind,
 * and sets them all back to null on unbind.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class GiftAnimDialog188$$ViewBinder<T extends GiftAnimDialog188> implements ButterKnife.ViewBinder<T> {
	/**
	 * Each view is looked up with findRequiredView, which fails with the quoted field description
	 * if the id is absent. The view is then passed through castView to match the field's declared
	 * type. The fields are filled in the same order in which unbind clears them.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.iv_leg, "field 'mIvLeg'");
		target.mIvLeg = finder.castView(view, R.id.iv_leg, "field 'mIvLeg'");
		view = finder.findRequiredView(source, R.id.iv_cat_black, "field 'mIvCatBlack'");
		target.mIvCatBlack = finder.castView(view, R.id.iv_cat_black, "field 'mIvCatBlack'");
		view = finder.findRequiredView(source, R.id.iv_cat_white, "field 'mIvCatWhite'");
		target.mIvCatWhite = finder.castView(view, R.id.iv_cat_white, "field 'mIvCatWhite'");
		view = finder.findRequiredView(source, R.id.iv_heart, "field 'mIvHeart'");
		target.mIvHeart = finder.castView(view, R.id.iv_heart, "field 'mIvHeart'");
		view = finder.findRequiredView(source, R.id.rl_root, "field 'mRlRoot'");
		target.mRlRoot = finder.castView(view, R.id.rl_root, "field 'mRlRoot'");
		view = finder.findRequiredView(source, R.id.iv_heart_left, "field 'mIvHeartLeft'");
		target.mIvHeartLeft = finder.castView(view, R.id.iv_heart_left, "field 'mIvHeartLeft'");
		view = finder.findRequiredView(source, R.id.iv_heart_right, "field 'mIvHeartRight'");
		target.mIvHeartRight = finder.castView(view, R.id.iv_heart_right, "field 'mIvHeartRight'");
	}

	/**
	 * Dropping the references keeps the dialog from holding onto its views once they are unbound.
	 * The fields stay null until bind runs again.
	 */
	@Override public void unbind(T target) {
		target.mIvLeg = null;
		target.mIvCatBlack = null;
		target.mIvCatWhite = null;
		target.mIvHeart = null;
		target.mRlRoot = null;
		target.mIvHeartLeft = null;
		target.mIvHeartRight = null;
	}
}
