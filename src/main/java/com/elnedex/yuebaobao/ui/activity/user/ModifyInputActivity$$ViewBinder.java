/*
 * Wires ModifyInputActivity's four view fields to layout views by resource id and clears them
 * again: bind looks up each view, casts it and stores it, and unbind drops the references.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.TitleView;

public class ModifyInputActivity$$ViewBinder<T extends ModifyInputActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is missing from the layout, and castView fails if the
        // view is not the field's type; the string names the field in that error.
        view = (View) finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = (TitleView) finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        view = (View) finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'");
        target.mEtInput = (EditText) finder.castView(view, R.id.et_input, "field 'mEtInput'");
        view = (View) finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
        target.mTvCount = (TextView) finder.castView(view, R.id.tv_count, "field 'mTvCount'");
        view = (View) finder.findRequiredView(source, R.id.tv_input_hint, "field 'mTvInputHint'");
        target.mTvInputHint = (TextView) finder.castView(view, R.id.tv_input_hint, "field 'mTvInputHint'");
    }

    @Override
    public void unbind(T target) {
        // Every bound field is nulled so the views can be collected, and none of them may be used
        // after unbind.
        target.mLayoutTitle = null;
        target.mEtInput = null;
        target.mTvCount = null;
        target.mTvInputHint = null;
    }
}
