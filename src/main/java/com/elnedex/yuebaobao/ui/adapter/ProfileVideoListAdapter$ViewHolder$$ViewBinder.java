/*
 * Looks up the eight views of a video row, stores them in the matching ViewHolder fields, and
 * clears all eight again in unbind. Each pair of calls in bind finds a required view by id inside
 * source, failing with the quoted field name when the layout lacks that id. It then casts the view
 * to the field's type, so mVideoItemPlayer must be a StandardGSYVideoPlayer and the three counters
 * must be ImageTextViews.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class ProfileVideoListAdapter$ViewHolder$$ViewBinder<T extends ProfileVideoListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs from the ViewHolder constructor through ButterKnife.bind, so every field is filled before
   * the adapter's bindVideoViewHolder first touches the holder.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_item_player, "field 'mVideoItemPlayer'");
    target.mVideoItemPlayer = finder.castView(view, R.id.video_item_player, "field 'mVideoItemPlayer'");
    view = finder.findRequiredView(source, R.id.tv_video_title, "field 'mTvVideoTitle'");
    target.mTvVideoTitle = finder.castView(view, R.id.tv_video_title, "field 'mTvVideoTitle'");
    view = finder.findRequiredView(source, R.id.tv_video_heart_count, "field 'mTvVideoHeartCount'");
    target.mTvVideoHeartCount = finder.castView(view, R.id.tv_video_heart_count, "field 'mTvVideoHeartCount'");
    view = finder.findRequiredView(source, R.id.tv_video_comment_count, "field 'mTvVideoCommentCount'");
    target.mTvVideoCommentCount = finder.castView(view, R.id.tv_video_comment_count, "field 'mTvVideoCommentCount'");
    view = finder.findRequiredView(source, R.id.tv_video_reward_count, "field 'mTvVideoRewardCount'");
    target.mTvVideoRewardCount = finder.castView(view, R.id.tv_video_reward_count, "field 'mTvVideoRewardCount'");
    view = finder.findRequiredView(source, R.id.layout_video_container, "field 'mLayoutVideoContainer'");
    target.mLayoutVideoContainer = finder.castView(view, R.id.layout_video_container, "field 'mLayoutVideoContainer'");
    view = finder.findRequiredView(source, R.id.btn_manager_delete, "field 'mBtnManagerDelete'");
    target.mBtnManagerDelete = finder.castView(view, R.id.btn_manager_delete, "field 'mBtnManagerDelete'");
    view = finder.findRequiredView(source, R.id.tv_tag_container, "field 'mTvTagContainer'");
    target.mTvTagContainer = finder.castView(view, R.id.tv_tag_container, "field 'mTvTagContainer'");
  }

  /**
   * Leaves the views untouched; only the holder's references to them are dropped.
   */
  @Override public void unbind(T target) {
    target.mVideoItemPlayer = null;
    target.mTvVideoTitle = null;
    target.mTvVideoHeartCount = null;
    target.mTvVideoCommentCount = null;
    target.mTvVideoRewardCount = null;
    target.mLayoutVideoContainer = null;
    target.mBtnManagerDelete = null;
    target.mTvTagContainer = null;
  }
}
