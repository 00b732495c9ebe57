/*
 * Binds the five entry-screen image views of a LoginFirstActivity from the given source and routes
 * taps on four of them to the activity's single onClick method, which tells them apart by view id.
 * Each view is looked up as required, so a missing id fails during bind with the quoted field
 * description. Taps go through DebouncingOnClickListener wrappers, which drop rapid repeat clicks.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.ImageTextView;

public class LoginFirstActivity$$ViewBinder<T extends LoginFirstActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The phone-login view is bound only as a field and gets no click listener, so taps on it
    // never reach onClick from here.
    view = finder.findRequiredView(source, R.id.iv_login_by_phone, "field 'mIvLoginByPhone'");
    target.mIvLoginByPhone = finder.castView(view, R.id.iv_login_by_phone, "field 'mIvLoginByPhone'");
    view = finder.findRequiredView(source, R.id.iv_login_by_qq, "field 'mIvLoginByQq' and method 'onClick'");
    target.mIvLoginByQq = finder.castView(view, R.id.iv_login_by_qq, "field 'mIvLoginByQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_login_by_weibo, "field 'mIvLoginByWeibo' and method 'onClick'");
    target.mIvLoginByWeibo = finder.castView(view, R.id.iv_login_by_weibo, "field 'mIvLoginByWeibo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_login_by_wechat, "field 'mIvLoginByWechat' and method 'onClick'");
    target.mIvLoginByWechat = finder.castView(view, R.id.iv_login_by_wechat, "field 'mIvLoginByWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_register_by_phone, "field 'mIvRegisterByPhone' and method 'onClick'");
    target.mIvRegisterByPhone = finder.castView(view, R.id.iv_register_by_phone, "field 'mIvRegisterByPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After unbind these fields are null, so code that touches them must run only between bind and
    // unbind.
    target.mIvLoginByPhone = null;
    target.mIvLoginByQq = null;
    target.mIvLoginByWeibo = null;
    target.mIvLoginByWechat = null;
    target.mIvRegisterByPhone = null;
  }
}
