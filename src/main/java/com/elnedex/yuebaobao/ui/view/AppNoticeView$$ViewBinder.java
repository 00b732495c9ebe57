/*
 * Binds `tv_content` to the notice's `mTvContent` field and sends its clicks, through a debouncing
 * listener, to `onViewClicked`. Unbinding clears the field but does not remove that click listener
 * from the view.
 */
package com.elnedex.yuebaobao.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class AppNoticeView$$ViewBinder<T extends AppNoticeView> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent' and method 'onViewClicked'");
		target.mTvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'mTvContent'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.mTvContent = null;
	}
}
