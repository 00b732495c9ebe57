/*
 * Connects the twenty-five views of the video detail header, VideoDetailAdapter.HeadViewHolder, to
 * their layout ids. The views are the author row, the like and reward grids, the tag and title
 * texts, and the video box with its player. bind fetches each id from the source through the
 * Finder and casts it into the holder field of the same name. unbind nulls the same twenty-five
 * fields. bindHeadView in VideoDetailAdapter reads these fields, so a HeadViewHolder is only
 * usable after bind has run.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class VideoDetailAdapter$HeadViewHolder$$ViewBinder<T extends VideoDetailAdapter.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines follows the same pattern: findRequiredView fails with the quoted field name
   * if the id is missing, then castView turns the View into the field's declared type. The order
   * of the pairs does not matter because no lookup depends on another.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
    target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
    // tv_nick_name is also the id used by the comment row, but each holder searches only its own
    // inflated layout, so the two lookups never clash.
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
    target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
    view = finder.findRequiredView(source, R.id.layout_service_icon, "field 'mLayoutServiceIcon'");
    target.mLayoutServiceIcon = finder.castView(view, R.id.layout_service_icon, "field 'mLayoutServiceIcon'");
    view = finder.findRequiredView(source, R.id.ll_name, "field 'mLlName'");
    target.mLlName = finder.castView(view, R.id.ll_name, "field 'mLlName'");
    view = finder.findRequiredView(source, R.id.v_sex_age, "field 'mVSexAge'");
    target.mVSexAge = finder.castView(view, R.id.v_sex_age, "field 'mVSexAge'");
    view = finder.findRequiredView(source, R.id.tv_vip_level, "field 'mTvVipLevel'");
    target.mTvVipLevel = finder.castView(view, R.id.tv_vip_level, "field 'mTvVipLevel'");
    view = finder.findRequiredView(source, R.id.iv_skill_level, "field 'mIvSkillLevel'");
    target.mIvSkillLevel = finder.castView(view, R.id.iv_skill_level, "field 'mIvSkillLevel'");
    view = finder.findRequiredView(source, R.id.iv_id_identification, "field 'mIvIdIdentification'");
    target.mIvIdIdentification = finder.castView(view, R.id.iv_id_identification, "field 'mIvIdIdentification'");
    // Nothing in bindHeadView reads mBtnAttention, mIvSkillLevel, mIvIdIdentification or mLlName,
    // yet they are still required, so the header layout must contain all of them.
    view = finder.findRequiredView(source, R.id.btn_attention, "field 'mBtnAttention'");
    target.mBtnAttention = finder.castView(view, R.id.btn_attention, "field 'mBtnAttention'");
    view = finder.findRequiredView(source, R.id.layout_video_item_top, "field 'mLayoutVideoItemTop'");
    target.mLayoutVideoItemTop = finder.castView(view, R.id.layout_video_item_top, "field 'mLayoutVideoItemTop'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'mTvMessage'");
    target.mTvMessage = finder.castView(view, R.id.tv_message, "field 'mTvMessage'");
    view = finder.findRequiredView(source, R.id.tv_heart_count, "field 'mTvHeartCount'");
    target.mTvHeartCount = finder.castView(view, R.id.tv_heart_count, "field 'mTvHeartCount'");
    view = finder.findRequiredView(source, R.id.layout_image_container, "field 'mLayoutImageContainer'");
    target.mLayoutImageContainer = finder.castView(view, R.id.layout_image_container, "field 'mLayoutImageContainer'");
    // The like grid and the reward grid further down get new adapters each time bindHeadView runs.
    // The two "more" icons next to them are what the adapter's listener callbacks react to.
    view = finder.findRequiredView(source, R.id.gv_attention, "field 'mGvAttention'");
    target.mGvAttention = finder.castView(view, R.id.gv_attention, "field 'mGvAttention'");
    view = finder.findRequiredView(source, R.id.rl_message, "field 'mRlMessage'");
    target.mRlMessage = finder.castView(view, R.id.rl_message, "field 'mRlMessage'");
    view = finder.findRequiredView(source, R.id.tv_attention_empty, "field 'mTvAttentionEmpty'");
    target.mTvAttentionEmpty = finder.castView(view, R.id.tv_attention_empty, "field 'mTvAttentionEmpty'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'mIvMore'");
    target.mIvMore = finder.castView(view, R.id.iv_more, "field 'mIvMore'");
    view = finder.findRequiredView(source, R.id.tv_reward_count, "field 'mTvRewardCount'");
    target.mTvRewardCount = finder.castView(view, R.id.tv_reward_count, "field 'mTvRewardCount'");
    view = finder.findRequiredView(source, R.id.tv_tag_container, "field 'mTvTagContainer'");
    target.mTvTagContainer = finder.castView(view, R.id.tv_tag_container, "field 'mTvTagContainer'");
    view = finder.findRequiredView(source, R.id.tv_video_title, "field 'mTvVideoTitle'");
    target.mTvVideoTitle = finder.castView(view, R.id.tv_video_title, "field 'mTvVideoTitle'");
    // The field name is spelled mGvReWard, with a capital W, and that is the name the adapter
    // uses.
    view = finder.findRequiredView(source, R.id.gv_reward, "field 'mGvReWard'");
    target.mGvReWard = finder.castView(view, R.id.gv_reward, "field 'mGvReWard'");
    view = finder.findRequiredView(source, R.id.iv_reward_more, "field 'mIvReWardMore'");
    target.mIvReWardMore = finder.castView(view, R.id.iv_reward_more, "field 'mIvReWardMore'");
    view = finder.findRequiredView(source, R.id.tv_reward_empty, "field 'mTvRewardEmpty'");
    target.mTvRewardEmpty = finder.castView(view, R.id.tv_reward_empty, "field 'mTvRewardEmpty'");
    // mRlVideoLayout is resized from the video's aspect ratio in applyVideoAspectRatio, and
    // mVideoItemPlayer inside it is configured in bindVideoDetail.
    view = finder.findRequiredView(source, R.id.rl_video_layout, "field 'mRlVideoLayout'");
    target.mRlVideoLayout = finder.castView(view, R.id.rl_video_layout, "field 'mRlVideoLayout'");
    view = finder.findRequiredView(source, R.id.video_item_player, "field 'mVideoItemPlayer'");
    target.mVideoItemPlayer = finder.castView(view, R.id.video_item_player, "field 'mVideoItemPlayer'");
  }

  /**
   * Releases all twenty-five view references in the same order as bind.
   */
  @Override public void unbind(T target) {
    target.mIvHeadView = null;
    target.mTvNickName = null;
    target.mLayoutServiceIcon = null;
    target.mLlName = null;
    target.mVSexAge = null;
    target.mTvVipLevel = null;
    target.mIvSkillLevel = null;
    target.mIvIdIdentification = null;
    target.mBtnAttention = null;
    target.mLayoutVideoItemTop = null;
    target.mTvMessage = null;
    target.mTvHeartCount = null;
    target.mLayoutImageContainer = null;
    target.mGvAttention = null;
    target.mRlMessage = null;
    target.mTvAttentionEmpty = null;
    target.mIvMore = null;
    target.mTvRewardCount = null;
    target.mTvTagContainer = null;
    target.mTvVideoTitle = null;
    target.mGvReWard = null;
    target.mIvReWardMore = null;
    target.mTvRewardEmpty = null;
    target.mRlVideoLayout = null;
    target.mVideoItemPlayer = null;
  }
}
