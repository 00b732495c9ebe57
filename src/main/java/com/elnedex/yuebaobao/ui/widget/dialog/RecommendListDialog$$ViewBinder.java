/*
 * Finds the follow-all text, the close icon and the list in the recommendation list dialog's
 * layout and stores them in the dialog's fields. Taps on the first two go to its onClick, and
 * unbind clears the three fields but leaves the listeners on the views.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class RecommendListDialog$$ViewBinder<T extends RecommendListDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView and castView throw when the id is missing or the view has another type;
        // the listeners drop rapid repeat taps before onClick sees them.
        view = (View) finder.findRequiredView(source, R.id.tv_all_attention, "field 'mTvAllAttention' and method 'onClick'");
        target.mTvAllAttention = finder.castView(view, R.id.tv_all_attention, "field 'mTvAllAttention'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
        target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLv = finder.castView((View) finder.findRequiredView(source, R.id.lv, "field 'mLv'"), R.id.lv, "field 'mLv'");
    }

    @Override
    public void unbind(T target) {
        target.mTvAllAttention = null;
        target.mIvClose = null;
        target.mLv = null;
    }
}
