/*
 * Connects UnitaryExplainActivity to its layout. bind looks up four required views by id and
 * stores each one in the matching target field. It also sets a click listener on the button that
 * forwards to target.onClick, and unbind clears those fields again.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class UnitaryExplainActivity$$ViewBinder<T extends UnitaryExplainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field when the id is absent from source,
        // so each of these ids must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.layout_title, "field \'mLayoutTitle\'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field \'mLayoutTitle\'");
        view = finder.findRequiredView(source, R.id.tv_explain_title, "field \'mTvExplainTitle\'");
        target.mTvExplainTitle = finder.castView(view, R.id.tv_explain_title, "field \'mTvExplainTitle\'");
        view = finder.findRequiredView(source, R.id.tv_explain, "field \'mTvExplain\'");
        target.mTvExplain = finder.castView(view, R.id.tv_explain, "field \'mTvExplain\'");
        view = finder.findRequiredView(source, R.id.btn_name, "field \'mBtnName\' and method \'onClick\'");
        target.mBtnName = finder.castView(view, R.id.btn_name, "field \'mBtnName\'");
        // The debouncing listener suppresses rapid repeat taps before calling onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mLayoutTitle = null;
        target.mTvExplainTitle = null;
        target.mTvExplain = null;
        target.mBtnName = null;
    }
}
