/*
 * Binds LeadTipView's image, text and close views to its fields by id, and routes clicks on the
 * close view to its onClick; unbind clears the three fields.
 */
package com.elnedex.yuebaobao.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class LeadTipView$$ViewBinder<T extends com.elnedex.yuebaobao.ui.view.LeadTipView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description if the id is absent from the inflated
        // layout.
        view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'");
        target.mIvHead = (ImageView) finder.castView(view, R.id.iv_head, "field 'mIvHead'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
        target.mTvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'mTvContent'");
        view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
        target.mIvClose = (ImageView) finder.castView(view, R.id.iv_close, "field 'mIvClose'");
        // The debouncing listener drops clicks that follow another in quick succession before
        // calling the target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mIvHead = null;
        target.mTvContent = null;
        target.mIvClose = null;
    }
}
