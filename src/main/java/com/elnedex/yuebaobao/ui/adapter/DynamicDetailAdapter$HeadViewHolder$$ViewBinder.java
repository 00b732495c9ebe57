/*
 * Fills the twenty-three view fields of the dynamic's header holder from its inflated layout and
 * empties them on unbind. Each field takes two calls in a fixed pattern: findRequiredView locates
 * the id inside source, then castView converts the found view to the field's own type, such as
 * LinearLayout or ScrollGridView. The binder stores nothing itself, so one instance can serve any
 * number of holders. unbind nulls exactly the fields that bind assigned, in the same order.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class DynamicDetailAdapter$HeadViewHolder$$ViewBinder<T extends DynamicDetailAdapter.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view given to the holder's constructor. Every lookup is scoped to it, so ids
   * shared with other layouts resolve only to this row's views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If a required id is missing from the layout, the lookup fails at once and the message names
    // the field, here mTvPeopleMoney. A layout edit that drops a view therefore surfaces when the
    // holder is created, not on first use.
    view = finder.findRequiredView(source, R.id.tv_people_money, "field 'mTvPeopleMoney'");
    target.mTvPeopleMoney = finder.castView(view, R.id.tv_people_money, "field 'mTvPeopleMoney'");
    view = finder.findRequiredView(source, R.id.tv_people_num, "field 'mTvPeopleNum'");
    target.mTvPeopleNum = finder.castView(view, R.id.tv_people_num, "field 'mTvPeopleNum'");
    view = finder.findRequiredView(source, R.id.ll_money, "field 'mLlMoney'");
    target.mLlMoney = finder.castView(view, R.id.ll_money, "field 'mLlMoney'");
    view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
    target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
    // tv_nick_name also appears in the comment-row binder. Each binder resolves it against its own
    // row, so the two holders never share a nickname view.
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
    // The cast must match the holder's declaration. btn_attention is held as an ImageView, so the
    // element under this id has to be an ImageView or a subclass for castView to succeed.
    view = finder.findRequiredView(source, R.id.btn_attention, "field 'mBtnAttention'");
    target.mBtnAttention = finder.castView(view, R.id.btn_attention, "field 'mBtnAttention'");
    view = finder.findRequiredView(source, R.id.layout_video_item_top, "field 'mLayoutVideoItemTop'");
    target.mLayoutVideoItemTop = finder.castView(view, R.id.layout_video_item_top, "field 'mLayoutVideoItemTop'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
    target.mIvImage = finder.castView(view, R.id.iv_image, "field 'mIvImage'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'mTvDescription'");
    target.mTvDescription = finder.castView(view, R.id.tv_description, "field 'mTvDescription'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'mTvMessage'");
    target.mTvMessage = finder.castView(view, R.id.tv_message, "field 'mTvMessage'");
    view = finder.findRequiredView(source, R.id.tv_heart_count, "field 'mTvHeartCount'");
    target.mTvHeartCount = finder.castView(view, R.id.tv_heart_count, "field 'mTvHeartCount'");
    view = finder.findRequiredView(source, R.id.layout_image_container, "field 'mLayoutImageContainer'");
    target.mLayoutImageContainer = finder.castView(view, R.id.layout_image_container, "field 'mLayoutImageContainer'");
    // gv_attention is cast to ScrollGridView because the adapter later calls setAdapter and
    // setOnItemClickListener on it through this field.
    view = finder.findRequiredView(source, R.id.gv_attention, "field 'mGvAttention'");
    target.mGvAttention = finder.castView(view, R.id.gv_attention, "field 'mGvAttention'");
    view = finder.findRequiredView(source, R.id.rl_message, "field 'mRlMessage'");
    target.mRlMessage = finder.castView(view, R.id.rl_message, "field 'mRlMessage'");
    view = finder.findRequiredView(source, R.id.tv_attention_empty, "field 'mTvAttentionEmpty'");
    target.mTvAttentionEmpty = finder.castView(view, R.id.tv_attention_empty, "field 'mTvAttentionEmpty'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'mIvMore'");
    target.mIvMore = finder.castView(view, R.id.iv_more, "field 'mIvMore'");
    view = finder.findRequiredView(source, R.id.rl_content, "field 'mRlContent'");
    target.mRlContent = finder.castView(view, R.id.rl_content, "field 'mRlContent'");
  }

  /**
   * Clearing every reference lets the header's views be released once the holder is unbound. Any
   * field left out here would keep its view alive through the holder.
   */
  @Override public void unbind(T target) {
    target.mTvPeopleMoney = null;
    target.mTvPeopleNum = null;
    target.mLlMoney = null;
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
    target.mIvImage = null;
    target.mTvDescription = null;
    target.mTvMessage = null;
    target.mTvHeartCount = null;
    target.mLayoutImageContainer = null;
    target.mGvAttention = null;
    target.mRlMessage = null;
    target.mTvAttentionEmpty = null;
    target.mIvMore = null;
    target.mRlContent = null;
  }
}
