/*
 * Binds the five views of a SignSuccessPopWindow's sign-in layout, including the Sunday row and
 * the reward line, to its fields; unbind nulls them all, and SignSuccessPopWindow.dismiss triggers
 * that through ButterKnife.unbind.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.RichTextView;

public class SignSuccessPopWindow$$ViewBinder<T extends SignSuccessPopWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type throws here with the field named in the message, so
    // every one of these five views must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
    target.mIvBg = finder.castView(view, R.id.iv_bg, "field 'mIvBg'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'mTvScore'");
    target.mTvScore = finder.castView(view, R.id.tv_score, "field 'mTvScore'");
    view = finder.findRequiredView(source, R.id.tv_describe, "field 'mTvDescribe'");
    target.mTvDescribe = finder.castView(view, R.id.tv_describe, "field 'mTvDescribe'");
    view = finder.findRequiredView(source, R.id.rl_sign_sunday, "field 'mRlSignSunday'");
    target.mRlSignSunday = finder.castView(view, R.id.rl_sign_sunday, "field 'mRlSignSunday'");
    view = finder.findRequiredView(source, R.id.tv_get_score, "field 'mTvGetScore'");
    target.mTvGetScore = finder.castView(view, R.id.tv_get_score, "field 'mTvGetScore'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBg = null;
    target.mTvScore = null;
    target.mTvDescribe = null;
    target.mRlSignSunday = null;
    target.mTvGetScore = null;
  }
}
