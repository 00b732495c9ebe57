/*
 * Feeds a RecyclerView that shows one video post. Position 0 is the detail header with author
 * info, player, like grid and reward grid, and every later position is a comment row. getViewType
 * picks the row kind from the position, onCreateItemViewHolder inflates the matching layout, and
 * bindViewHolder hands the holder to bindHeadView or bindAppraiseView. bindHeadView fans out to
 * helpers for service icons, the first tag, the player box size and the player setup. Taps on the
 * message area, the like button and the two "more" icons are reported through the
 * OnDetailActionListener given to setListener.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.net.bean.resp.BaseResponseEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespVedioAllDetail;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.RichTextView;
import com.elnedex.yuebaobao.ui.view.ScrollGridView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.video.VideoPlayerManager;
import com.elnedex.yuebaobao.video.listener.VideoPlayCallback;
import com.elnedex.yuebaobao.video.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：动态视频详情
 */
public class VideoDetailAdapter extends BaseRecyclerAdapter<BaseResponseEntity> {
    /**
     * Holds the simple class name of ProfileVideoListAdapter; bindVideoDetail passes it to the
     * player as its play tag.
     */
    public static final String TAG = ProfileVideoListAdapter.class.getSimpleName();
    /**
     * Screen bounds read once in the constructor; only the width is used, to size the video box.
     */
    private final Rect screenRect;
    /**
     * A new adapter is put here every time the header binds, wrapping only the likes currently
     * shown; rewardAdapter below plays the same role for the reward grid.
     */
    private VideoAttentionAdapter attentionAdapter;
    private VideoRewardAdapter rewardAdapter;
    /**
     * The header's click handlers call this without a null check, so setListener must be called
     * before the user can tap the message area, the like button or a "more" icon.
     */
    private OnDetailActionListener listener;

    public void setListener(OnDetailActionListener listener) {
        this.listener = listener;
    }

    /**
     * Calls the base constructor with the item list and caches the screen rectangle that
     * applyVideoAspectRatio needs.
     */
    public VideoDetailAdapter(Context context, List<BaseResponseEntity> data) {
        super(context, data);
        screenRect = DensityUtil.getScreenRect(context);
    }

    /**
     * Only the first item is the header. For example, a list of one detail plus three comments
     * gives types 0, 1, 1, 1.
     */
    @Override
    protected int getViewType(int position) {

        return position == 0 ? 0 : 1;
    }

