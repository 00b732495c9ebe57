/*
 * Binds the skill-explanation screen's title, input field, character counter and hint into
 * SkillExplainActivity's fields; unbind clears them again. Each view is a required lookup cast to
 * its field's type, so a missing id or a wrong type fails during bind and names the field. No
 * click handlers are attached here.
 */
package com.elnedex.yuebaobao.ui.activity.attestation;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.TitleView;

public class SkillExplainActivity$$ViewBinder<T extends SkillExplainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mLayoutTitle = (TitleView) finder.castView((View) finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'"), R.id.layout_title, "field 'mLayoutTitle'");
        target.mEtInput = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'"), R.id.et_input, "field 'mEtInput'");
        target.mTvCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'"), R.id.tv_count, "field 'mTvCount'");
        target.mTvInputHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_input_hint, "field 'mTvInputHint'"), R.id.tv_input_hint, "field 'mTvInputHint'");
    }

    @Override
    public void unbind(T target) {
        target.mLayoutTitle = null;
        target.mEtInput = null;
        target.mTvCount = null;
        target.mTvInputHint = null;
    }
}
