/*
 * Looks up four required views by id in the given source, casts each to the type of its field and
 * assigns it to the popup; unbind sets the same four fields back to null. Calling ButterKnife.bind
 * on an EvaluateFinshSharePopWindow with its inflated view leads here, and ButterKnife.unbind in
 * its dismiss leads to unbind.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class EvaluateFinshSharePopWindow$$ViewBinder<T extends EvaluateFinshSharePopWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is absent, so every id listed here must exist in the
    // inflated layout; the cast follows the field type, so tv_share_text must be a LinearLayout.
    target.mIvRedPacket = finder.castView((View) finder.findRequiredView(source, R.id.iv_red_packet, "field 'mIvRedPacket'"), R.id.iv_red_packet, "field 'mIvRedPacket'");
    target.mTvShareText = finder.castView((View) finder.findRequiredView(source, R.id.tv_share_text, "field 'mTvShareText'"), R.id.tv_share_text, "field 'mTvShareText'");
    target.mTvShare = finder.castView((View) finder.findRequiredView(source, R.id.tv_share, "field 'mTvShare'"), R.id.tv_share, "field 'mTvShare'");
    target.mRlRedBackage = finder.castView((View) finder.findRequiredView(source, R.id.rl_red_backage, "field 'mRlRedBackage'"), R.id.rl_red_backage, "field 'mRlRedBackage'");
  }

  @Override
  public void unbind(T target) {
    target.mIvRedPacket = null;
    target.mTvShareText = null;
    target.mTvShare = null;
    target.mRlRedBackage = null;
  }
}