    /**
     * Types other than 0 and 1 bind nothing, but getViewType never produces them.
     */
    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, int position, int type) {
        switch (type) {
            case 0:
                bindHeadView((HeadViewHolder) holder, position);
                break;
            case 1:
                bindAppraiseView((AppraiseViewHolder) holder, position);
                break;
        }
    }

    /**
     * 绑定评论
     */
    private void bindAppraiseView(AppraiseViewHolder holder, int position) {
        // Items that are not comment beans leave the holder exactly as its previous binding left
        // it.
        final BaseResponseEntity baseResponseEntity = getItem(position);
        if (baseResponseEntity instanceof RespVedioAllDetail.VedioCommentListBean) {
            RespVedioAllDetail.VedioCommentListBean commentListBean = (RespVedioAllDetail.VedioCommentListBean) baseResponseEntity;
            // Position 1 is the first comment because position 0 is the header, so only that row
            // shows the mIvFirst marker.
            if (position == 1) {
                holder.mIvFirst.setVisibility(View.VISIBLE);
            } else {
                holder.mIvFirst.setVisibility(View.GONE);
            }
            // A placeholder bean shows its emptyContent text and hides the nickname, avatar,
            // content and time. Since holders are reused, the normal branch has to turn those four
            // views back on.
            if (commentListBean.isEmpty) {
                //显示空文本
                holder.mTvEmptyText.setVisibility(View.VISIBLE);
                holder.mTvEmptyText.setText(commentListBean.emptyContent);

                holder.mTvNickName.setVisibility(View.GONE);
                holder.mIvAppraiseHead.setVisibility(View.GONE);
                holder.mTvAppraiseContent.setVisibility(View.GONE);
                holder.mTvTime.setVisibility(View.GONE);
            } else {
                // The ball icon appears only for comments whose type is the string "2".
                if (TextUtils.equals(commentListBean.type, "2")) {
                    holder.mIvBall.setVisibility(View.VISIBLE);
                } else {
                    holder.mIvBall.setVisibility(View.GONE);
                }
                holder.mTvNickName.setVisibility(View.VISIBLE);
                holder.mIvAppraiseHead.setVisibility(View.VISIBLE);
                holder.mTvAppraiseContent.setVisibility(View.VISIBLE);
                holder.mTvTime.setVisibility(View.VISIBLE);
                holder.mTvEmptyText.setVisibility(View.GONE);

                holder.mTvNickName.setText(commentListBean.nickName);
                ImageLoader.displayImage(ImageUrlUtils.getAvatarUrl(commentListBean.headImg, ImageSize.SIZE_200), holder.mIvAppraiseHead, ImageOptions.getAvatarOptions());

                // A reply is shown as a prefix, the replied-to nickname, a colon and the content.
                // For example, replyNickName "A" with content "ok" becomes the prefix + "A:ok".
                if (!TextUtils.isEmpty(commentListBean.replyUserId)) {
                    String content = "回复 " + commentListBean.replyNickName + ":" + commentListBean.content;
                    holder.mTvAppraiseContent.setText(content);
                    // Styles characters 0 to 2, which is the two-character reply prefix before the
                    // space, using the reply colour resource and the value 12.
                    holder.mTvAppraiseContent.setSpanStyle(0, 2,
                            R.color.dynamic_comment_reply, 12);
                } else {
                    holder.mTvAppraiseContent.setText(commentListBean.content);
                }
                holder.mTvTime.setText(DateUtils.formatTime(commentListBean.timestamp));
            }
        }
    }

    private void bindHeadView(HeadViewHolder holder, int position) {
        // Items that are not RespVedioAllDetail leave the header untouched. The listeners created
        // below capture detail and holder, so they act on the item that was bound most recently.
        final BaseResponseEntity item = getItem(position);
        if (item instanceof RespVedioAllDetail) {
            final RespVedioAllDetail detail = (RespVedioAllDetail) item;

            //头像
            ImageLoader.displayImage(ImageUrlUtils.getAvatarUrl(detail.headImg, ImageSize.SIZE_200), holder.mIvHeadView, ImageOptions.getAvatarOptions());
            holder.mVSexAge.setSexAndAge(detail.sex, detail.age);
            // Tapping the avatar opens the author's profile by userId.
            holder.mIvHeadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.toProfile(mContext, detail.userId);
                }
            });

            holder.mTvVipLevel.setVipLevel(detail.costLevel);
            //留言
            holder.mRlMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the whole detail to the listener when the message area is tapped.
                    listener.onMessageClick(detail);
                }
            });

            //服务图标
            if (!TextUtils.isEmpty(detail.serviceIcon)) {
                // Clearing the old icons first keeps a rebound header from stacking a second set
                // of icons.
                holder.mLayoutServiceIcon.removeAllViews();
                bindServiceIcons(holder.mLayoutServiceIcon, detail.serviceIcon);
            } else {
                holder.mLayoutServiceIcon.removeAllViews();
            }
            //昵称
            holder.mTvNickName.setText(detail.nickName);

            //评论数量
            holder.mTvMessage.setText(String.valueOf(detail.commentNum));

            //点赞
            if (TextUtils.equals(detail.isHeart, "1")) {
                // isHeart "1" means the current user already liked the video, so the pressed icon
                // is shown.
                holder.mTvHeartCount.setImage(R.mipmap.icon_do_heart_pressed);
                // Clearing firstHeart on the bean makes the pop animation play on the first bind
                // after a like and not again on later rebinds.
                if (detail.firstHeart) {
                    detail.firstHeart = false;//第一次点赞动画只播放一次
                    playHeartAnimation(holder.mTvHeartCount);
                }
            } else {
                holder.mTvHeartCount.setImage(R.mipmap.icon_do_heart_normal);
            }
            holder.mTvHeartCount.setText("" + detail.heartNum);
            holder.mTvHeartCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the user has already liked, a tap only replays the animation. Otherwise
                    // the listener is asked to like with "1". This handler itself changes neither
                    // the icon nor the count.
                    if (TextUtils.equals(detail.isHeart, "1")) {//已经赞过。
                        playHeartAnimation(holder.mTvHeartCount);
                    } else {
                        listener.onHeartClick(detail.vedioId, "1");
                    }
                }
            });

            //打赏数量
            holder.mTvRewardCount.setText("" + detail.rewardTotal);
            // The grid's click handler indexes this list, so grid positions always match the
            // entries actually shown.
            final List<RespVedioAllDetail.VedioHeartBean> attentionList = new ArrayList<>();

            holder.mIvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the arrow and leaves loading or expanding the full list to the
                    // listener.
                    holder.mIvMore.setVisibility(View.GONE);
                    listener.onMoreHeartsClick();
                }
            });
            if (!CollectionUtils.isEmpty(detail.vedioHeart)) {
                // attentionType 0 caps the grid at 14. For example, 20 likes shows the first 14
                // plus the "more" arrow, while 9 likes shows all 9.
                if (detail.attentionType == 0) {//只显示前14个
                    if (detail.vedioHeart.size() > 14) {
                        holder.mIvMore.setVisibility(View.VISIBLE);
                        for (int i = 0; i < 14; i++) {
                            attentionList.add(detail.vedioHeart.get(i));
                        }
                    } else {
                        attentionList.addAll(detail.vedioHeart);
                    }
                } else {
                    // Any other attentionType shows every like; the list was created empty just
                    // above, so clear has nothing to remove.
                    attentionList.clear();
                    attentionList.addAll(detail.vedioHeart);
                }
                attentionAdapter = new VideoAttentionAdapter(mContext, attentionList);
                holder.mGvAttention.setAdapter(attentionAdapter);
                holder.mGvAttention.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        RespVedioAllDetail.VedioHeartBean vedioHeartBean = attentionList.get(position);
                        // A tap on the current user's own avatar, as given by
                        // UserSession.getUserId, does nothing; any other avatar opens that
                        // profile.
                        if (!TextUtils.equals(vedioHeartBean.userId, UserSession.getUserId())) {
                            Navigator.toProfile(mContext, vedioHeartBean.userId);
                        }
                    }
                });
                holder.mTvAttentionEmpty.setVisibility(View.GONE);
                holder.mGvAttention.setVisibility(View.VISIBLE);
            } else {
                // With no likes, the empty text replaces the grid.
                holder.mTvAttentionEmpty.setVisibility(View.VISIBLE);
                holder.mGvAttention.setVisibility(View.GONE);
            }
            //打赏
            List<RespVedioAllDetail.VedioHeartBean> rewardList = new ArrayList<>();
            holder.mIvReWardMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.mIvReWardMore.setVisibility(View.GONE);
                    listener.onMoreRewardsClick();
                }
            });
            // The reward grid uses the same 14-item cap keyed on rewardType. Unlike the like grid,
            // a tap on any entry opens a profile, even the current user's.
            if (!CollectionUtils.isEmpty(detail.rewardList)) {
                if (detail.rewardType == 0) {
                    if (detail.rewardList.size() > 14) {
                        holder.mIvReWardMore.setVisibility(View.VISIBLE);
                        for (int i = 0; i < 14; i++) {
                            rewardList.add(detail.rewardList.get(i));
                        }
                    } else {
                        rewardList.addAll(detail.rewardList);
                    }
                } else {
                    rewardList.clear();
                    rewardList.addAll(detail.rewardList);
                }
                rewardAdapter = new VideoRewardAdapter(mContext, rewardList);
                holder.mGvReWard.setAdapter(rewardAdapter);
                holder.mGvReWard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        final RespVedioAllDetail.VedioHeartBean vedioHeartBean = rewardList.get(position);
                        Navigator.toProfile(mContext, vedioHeartBean.userId);
                    }
                });
                holder.mTvRewardEmpty.setVisibility(View.GONE);
                holder.mGvReWard.setVisibility(View.VISIBLE);
            }

            //视频标题
            holder.mTvVideoTitle.setText(detail.title);

            // Sets the first tag, sizes the video box to the screen width, then loads the cover
            // and configures the player.
            bindVideoTags(holder.mTvTagContainer, detail.vedioTagInfo);
            applyVideoAspectRatio(detail.vedioHeight, detail.vedioWidth, holder.mRlVideoLayout);
            bindVideoDetail(detail, holder, position);
        }
    }

    /**
     * position is always 0 here because only the header calls this, and it becomes the player's
     * play position.
     */
    private void bindVideoDetail(RespVedioAllDetail detail, HeadViewHolder holder, int position) {
        //播放地址 封面图
        ImageLoader.loadImage(ImageUrlUtils.getImageUrl(detail.vedioImage, ImageSize.SIZE_ORIGINAL), ImageOptions.getCoverOptions(), new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                super.onLoadingStarted(imageUri, view);
                // The thumb first gets the URL with no bitmap; onLoadingComplete then replaces it
                // with the decoded cover. If loading fails, only the URL-only thumb remains.
                holder.mVideoItemPlayer.setThumb(null, imageUri);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                holder.mVideoItemPlayer.setThumb(loadedImage, imageUri);
            }
        });
        // The same URL is passed both as the source and as the last setUp argument.
        final String videoUrl = ImageUrlUtils.getVideoUrl(detail.vedioName);
        holder.mVideoItemPlayer.setUp(videoUrl, true, null, videoUrl);
        // Turns off auto-rotation, locks landscape and requires a lock in fullscreen, plays once
        // without looping, and animates the switch to fullscreen.
        holder.mVideoItemPlayer.setRotateViewAuto(false);
        holder.mVideoItemPlayer.setLockLand(true);
        holder.mVideoItemPlayer.setPlayTag(TAG);
        holder.mVideoItemPlayer.setShowFullAnimation(true);
        holder.mVideoItemPlayer.setLooping(false);
        holder.mVideoItemPlayer.setNeedLockFull(true);
        holder.mVideoItemPlayer.setPlayPosition(position);
        holder.mVideoItemPlayer.setStandardVideoAllCallBack(new VideoPlayCallback() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // Once the stream is prepared, VideoPlayerManager's shared instance is marked as
                // playing.
                VideoPlayerManager.getInstance().setPlaying(true);
            }
        });
    }

    /**
     * 设置视频比例
     */
    private void applyVideoAspectRatio(int videoHeight, int videoWidth, RelativeLayout videoPlayerRl) {
        // Landscape videos take their height-to-width ratio, floored at 0.5; portrait and square
        // videos get a square box. For example, 1920x1080 gives 0.5625, which on a 1080-pixel-wide
        // screen is 607 pixels tall. A video of 1000x400 would give 0.4, which is raised to 0.5.
        // Since width must exceed height to take the division, that branch never divides by zero.
        float heightRatio;//播放器实际比例
        if (videoHeight < videoWidth) {//横放 默认比例1:1
            heightRatio = videoHeight / (videoWidth * 1.0f);
            heightRatio = heightRatio < 0.5f ? 0.5f : heightRatio;
        } else {
            heightRatio = 1.0f;
        }

        // The cast only works if the video box sits inside a RelativeLayout, because its layout
        // params come from its parent.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoPlayerRl.getLayoutParams();
        params.width = screenRect.width();
        params.height = (int) (heightRatio * screenRect.width());
        videoPlayerRl.setLayoutParams(params);
    }

    private void bindVideoTags(TextView tagView, List<RespVedioAllDetail.VedioTagInfoBean> tagInfos) {
        // Only the first tag is shown, and its tagColor drives both the background and the text
        // colour.
        if (!CollectionUtils.isEmpty(tagInfos)) {
            tagView.setVisibility(View.VISIBLE);
            RespVedioAllDetail.VedioTagInfoBean tagInfo = tagInfos.get(0);
            tagView.setBackground(DensityUtil.getTagBackground(mContext, tagInfo.tagColor));
            tagView.setTextColor(DensityUtil.parseColor(tagInfo.tagColor));
            // The tag is wrapped in hashes, so tagContent "music" displays as "#music#".
            tagView.setText("#" + tagInfo.tagContent + "#");
        } else {
            // With no tags, the view is cleared and hidden so a reused header shows no stale tag.
            tagView.setText("");
            tagView.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定服务图标，最多显示3个
     */
    private void bindServiceIcons(LinearLayout layout, String serviceIcon) {
        // serviceIcon is a comma-separated list of image paths. For example, "a,b,c,d" yields four
        // entries, and only a, b and c get icons.
        String[] icons = serviceIcon.split(",");
        if (icons.length > 0) {
            for (int i = 0; i < icons.length; i++) {
                if (i <= 2) {
                    ImageView iv = new ImageView(mContext);
                    // Each icon is a 12 dp square with a 5 dp left margin, converted to pixels for
                    // the current density.
                    int width = DensityUtil.dip2px(mContext, 12);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
                    params.leftMargin = DensityUtil.dip2px(mContext, 5);
                    layout.addView(iv, params);
                    ImageLoader.displayImage(ImageUrlUtils.getImageUrl(icons[i], ImageSize.SIZE_ORIGINAL), iv, ImageOptions.getIconOptions());
                }
            }
        } else {
            layout.removeAllViews();
        }
    }

    /**
     * 点赞动画
     */
    public synchronized void playHeartAnimation(Object object) {
        // Pops the view with a scale of 1.5 to 1 to 1.5 to 1 on both axes over 350 ms. The target
        // object needs setters for pivotX, scaleX and scaleY. pivotX has a single value, so it
        // animates from its current value to 0.4.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(object, "pivotX", 0.4f),
                ObjectAnimator.ofFloat(object, "scaleX", 1.5f, 1.0f, 1.5f, 1.0f),
                ObjectAnimator.ofFloat(object, "scaleY", 1.5f, 1.0f, 1.5f, 1.0f));
        animatorSet.setDuration(350).start();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int type) {
        // A type other than 0 or 1 returns a null holder.
        RecyclerView.ViewHolder holder = null;
        View view;
        if (type == 0) {
            // The layouts are inflated without a parent, so the layout params on their root views
            // are not applied from the parent.
            view = getInflater().inflate(R.layout.item_video_detail_top, null, false);
            holder = new HeadViewHolder(view);
        } else if (type == 1) {
            view = getInflater().inflate(R.layout.item_dynamic_detail_botton, null, false);
            holder = new AppraiseViewHolder(view);
        }

        return holder;
    }

    @Override
    protected int[] getFixedViewTypes() {
        // Reports no fixed view types to the base adapter.
        return new int[0];
    }

    /**
     * Header holder whose annotated fields ButterKnife.bind fills through the HeadViewHolder
     * ViewBinder as the holder is built; the field types must match what castView returns.
     */
    public static class HeadViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_head_view)
        CircleImageView mIvHeadView;
        @Bind(R.id.tv_nick_name)
        TextView mTvNickName;
        @Bind(R.id.layout_service_icon)
        LinearLayout mLayoutServiceIcon;
        @Bind(R.id.ll_name)
        LinearLayout mLlName;
        @Bind(R.id.v_sex_age)
        SexAndAgeView mVSexAge;
        @Bind(R.id.tv_vip_level)
        VipLevelView mTvVipLevel;
        @Bind(R.id.iv_skill_level)
        ImageView mIvSkillLevel;
        @Bind(R.id.iv_id_identification)
        ImageView mIvIdIdentification;
        @Bind(R.id.btn_attention)
        ImageView mBtnAttention;
        @Bind(R.id.layout_video_item_top)
        LinearLayout mLayoutVideoItemTop;
        @Bind(R.id.tv_message)
        ImageTextView mTvMessage;
        @Bind(R.id.tv_heart_count)
        ImageTextView mTvHeartCount;
        @Bind(R.id.layout_image_container)
        RelativeLayout mLayoutImageContainer;
        @Bind(R.id.gv_attention)
        ScrollGridView mGvAttention;
        @Bind(R.id.rl_message)
        RelativeLayout mRlMessage;
        @Bind(R.id.tv_attention_empty)
        TextView mTvAttentionEmpty;
        @Bind(R.id.iv_more)
        ImageView mIvMore;
        @Bind(R.id.tv_reward_count)
        ImageTextView mTvRewardCount;
        @Bind(R.id.tv_tag_container)
        TextView mTvTagContainer;
        @Bind(R.id.tv_video_title)
        TextView mTvVideoTitle;
        @Bind(R.id.gv_reward)
        ScrollGridView mGvReWard;
        @Bind(R.id.iv_reward_more)
        ImageView mIvReWardMore;
        @Bind(R.id.tv_reward_empty)
        TextView mTvRewardEmpty;
        @Bind(R.id.rl_video_layout)
        RelativeLayout mRlVideoLayout;
        @Bind(R.id.video_item_player)
        StandardGSYVideoPlayer mVideoItemPlayer;

        HeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Comment-row holder; its seven annotated fields are filled through the AppraiseViewHolder
     * ViewBinder when the holder is constructed.
     */
    public static class AppraiseViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_appraise_head)
        CircleImageView mIvAppraiseHead;
        @Bind(R.id.tv_nick_name)
        TextView mTvNickName;
        @Bind(R.id.tv_appraise_content)
        RichTextView mTvAppraiseContent;
        @Bind(R.id.iv_first)
        ImageView mIvFirst;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tv_empty_text)
        TextView mTvEmptyText;
        @Bind(R.id.iv_ball)
        ImageView mIvBall;

        AppraiseViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Actions from the header that this adapter does not handle itself; the host decides what to
     * do with them.
     */
    public interface OnDetailActionListener {
        void onMessageClick(RespVedioAllDetail detail);

        /**
         * This adapter always passes "1" as isHeart, and only when the video is not yet liked.
         */
        void onHeartClick(String videoId, String isHeart);

        /**
         * Called after the like grid's arrow has hidden itself; onMoreRewardsClick does the same
         * for the reward grid's arrow.
         */
        void onMoreHeartsClick();

        void onMoreRewardsClick();
    }


}
