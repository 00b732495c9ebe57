/*
 * Wires the header row's views to HeadViewHolder fields and releases them again. bind walks eleven
 * ids from the header layout in a fixed order. For each id it asks the ButterKnife Finder for the
 * view inside source, which fails with the quoted field name if the id is absent, then casts the
 * view to the field's declared type and assigns it. unbind clears the same eleven fields, so a
 * holder kept after unbind no longer holds its views. The ids and field names here have to match
 * the @Bind fields declared in HeadViewHolder.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class ProfileVideoListAdapter$HeadViewHolder$$ViewBinder<T extends ProfileVideoListAdapter.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view passed to ButterKnife.bind in the HeadViewHolder constructor. castView
   * converts each view to its field's type, for example CircleImageView for mIvHeadView and plain
   * ImageView for mBtnAttention, so a layout widget of an incompatible class fails here instead of
   * later in the adapter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
    target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
    target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
    view = finder.findRequiredView(source, R.id.layout_service_icon, "field 'mLayoutServiceIcon'");
    target.mLayoutServiceIcon = finder.castView(view, R.id.layout_service_icon, "field 'mLayoutServiceIcon'");
    view = finder.findRequiredView(source, R.id.v_sex_age, "field 'mVSexAge'");
    target.mVSexAge = finder.castView(view, R.id.v_sex_age, "field 'mVSexAge'");
    view = finder.findRequiredView(source, R.id.tv_vip_level, "field 'mTvVipLevel'");
    target.mTvVipLevel = finder.castView(view, R.id.tv_vip_level, "field 'mTvVipLevel'");
    view = finder.findRequiredView(source, R.id.iv_skill_level, "field 'mIvSkillLevel'");
    target.mIvSkillLevel = finder.castView(view, R.id.iv_skill_level, "field 'mIvSkillLevel'");
    view = finder.findRequiredView(source, R.id.iv_id_identification, "field 'mIvIdIdentification'");
    target.mIvIdIdentification = finder.castView(view, R.id.iv_id_identification, "field 'mIvIdIdentification'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'mTvDescription'");
    target.mTvDescription = finder.castView(view, R.id.tv_description, "field 'mTvDescription'");
    view = finder.findRequiredView(source, R.id.btn_attention, "field 'mBtnAttention'");
    target.mBtnAttention = finder.castView(view, R.id.btn_attention, "field 'mBtnAttention'");
    view = finder.findRequiredView(source, R.id.layout_video_item_top, "field 'mLayoutVideoItemTop'");
    target.mLayoutVideoItemTop = finder.castView(view, R.id.layout_video_item_top, "field 'mLayoutVideoItemTop'");
    view = finder.findRequiredView(source, R.id.tv_video_count, "field 'mTvVideoCount'");
    target.mTvVideoCount = finder.castView(view, R.id.tv_video_count, "field 'mTvVideoCount'");
  }

  /**
   * Only the holder's references are dropped; the views and any listeners the adapter set on them
   * are left as they are.
   */
  @Override public void unbind(T target) {
    target.mIvHeadView = null;
    target.mTvNickName = null;
    target.mLayoutServiceIcon = null;
    target.mVSexAge = null;
    target.mTvVipLevel = null;
    target.mIvSkillLevel = null;
    target.mIvIdIdentification = null;
    target.mTvDescription = null;
    target.mBtnAttention = null;
    target.mLayoutVideoItemTop = null;
    target.mTvVideoCount = null;
  }
}
