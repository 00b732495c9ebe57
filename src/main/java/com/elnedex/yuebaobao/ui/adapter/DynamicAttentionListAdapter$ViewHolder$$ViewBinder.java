/*
 * Fills each view field of DynamicAttentionListAdapter.ViewHolder from an item view by resource
 * id, and clears those fields again. ButterKnife calls bind when the holder is built and unbind
 * when it releases the target. The unbind list matches the bind list field for field, so no view
 * reference is left behind after unbinding.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

/**
 * The type bound lets bind write directly to the holder's package-private fields. Any subclass of
 * the holder can be bound the same way.
 */
public class DynamicAttentionListAdapter$ViewHolder$$ViewBinder<T extends DynamicAttentionListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each of the 22 statements looks up one id inside source, the item view. findRequiredView
   * throws if the layout lacks that id, so a renamed or removed id fails here and not later as a
   * null view. castView then casts the view to the field's declared type, such as CircleImageView
   * or ImageTextView. The quoted field name only labels the error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mIvHeadView = finder.castView((View) finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'"), R.id.iv_head_view, "field 'mIvHeadView'");
    target.mTvNickName = finder.castView((View) finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'"), R.id.tv_nick_name, "field 'mTvNickName'");
    target.mVSexAge = finder.castView((View) finder.findRequiredView(source, R.id.v_sex_age, "field 'mVSexAge'"), R.id.v_sex_age, "field 'mVSexAge'");
    target.mTvVipLevel = finder.castView((View) finder.findRequiredView(source, R.id.tv_vip_level, "field 'mTvVipLevel'"), R.id.tv_vip_level, "field 'mTvVipLevel'");
    target.mIvSkillLevel = finder.castView((View) finder.findRequiredView(source, R.id.iv_skill_level, "field 'mIvSkillLevel'"), R.id.iv_skill_level, "field 'mIvSkillLevel'");
    target.mIvIdIdentification = finder.castView((View) finder.findRequiredView(source, R.id.iv_id_identification, "field 'mIvIdIdentification'"), R.id.iv_id_identification, "field 'mIvIdIdentification'");
    target.mLayoutServiceIcon = finder.castView((View) finder.findRequiredView(source, R.id.layout_service_icon, "field 'mLayoutServiceIcon'"), R.id.layout_service_icon, "field 'mLayoutServiceIcon'");
    target.mBtnAttention = finder.castView((View) finder.findRequiredView(source, R.id.btn_attention, "field 'mBtnAttention'"), R.id.btn_attention, "field 'mBtnAttention'");
    target.mLayoutVideoItemTop = finder.castView((View) finder.findRequiredView(source, R.id.layout_video_item_top, "field 'mLayoutVideoItemTop'"), R.id.layout_video_item_top, "field 'mLayoutVideoItemTop'");
    target.mIvImage = finder.castView((View) finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'"), R.id.iv_image, "field 'mIvImage'");
    target.mTvDescription = finder.castView((View) finder.findRequiredView(source, R.id.tv_description, "field 'mTvDescription'"), R.id.tv_description, "field 'mTvDescription'");
    target.mLayoutImageContainer = finder.castView((View) finder.findRequiredView(source, R.id.layout_image_container, "field 'mLayoutImageContainer'"), R.id.layout_image_container, "field 'mLayoutImageContainer'");
    target.mTvMessage = finder.castView((View) finder.findRequiredView(source, R.id.tv_message, "field 'mTvMessage'"), R.id.tv_message, "field 'mTvMessage'");
    // The field name differs from its id here: mHeartCount is bound to tv_heart_count, matching
    // its @Bind annotation in ViewHolder.
    target.mHeartCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_heart_count, "field 'mHeartCount'"), R.id.tv_heart_count, "field 'mHeartCount'");
    target.mTvImageMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_image_money, "field 'mTvImageMoney'"), R.id.tv_image_money, "field 'mTvImageMoney'");
    target.mTvPeopleMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_people_money, "field 'mTvPeopleMoney'"), R.id.tv_people_money, "field 'mTvPeopleMoney'");
    target.mTvPeopleNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_people_num, "field 'mTvPeopleNum'"), R.id.tv_people_num, "field 'mTvPeopleNum'");
    target.mLlMoney = finder.castView((View) finder.findRequiredView(source, R.id.ll_money, "field 'mLlMoney'"), R.id.ll_money, "field 'mLlMoney'");
    target.mRlDescription = finder.castView((View) finder.findRequiredView(source, R.id.rl_description, "field 'mRlDescription'"), R.id.rl_description, "field 'mRlDescription'");
    target.mLayoutCommentCount = finder.castView((View) finder.findRequiredView(source, R.id.layout_comment_count, "field 'mLayoutCommentCount'"), R.id.layout_comment_count, "field 'mLayoutCommentCount'");
    target.mLayoutHeartCount = finder.castView((View) finder.findRequiredView(source, R.id.layout_heart_count, "field 'mLayoutHeartCount'"), R.id.layout_heart_count, "field 'mLayoutHeartCount'");
    // This is the dim cover image that the adapter shows over blurred paid images.
    target.mIvDimCoverBg = finder.castView((View) finder.findRequiredView(source, R.id.iv_dim_cover_bg, "field 'mIvDimCoverBg'"), R.id.iv_dim_cover_bg, "field 'mIvDimCoverBg'");
  }

  /**
   * Clears the same 22 fields that bind set, in the same order, so the holder drops every view
   * reference. A field added to bind must also be added here, or that view stays referenced.
   */
  @Override public void unbind(T target) {
    target.mIvHeadView = null;
    target.mTvNickName = null;
    target.mVSexAge = null;
    target.mTvVipLevel = null;
    target.mIvSkillLevel = null;
    target.mIvIdIdentification = null;
    target.mLayoutServiceIcon = null;
    target.mBtnAttention = null;
    target.mLayoutVideoItemTop = null;
    target.mIvImage = null;
    target.mTvDescription = null;
    target.mLayoutImageContainer = null;
    target.mTvMessage = null;
    target.mHeartCount = null;
    target.mTvImageMoney = null;
    target.mTvPeopleMoney = null;
    target.mTvPeopleNum = null;
    target.mLlMoney = null;
    target.mRlDescription = null;
    target.mLayoutCommentCount = null;
    target.mLayoutHeartCount = null;
    target.mIvDimCoverBg = null;
  }
}
