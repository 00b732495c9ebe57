/*
 * Looks up `tv_title` and `sv_desc` in the source, casts them to `TextView` and `ScrollGridView`,
 * and stores them in `mTvTitle` and `mSvDesc`. A missing view makes the finder fail, and unbinding
 * sets both fields back to null.
 */
package com.elnedex.yuebaobao.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class AppliedBaby$$ViewBinder<T extends AppliedBaby> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
		target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
		view = finder.findRequiredView(source, R.id.sv_desc, "field 'mSvDesc'");
		target.mSvDesc = (ScrollGridView) finder.castView(view, R.id.sv_desc, "field 'mSvDesc'");
	}

	@Override
	public void unbind(T target) {
		target.mTvTitle = null;
		target.mSvDesc = null;
	}
}
