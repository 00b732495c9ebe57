/*
 * Binds the four views of the withdraw setting screen onto the activity by id and routes clicks on
 * the account row to the activity's onClick; unbind clears those four fields.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.LineViewNoIcon;
import com.elnedex.yuebaobao.ui.view.TitleView;

public class WithdrawSettingActivity$$ViewBinder<T extends WithdrawSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = (TitleView) finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.tv_account_name, "field 'mTvAccountName'");
    target.mTvAccountName = (TextView) finder.castView(view, R.id.tv_account_name, "field 'mTvAccountName'");
    view = finder.findRequiredView(source, R.id.layout_alipay_account, "field 'mLayoutAlipayAccount' and method 'onClick'");
    target.mLayoutAlipayAccount = (LineViewNoIcon) finder.castView(view, R.id.layout_alipay_account, "field 'mLayoutAlipayAccount'");
    // The debouncing listener drops a click that arrives before an earlier one has been handled,
    // so quick double taps open the input screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account_balance, "field 'mTvAccountBalance'");
    target.mTvAccountBalance = (TextView) finder.castView(view, R.id.tv_account_balance, "field 'mTvAccountBalance'");
  }

  /**
   * Only field references are cleared; the click listener set in bind stays attached to the view.
   */
  @Override public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mTvAccountName = null;
    target.mLayoutAlipayAccount = null;
    target.mTvAccountBalance = null;
  }
}
