/*
 * Wires RegisterFragment's layout views into its fields and sends clicks on three of them to its
 * onClick. bind looks up each view by id in source through the finder and casts it to the field's
 * type. For the clickable views it also attaches a debouncing listener. unbind clears the same six
 * fields, so the fragment no longer holds the views. bind must run before any field is used, which
 * RegisterFragment does in createView.
 */
package com.elnedex.yuebaobao.ui.fragment.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class RegisterFragment$$ViewBinder<T extends com.elnedex.yuebaobao.ui.fragment.user.RegisterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails, with the given description, if the id is absent from source, so a
   * layout missing any of these ids stops binding at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.<EditText>castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.et_validate_code, "field 'mEtValidateCode'");
    target.mEtValidateCode = finder.<EditText>castView(view, R.id.et_validate_code, "field 'mEtValidateCode'");
    view = finder.findRequiredView(source, R.id.tv_get_validate, "field 'mTvGetValidate' and method 'onClick'");
    target.mTvGetValidate = finder.<TextView>castView(view, R.id.tv_get_validate, "field 'mTvGetValidate'");
    // DebouncingOnClickListener drops a click that comes too soon after another, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.<EditText>castView(view, R.id.et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onClick'");
    target.mTvRegister = finder.<Button>castView(view, R.id.tv_register, "field 'mTvRegister'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // All three listeners call the same onClick, which tells the views apart by id.
    view = finder.findRequiredView(source, R.id.layout_register, "field 'mLayoutRegister' and method 'onClick'");
    target.mLayoutRegister = finder.<LinearLayout>castView(view, R.id.layout_register, "field 'mLayoutRegister'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners attached in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.mEtPhone = null;
    target.mEtValidateCode = null;
    target.mTvGetValidate = null;
    target.mEtPassword = null;
    target.mTvRegister = null;
    target.mLayoutRegister = null;
  }
}
