/*
 * Binds the tag flow layout and confirm button of the skill-label popup to the window's fields by
 * id, and clears both references on unbind.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.flowlayout.TagFlowLayout;

public class AddSkillLabelPopWindow$$ViewBinder<T extends AddSkillLabelPopWindow> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is missing from the inflated view; the quoted text
        // names the field in that failure message.
        view = finder.findRequiredView(source, R.id.layout_tag_flow, "field 'mLayoutTagFlow'");
        target.mLayoutTagFlow = finder.castView(view, R.id.layout_tag_flow, "field 'mLayoutTagFlow'");
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm'");
        target.mBtnConfirm = finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
    }

    @Override
    public void unbind(T target) {
        target.mLayoutTagFlow = null;
        target.mBtnConfirm = null;
    }
}
