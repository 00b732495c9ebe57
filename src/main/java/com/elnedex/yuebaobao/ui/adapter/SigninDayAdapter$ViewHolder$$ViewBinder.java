/*
 * Copies the views of one sign-in day cell into the fields of a SigninDayAdapter.ViewHolder and
 * clears them again. bind looks up each of the seven ids against the source through the
 * ButterKnife Finder and casts it to the field's type; unbind nulls the same seven fields. The
 * mGiftAnimator field has no id and is not touched here.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class SigninDayAdapter$ViewHolder$$ViewBinder<T extends SigninDayAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws, naming the quoted field, if the id is missing from the cell layout,
    // and castView throws if the view has another type.
    target.mTvScore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_score, "field 'mTvScore'"), R.id.tv_score, "field 'mTvScore'");
    target.mTvDay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_day, "field 'mTvDay'"), R.id.tv_day, "field 'mTvDay'");
    target.mIvIndexSigin = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_index_sigin, "field 'mIvIndexSigin'"), R.id.iv_index_sigin, "field 'mIvIndexSigin'");
    target.mIvGift = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_gift, "field 'mIvGift'"), R.id.iv_gift, "field 'mIvGift'");
    target.mTvSunDayScore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sunday_score, "field 'mTvSunDayScore'"), R.id.tv_sunday_score, "field 'mTvSunDayScore'");
    target.mRlGift = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_gift, "field 'mRlGift'"), R.id.rl_gift, "field 'mRlGift'");
    target.mIvGiftBg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_gift_bg, "field 'mIvGiftBg'"), R.id.iv_gift_bg, "field 'mIvGiftBg'");
  }

  @Override
  public void unbind(T target) {
    // Nulls only the seven view fields; an animator held by the holder is left as it is.
    target.mTvScore = null;
    target.mTvDay = null;
    target.mIvIndexSigin = null;
    target.mIvGift = null;
    target.mTvSunDayScore = null;
    target.mRlGift = null;
    target.mIvGiftBg = null;
  }
}
