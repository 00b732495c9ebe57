/*
 * Binds the login page's indicator, pager, tab strip, two third-party login icons and two
 * agreement text views into LoginAndRegisterActivity's fields. Each field must exist in the layout
 * with the right type, or binding throws. The four clickable views share one listener path into
 * the activity's onClick, and unbind nulls all seven fields.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class LoginAndRegisterActivity$$ViewBinder<T extends LoginAndRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'");
    target.mLayoutIndicatorTab = finder.castView(view, R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'");
    // The QQ icon, the WeChat icon and both agreement texts all route to the same target.onClick.
    // The activity switches on the view id to tell them apart.
    view = finder.findRequiredView(source, R.id.iv_login_by_qq, "field 'mIvLoginByQq' and method 'onClick'");
    target.mIvLoginByQq = finder.castView(view, R.id.iv_login_by_qq, "field 'mIvLoginByQq'");
    // The debouncing wrapper drops a repeat tap that lands before the previous one is handled, so
    // a double tap cannot start two logins.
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
    view = finder.findRequiredView(source, R.id.tv_agree_argument, "field 'mTvAgreeArgument' and method 'onClick'");
    target.mTvAgreeArgument = finder.castView(view, R.id.tv_agree_argument, "field 'mTvAgreeArgument'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register_argument, "field 'mTvRegisterArgument' and method 'onClick'");
    target.mTvRegisterArgument = finder.castView(view, R.id.tv_register_argument, "field 'mTvRegisterArgument'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only fields are cleared here. The listeners stay on the views until those views are discarded.
   */
  @Override
  public void unbind(T target) {
    target.mIndicator = null;
    target.mPager = null;
    target.mLayoutIndicatorTab = null;
    target.mIvLoginByQq = null;
    target.mIvLoginByWechat = null;
    target.mTvAgreeArgument = null;
    target.mTvRegisterArgument = null;
  }
}
