/*
 * Connects the six view fields of NameCardSelectFragment to views in its inflated layout and
 * releases them again. ButterKnife.bind in initView and ButterKnife.unbind in onDestroyView drive
 * these two methods.
 */
package com.elnedex.yuebaobao.ui.fragment.msg;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;

public class NameCardSelectFragment$$ViewBinder<T extends NameCardSelectFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
		target.mRv = (RecyclerView) finder.castView(view, R.id.rv, "field 'mRv'");
		view = finder.findRequiredView(source, R.id.ptr, "field 'mPtr'");
		target.mPtr = (PtrLayout) finder.castView(view, R.id.ptr, "field 'mPtr'");
		view = finder.findRequiredView(source, R.id.iv_empty_image, "field 'mIvEmptyImage'");
		target.mIvEmptyImage = (ImageView) finder.castView(view, R.id.iv_empty_image, "field 'mIvEmptyImage'");
		view = finder.findRequiredView(source, R.id.tv_empty_text, "field 'mTvEmptyText'");
		target.mTvEmptyText = (TextView) finder.castView(view, R.id.tv_empty_text, "field 'mTvEmptyText'");
		view = finder.findRequiredView(source, R.id.btn_network_refresh, "field 'mBtnNetworkRefresh'");
		target.mBtnNetworkRefresh = (Button) finder.castView(view, R.id.btn_network_refresh, "field 'mBtnNetworkRefresh'");
		view = finder.findRequiredView(source, R.id.layout_network_error, "field 'mLayoutNetworkError'");
		target.mLayoutNetworkError = (RelativeLayout) finder.castView(view, R.id.layout_network_error, "field 'mLayoutNetworkError'");
	}

	@Override
	public void unbind(T target) {
		target.mRv = null;
		target.mPtr = null;
		target.mIvEmptyImage = null;
		target.mTvEmptyText = null;
		target.mBtnNetworkRefresh = null;
		target.mLayoutNetworkError = null;
	}
}
