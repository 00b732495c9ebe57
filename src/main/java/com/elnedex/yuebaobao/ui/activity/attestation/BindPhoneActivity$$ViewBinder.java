/*
 * Binds the bind-phone screen's views into the target activity's fields and sends taps on the
 * get-code button to the activity's onClick, while unbind clears the same fields. Each view is
 * looked up as a required view and cast to its field's type, so a missing id or a wrong type fails
 * during bind and names the field in the error. The button's listener is a
 * DebouncingOnClickListener, so rapid repeat taps are collapsed.
 */
package com.elnedex.yuebaobao.ui.activity.attestation;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.TitleView;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mLayoutTitle = (TitleView) finder.castView((View) finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'"), R.id.layout_title, "field 'mLayoutTitle'");
        target.mEtPhone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'"), R.id.et_phone, "field 'mEtPhone'");
        target.mEtValidateCode = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_validate_code, "field 'mEtValidateCode'"), R.id.et_validate_code, "field 'mEtValidateCode'");
        // The looked-up view is kept in a local because the same instance is both cast into
        // mTvGetValidate and given the click listener.
        View view = (View) finder.findRequiredView(source, R.id.tv_get_validate, "field 'mTvGetValidate' and method 'onClick'");
        target.mTvGetValidate = (TextView) finder.castView(view, R.id.tv_get_validate, "field 'mTvGetValidate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvHintMessage = (TextView) finder.castView((View) finder.findRequiredView(source, com.elnedex.yuebaobao.R.id.tv_hint_message, "field 'mTvHintMessage'"), com.elnedex.yuebaobao.R.id.tv_hint_message, "field 'mTvHintMessage'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set, so the activity no longer holds these views after
        // unbinding.
        target.mLayoutTitle = null;
        target.mEtPhone = null;
        target.mEtValidateCode = null;
        target.mTvGetValidate = null;
        target.mTvHintMessage = null;
    }
}
