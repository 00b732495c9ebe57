/*
 * Connects the fourteen views of a SelectBaobaoAdapter.ViewHolder to the item_select_baobao row.
 * bind finds each id in the source view in order. Thirteen of the views are cast to their field
 * types, and the dotted divider is stored as a plain View. unbind nulls all fourteen fields, after
 * which bindItem cannot be used on that holder.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class SelectBaobaoAdapter$ViewHolder$$ViewBinder<T extends com.elnedex.yuebaobao.ui.adapter.SelectBaobaoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView stops binding at the first missing id, so the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
    target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
    target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
    // The discount price and the original price are two separate TextViews. bindItem shows the
    // second one only when a discount applies.
    view = finder.findRequiredView(source, R.id.tv_skill_discount_price, "field 'mTvSkillDiscountPrice'");
    target.mTvSkillDiscountPrice = finder.castView(view, R.id.tv_skill_discount_price, "field 'mTvSkillDiscountPrice'");
    view = finder.findRequiredView(source, R.id.tv_skill_price, "field 'mTvSkillPrice'");
    target.mTvSkillPrice = finder.castView(view, R.id.tv_skill_price, "field 'mTvSkillPrice'");
    view = finder.findRequiredView(source, R.id.v_sex_age, "field 'mVSexAge'");
    target.mVSexAge = finder.castView(view, R.id.v_sex_age, "field 'mVSexAge'");
    view = finder.findRequiredView(source, R.id.iv_skill_level, "field 'mIvSkillLevel'");
    target.mIvSkillLevel = finder.castView(view, R.id.iv_skill_level, "field 'mIvSkillLevel'");
    view = finder.findRequiredView(source, R.id.tv_vip_level, "field 'mTvVipLevel'");
    target.mTvVipLevel = finder.castView(view, R.id.tv_vip_level, "field 'mTvVipLevel'");
    // The field name and the id differ here (mIvAudioPlayer against iv_audio_play). Renaming one
    // does not rename the other, and the error text names the field.
    view = finder.findRequiredView(source, R.id.iv_audio_play, "field 'mIvAudioPlayer'");
    target.mIvAudioPlayer = finder.castView(view, R.id.iv_audio_play, "field 'mIvAudioPlayer'");
    view = finder.findRequiredView(source, R.id.iv_video_play, "field 'mIvVideoPlayer'");
    target.mIvVideoPlayer = finder.castView(view, R.id.iv_video_play, "field 'mIvVideoPlayer'");
    view = finder.findRequiredView(source, R.id.tv_order_times, "field 'mTvOrderTimes'");
    target.mTvOrderTimes = finder.castView(view, R.id.tv_order_times, "field 'mTvOrderTimes'");
    view = finder.findRequiredView(source, R.id.tv_evaluate_grade, "field 'mTvEvaluateGrade'");
    target.mTvEvaluateGrade = finder.castView(view, R.id.tv_evaluate_grade, "field 'mTvEvaluateGrade'");
    view = finder.findRequiredView(source, R.id.iv_discount_tag, "field 'mIvDiscountTag'");
    target.mIvDiscountTag = finder.castView(view, R.id.iv_discount_tag, "field 'mIvDiscountTag'");
    // The cast requires tv_skill_tag to be an ImageTextView in the layout, not just any TextView.
    view = finder.findRequiredView(source, R.id.tv_skill_tag, "field 'mTvSkillTag'");
    target.mTvSkillTag = finder.castView(view, R.id.tv_skill_tag, "field 'mTvSkillTag'");
    // No castView here, because the field type is View. Any view type carrying v_dotted is
    // accepted.
    view = finder.findRequiredView(source, R.id.v_dotted, "field 'mVDotted'");
    target.mVDotted = view;
  }

  /**
   * Clears every field bind set, including the public audio and video icons that an onAudioPlay
   * handler may hold through the holder.
   */
  @Override public void unbind(T target) {
    target.mIvHeadView = null;
    target.mTvNickName = null;
    target.mTvSkillDiscountPrice = null;
    target.mTvSkillPrice = null;
    target.mVSexAge = null;
    target.mIvSkillLevel = null;
    target.mTvVipLevel = null;
    target.mIvAudioPlayer = null;
    target.mIvVideoPlayer = null;
    target.mTvOrderTimes = null;
    target.mTvEvaluateGrade = null;
    target.mIvDiscountTag = null;
    target.mTvSkillTag = null;
    target.mVDotted = null;
  }
}
