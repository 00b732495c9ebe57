/*
 * Binds five views from the ButterKnife source into the dialog's fields, using findRequiredView
 * and castView so that a missing id fails with the quoted field name. unbind sets the same five
 * fields back to null.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class GiftAnimDialog20Integral$$ViewBinder<T extends GiftAnimDialog20Integral> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.iv_yepian, "field 'mIvYepian'");
		target.mIvYepian = finder.castView(view, R.id.iv_yepian, "field 'mIvYepian'");
		view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
		target.mIvBg = finder.castView(view, R.id.iv_bg, "field 'mIvBg'");
		view = finder.findRequiredView(source, R.id.iv_fengche_yellow, "field 'mIvFengcheYellow'");
		target.mIvFengcheYellow = finder.castView(view, R.id.iv_fengche_yellow, "field 'mIvFengcheYellow'");
		view = finder.findRequiredView(source, R.id.iv_fengche_pink, "field 'mIvFengchePink'");
		target.mIvFengchePink = finder.castView(view, R.id.iv_fengche_pink, "field 'mIvFengchePink'");
		view = finder.findRequiredView(source, R.id.rl_root, "field 'mRlRoot'");
		target.mRlRoot = finder.castView(view, R.id.rl_root, "field 'mRlRoot'");
	}

	@Override public void unbind(T target) {
		target.mIvYepian = null;
		target.mIvBg = null;
		target.mIvFengcheYellow = null;
		target.mIvFengchePink = null;
		target.mRlRoot = null;
	}
}
