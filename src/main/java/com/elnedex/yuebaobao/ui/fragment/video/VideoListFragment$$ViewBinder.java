/*
 * Binds the `rv` and `ptr` views from the source to the fragment's `mRv` and `mPtr` fields. If
 * either view is missing, the finder fails. Unbinding clears both fields.
 */
package com.elnedex.yuebaobao.ui.fragment.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;

public class VideoListFragment$$ViewBinder<T extends VideoListFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
		target.mRv = (RecyclerView) finder.castView(view, R.id.rv, "field 'mRv'");
		view = finder.findRequiredView(source, R.id.ptr, "field 'mPtr'");
		target.mPtr = (PtrLayout) finder.castView(view, R.id.ptr, "field 'mPtr'");
	}

	/**
	 * Nulls both fields so the fragment holds no views after unbinding. The fragment's delayed
	 * tasks check `mRv` for null for this reason.
	 */
	@Override
	public void unbind(T target) {
		target.mRv = null;
		target.mPtr = null;
	}
}
