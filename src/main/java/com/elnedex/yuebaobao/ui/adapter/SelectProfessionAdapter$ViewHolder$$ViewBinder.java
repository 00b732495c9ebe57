/*
 * Wires a SelectProfessionAdapter.ViewHolder to its row. bind finds the profession text and the
 * selection mark by id under source and stores them in the holder, and unbind clears both fields.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class SelectProfessionAdapter$ViewHolder$$ViewBinder<T extends SelectProfessionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when the id is absent, and castView
        // fails the same way when the view has the wrong type.
        view = finder.findRequiredView(source, R.id.tv_profession, "field \'mTvProfession\'");
        target.mTvProfession = finder.castView(view, R.id.tv_profession, "field \'mTvProfession\'");
        view = finder.findRequiredView(source, R.id.iv_profession_select, "field \'mIvProfessionSelect\'");
        target.mIvProfessionSelect = finder.castView(view, R.id.iv_profession_select, "field \'mIvProfessionSelect\'");
    }

    @Override
    public void unbind(T target) {
        target.mTvProfession = null;
        target.mIvProfessionSelect = null;
    }
}
