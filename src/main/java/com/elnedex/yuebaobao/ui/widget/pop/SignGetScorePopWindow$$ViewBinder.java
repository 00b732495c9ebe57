/*
 * Looks up the background image, score view and description view in a SignGetScorePopWindow's
 * layout and assigns them to its fields; unbind sets the same three fields back to null.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.RichTextView;

public class SignGetScorePopWindow$$ViewBinder<T extends SignGetScorePopWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws with its description if the id is missing or the view has the wrong type,
    // so a mismatched layout fails while binding.
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
    target.mIvBg = finder.castView(view, R.id.iv_bg, "field 'mIvBg'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'mTvScore'");
    target.mTvScore = finder.castView(view, R.id.tv_score, "field 'mTvScore'");
    view = finder.findRequiredView(source, R.id.tv_describe, "field 'mTvDescribe'");
    target.mTvDescribe = finder.castView(view, R.id.tv_describe, "field 'mTvDescribe'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBg = null;
    target.mTvScore = null;
    target.mTvDescribe = null;
  }
}
