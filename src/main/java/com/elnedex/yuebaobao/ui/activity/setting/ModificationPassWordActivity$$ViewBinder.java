/*
 * Wires the password reset layout into its activity. It stores the phone, code and password inputs
 * plus two buttons in fields, and routes taps on the get-code, submit and back views to the
 * activity's single onClick. Each listener is a DebouncingOnClickListener, so a burst of quick
 * taps reaches onClick once instead of firing one request per tap. unbind clears the fields but
 * leaves the listeners attached to their views.
 */
package com.elnedex.yuebaobao.ui.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class ModificationPassWordActivity$$ViewBinder<T extends ModificationPassWordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.et_validate_code, "field 'mEtValidateCode'");
    target.mEtValidateCode = finder.castView(view, R.id.et_validate_code, "field 'mEtValidateCode'");
    // This view is used twice: it is stored in a field and also given a click listener.
    view = finder.findRequiredView(source, R.id.tv_get_validate, "field 'mTvGetValidate' and method 'onClick'");
    target.mTvGetValidate = finder.castView(view, R.id.tv_get_validate, "field 'mTvGetValidate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onClick'");
    target.mTvRegister = finder.castView(view, R.id.tv_register, "field 'mTvRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back view gets only a listener and no field, which is why unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.iv_back_new, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mEtPhone = null;
    target.mEtValidateCode = null;
    target.mTvGetValidate = null;
    target.mEtPassword = null;
    target.mTvRegister = null;
  }
}
