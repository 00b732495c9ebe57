/*
 * Fills the view fields of a VideoListAdapter.ViewHolder from the item view it was bound with, and
 * clears them again. bind looks up each resource id under source with findRequiredView, then
 * passes the result to castView with the same id and a description naming the target field, so a
 * missing or wrongly typed view is reported against that field name. unbind sets the same
 * seventeen fields back to null. ButterKnife.bind in the ViewHolder constructor is what calls
 * bind.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.video.video.StandardGSYVideoPlayer;

/**
 * T is bounded by VideoListAdapter.ViewHolder so bind can assign its package-private fields
 * directly, which works only because this class sits in the same package as the adapter.
 */
public class VideoListAdapter$ViewHolder$$ViewBinder<T extends VideoListAdapter.ViewHolder> implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mIvHeadView = (CircleImageView) finder.castView((View) finder
                .findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'"),
                R.id.iv_head_view, "field 'mIvHeadView'");
        target.mTvNickName = (TextView) finder.castView((View) finder
                .findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'"),
                R.id.tv_nick_name, "field 'mTvNickName'");
        target.mVSexAge = (SexAndAgeView) finder.castView((View) finder
                .findRequiredView(source, R.id.v_sex_age, "field 'mVSexAge'"),
                R.id.v_sex_age, "field 'mVSexAge'");
        target.mTvVipLevel = (VipLevelView) finder.castView((View) finder
                .findRequiredView(source, R.id.tv_vip_level, "field 'mTvVipLevel'"),
                R.id.tv_vip_level, "field 'mTvVipLevel'");
        target.mIvSkillLevel = (ImageView) finder.castView((View) finder
                .findRequiredView(source, R.id.iv_skill_level, "field 'mIvSkillLevel'"),
                R.id.iv_skill_level, "field 'mIvSkillLevel'");
        target.mLayoutVideoItemTop = (LinearLayout) finder.castView((View) finder
                .findRequiredView(source, R.id.layout_video_item_top, "field 'mLayoutVideoItemTop'"),
                R.id.layout_video_item_top, "field 'mLayoutVideoItemTop'");
        // The player is the one view the adapter reconfigures at length on every bind (cover, URL,
        // flags, callback), so its id must resolve to a StandardGSYVideoPlayer or the cast fails.
        target.mVideoItemPlayer = (StandardGSYVideoPlayer) finder.castView((View) finder
                .findRequiredView(source, R.id.video_item_player, "field 'mVideoItemPlayer'"),
                R.id.video_item_player, "field 'mVideoItemPlayer'");
        target.mTvVideoTitle = (TextView) finder.castView((View) finder
                .findRequiredView(source, R.id.tv_video_title, "field 'mTvVideoTitle'"),
                R.id.tv_video_title, "field 'mTvVideoTitle'");
        target.mTvVideoHeartCount = (ImageTextView) finder.castView((View) finder
                .findRequiredView(source, R.id.tv_video_heart_count, "field 'mTvVideoHeartCount'"),
                R.id.tv_video_heart_count, "field 'mTvVideoHeartCount'");
        target.mTvVideoCommentCount = (ImageTextView) finder.castView((View) finder
                .findRequiredView(source, R.id.tv_video_comment_count, "field 'mTvVideoCommentCount'"),
                R.id.tv_video_comment_count, "field 'mTvVideoCommentCount'");
        target.mTvVideoRewardCount = (ImageTextView) finder.castView((View) finder
                .findRequiredView(source, R.id.tv_video_reward_count, "field 'mTvVideoRewardCount'"),
                R.id.tv_video_reward_count, "field 'mTvVideoRewardCount'");
        target.mLayoutVideoContainer = (RelativeLayout) finder.castView((View) finder
                .findRequiredView(source, R.id.layout_video_container, "field 'mLayoutVideoContainer'"),
                R.id.layout_video_container, "field 'mLayoutVideoContainer'");
        target.mLayoutServiceIcon = (LinearLayout) finder.castView((View) finder
                .findRequiredView(source, R.id.layout_service_icon, "field 'mLayoutServiceIcon'"),
                R.id.layout_service_icon, "field 'mLayoutServiceIcon'");
        target.mBtnAttention = (ImageView) finder.castView((View) finder
                .findRequiredView(source, R.id.btn_attention, "field 'mBtnAttention'"),
                R.id.btn_attention, "field 'mBtnAttention'");
        target.mBtnManagerDelete = (Button) finder.castView((View) finder
                .findRequiredView(source, R.id.btn_manager_delete, "field 'mBtnManagerDelete'"),
                R.id.btn_manager_delete, "field 'mBtnManagerDelete'");
        // The field name and the resource id differ here (mIvIdAuth and iv_id_identification); the
        // description string tracks the field, so rename both together if the field changes.
        target.mIvIdAuth = (ImageView) finder.castView((View) finder
                .findRequiredView(source, R.id.iv_id_identification, "field 'mIvIdAuth'"),
                R.id.iv_id_identification, "field 'mIvIdAuth'");
        target.mTvTagContainer = (TextView) finder.castView((View) finder
                .findRequiredView(source, R.id.tv_tag_container, "field 'mTvTagContainer'"),
                R.id.tv_tag_container, "field 'mTvTagContainer'");
    }

    @Override
    public void unbind(T target) {
        target.mIvHeadView = null;
        target.mTvNickName = null;
        target.mVSexAge = null;
        target.mTvVipLevel = null;
        target.mIvSkillLevel = null;
        target.mLayoutVideoItemTop = null;
        target.mVideoItemPlayer = null;
        target.mTvVideoTitle = null;
        target.mTvVideoHeartCount = null;
        target.mTvVideoCommentCount = null;
        target.mTvVideoRewardCount = null;
        target.mLayoutVideoContainer = null;
        target.mLayoutServiceIcon = null;
        target.mBtnAttention = null;
        target.mBtnManagerDelete = null;
        target.mIvIdAuth = null;
        target.mTvTagContainer = null;
    }
}
