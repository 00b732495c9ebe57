/*
 * Feeds a RecyclerView with one user's profile: a header entry with the user's details, comment
 * notice entries, and video entries that each carry an inline player. All items live in the
 * VideoListEntity list held by BaseRecyclerAdapter. getViewType picks 1, 2 or 0 from the item's
 * runtime class, onCreateHolder inflates the matching layout and holder, and bindViewHolder routes
 * to the bind method for the same number. The follow and delete buttons start RxJava requests on
 * the io scheduler and handle replies on the Android main thread, then update the list and show a
 * toast. The screen rectangle captured in the constructor sizes every video container.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.eventbus.EventAttentionState;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.net.api.AttentionApi2;
import com.elnedex.yuebaobao.net.api.VideoApi;
import com.elnedex.yuebaobao.net.bean.entity.VideoListEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespAttention;
import com.elnedex.yuebaobao.net.bean.resp.RespDeleteVideo;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoList;
import com.elnedex.yuebaobao.net.callback.base.ResponseCallback;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.video.VideoPlayerManager;
import com.elnedex.yuebaobao.video.listener.VideoPlayCallback;
import com.elnedex.yuebaobao.video.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProfileVideoListAdapter extends BaseRecyclerAdapter<VideoListEntity> {

    /**
     * Handed to each player as its play tag, so every player created by this adapter carries the
     * same tag.
     */
    public static final String tag = ProfileVideoListAdapter.class.getSimpleName();
    /**
     * Screen bounds are read once at construction; every video container takes this width, and its
     * height is derived from it.
     */
    private final Rect screenRect;

    public ProfileVideoListAdapter(Context context, List<VideoListEntity> dataList) {
        super(context, dataList);
        screenRect = DensityUtil.getScreenRect(context);
    }

    @Override
    protected int[] getFixedViewTypes() {
        return new int[0];
    }

    @Override
    protected int getViewType(int position) {
        VideoListEntity videoListEntity = getItem(position);
        if (videoListEntity instanceof RespVideoList.UserInfoEntity) return 1;
        else if (videoListEntity instanceof RespVideoList.LatestCommentListBean) return 2;
        return 0;
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position, int viewType) {
        if (viewType == 1) {
            bindHeadViewHolder((HeadViewHolder) viewHolder, position, viewType);
        } else if (viewType == 2) {
            bindMessageViewHolder((MessageViewHolder) viewHolder, position);
        } else {
            bindVideoViewHolder((ViewHolder) viewHolder, position, viewType);
        }
    }

    /**
     * Loads the commenter's avatar at SIZE_200 and shows commentNum followed by a fixed suffix, so
     * a count of 3 is written as "3" plus the suffix.
     */
    private void bindMessageViewHolder(MessageViewHolder holder, int position) {
        RespVideoList.LatestCommentListBean bean = (RespVideoList.LatestCommentListBean) getItem(position);
        mImageLoader.displayImage(ImageUrlUtils.getAvatarUrl(bean.headImg, ImageSize.SIZE_200), holder.mIvHeadView, ImageOptions.headImageOptions());
        holder.mTvNum.setText(bean.commentNum + "条新消息");

    }

    /**
     * Fills the header from a UserInfoEntity; if the item at position is some other type, the
     * instanceof guard returns and leaves the holder untouched.
     */
    private void bindHeadViewHolder(HeadViewHolder holder, int position, int viewType) {
        VideoListEntity videoListEntity = getItem(position);
        if (!(videoListEntity instanceof RespVideoList.UserInfoEntity)) return;
        RespVideoList.UserInfoEntity userInfo = (RespVideoList.UserInfoEntity) videoListEntity;

        mImageLoader.displayImage(ImageUrlUtils.getImageUrl(userInfo.headImg, ImageSize.SIZE_300), holder.mIvHeadView, ImageOptions.headImageOptions());
        holder.mTvNickName.setText(userInfo.nickName);
        holder.mVSexAge.setSexAndAge(userInfo.sex, userInfo.age);
        holder.mTvVipLevel.setVipLevel(userInfo.costLevel);
        holder.mTvDescription.setText(userInfo.descr);
        holder.mTvVideoCount.setText("全部视频(" + userInfo.viedioCount + ")");
        // Icons are cleared in both branches because a recycled holder may still show the previous
        // user's icons. New icons are added only for a service user (isService "1") whose icon
        // string is non-empty.
        if (TextUtils.equals(userInfo.isService, "1") && !TextUtils.isEmpty(userInfo.serviceIcon)) {
            holder.mLayoutServiceIcon.removeAllViews();
            loadServiceIcons(holder.mLayoutServiceIcon, userInfo.serviceIcon);
        } else {
            holder.mLayoutServiceIcon.removeAllViews();
        }

        // The verification badge is shown only for isVeritified "1"; any other value, including
        // null, hides it with GONE.
        if (TextUtils.equals(userInfo.isVeritified, "1")) {
            holder.mIvIdIdentification.setVisibility(View.VISIBLE);
        } else {
            holder.mIvIdIdentification.setVisibility(View.GONE);
        }

        //判断是否显示关注按钮
        if (!TextUtils.equals(userInfo.userId, UserSession.getUserId()) && (TextUtils.equals(userInfo.isService, "1") || TextUtils.equals(UserSession.getUserInfo().isService, "1"))) {
            // Reached only when the profile belongs to someone other than the logged-in user and
            // either of them is a service user. For an already followed user the button turns
            // INVISIBLE, which hides it but keeps its space; otherwise it is enabled, shown, and
            // given the follow image.
            holder.mBtnAttention.setVisibility(View.VISIBLE);
            if (TextUtils.equals(userInfo.isAttention, "1")) {
                holder.mBtnAttention.setVisibility(View.INVISIBLE);
            } else {
                holder.mBtnAttention.setEnabled(true);
                holder.mBtnAttention.setVisibility(View.VISIBLE);
                holder.mBtnAttention.setBackgroundResource(R.mipmap.ic_video_attention);
            }
        } else {
            holder.mBtnAttention.setVisibility(View.GONE);
        }

        //绑定事件
        holder.mBtnAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is reset on every bind, even when the button is GONE, and captures
                // this bind's userInfo, so a recycled holder follows the user it currently shows.
                attentionUser(userInfo);
            }
        });

        holder.mLayoutVideoItemTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview receives a one-item list holding the raw headImg value, not the
                // sized URL used for the avatar above.
                ArrayList<String> photos = new ArrayList<>();
                photos.add(userInfo.headImg);
                Navigator.openImagePreview(mContext, photos, false);
            }
        });
    }

    /**
     * 加载技能图标
     */
    private void loadServiceIcons(LinearLayout layoutServiceIcon, String serviceIcon) {
        // serviceIcon is a comma-separated list of icon names. At most three icons are added,
        // because iconCount lets indexes 0, 1 and 2 through and the fourth element returns;
        // "a,b,c,d" adds a, b and c. Each icon is a 12dp square with a 5dp left margin, added to
        // the layout before its image loads.
        String[] icons = serviceIcon.split(",");
        int iconCount = 0;
        if (icons.length > 0) {
            for (String icon : icons) {
                if (iconCount <= 2) {
                    iconCount++;
                    ImageView ivIcon = new ImageView(mContext);
                    int size = DensityUtil.dp2px(mContext, 12);
                    final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
                    layoutParams.leftMargin = DensityUtil.dp2px(mContext, 5);
                    layoutServiceIcon.addView(ivIcon, layoutParams);
                    mImageLoader.displayImage(ImageUrlUtils.getImageUrl(icon, ImageSize.SIZE_ORIGINAL), ivIcon, ImageOptions.iconImageOptions());
                } else {
                    return;
                }
            }
        } else {
            // split drops trailing empty strings, so input made only of commas, such as ",,",
            // yields an empty array and the layout is just emptied.
            layoutServiceIcon.removeAllViews();
        }
    }

    private void attentionUser(final VideoListEntity entity) {
        // Because of observeOn, the callbacks run on the main thread, so the success branch may
        // touch the list. onFailed and onError do nothing, so the button stays as it was.
        AttentionApi2.followUser(entity.userId).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.schedulers.Schedulers.io()).subscribe(new ResponseCallback<RespAttention>() {
            @Override
            public void onFailed(int errno, String errmsg, Object data) {

            }

            @Override
            public void onSuccess(RespAttention data) {
                // The entity is updated before refreshItem(0) so that rebinding position 0 takes
                // the already-followed branch and hides the button. The EventBus post then tells
                // other subscribers which userId is now followed.
                entity.isAttention = "1";
                refreshItem(0);
                ToastUtils.showToast("已关注");
                EventAttentionState eventAttentionState = new EventAttentionState();
                eventAttentionState.isAttention = entity.isAttention;
                eventAttentionState.userId = entity.userId;
                EventBus.getDefault().post(eventAttentionState);
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }


    /**
     * Binds one video row: title, counters, heart image, the manager-only delete button, container
     * size, player and tag. A counter of 0 shows a fixed label instead of the number; for example,
     * commentNum 0 shows the comment label and 12 shows "12".
     */
    private void bindVideoViewHolder(ViewHolder holder, int position, int viewType) {
        final VideoListEntity entity = getItem(position);
        //标题
        holder.mTvVideoTitle.setText(entity.title);
        //点赞数
        holder.mTvVideoHeartCount.setText(String.valueOf(entity.heartNum));
        holder.mTvVideoHeartCount.setText(entity.heartNum == 0 ? "点赞" : String.valueOf(entity.heartNum));
        // isHeart "1" selects the pressed heart image; any other value, including null, selects
        // the normal one.
        if (TextUtils.equals(entity.isHeart, "1")) {
            holder.mTvVideoHeartCount.setImage(R.mipmap.icon_do_heart_pressed);
        } else {
            holder.mTvVideoHeartCount.setImage(R.mipmap.icon_do_heart_normal);
        }

        //评论数
        holder.mTvVideoCommentCount.setText(entity.commentNum == 0 ? "评论" : String.valueOf(entity.commentNum));
        //打赏数
        holder.mTvVideoRewardCount.setText(entity.rewardTotal == 0 ? "打赏" : String.valueOf(entity.rewardTotal));

        // Visibility follows the logged-in user's isManager flag, not the video's owner, so a
        // manager sees the delete button on every video row.
        if(TextUtils.equals(UserSession.getUserInfo().isManager,"1")) {
            holder.mBtnManagerDelete.setVisibility(View.VISIBLE);
        }else {
            holder.mBtnManagerDelete.setVisibility(View.GONE);
        }

        // entity is captured on each bind, so a click deletes the video the row shows at that
        // moment.
        holder.mBtnManagerDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteVideo(entity);
            }
        });

        //设置视频容器大小
        setContainerSize(entity.vedioHeight, entity.vedioWidth, holder.mLayoutVideoContainer);

        //加载视频
        loadVideoPlayer(entity, holder, position);

        bindTagView(holder.mTvTagContainer, entity.vedioTagInfo);
    }

    /**
     * 设置标签
     */
    private void bindTagView(TextView tagView, List<VideoListEntity.VideoTagInfoEntity> vedioTagInfo) {
        // Only the first tag is shown. Its tagColor sets both the background and the text colour,
        // and its tagContent is wrapped in # signs, so "cat" becomes "#cat#". An empty list clears
        // the text and hides the view, so a recycled row drops its old tag.
        if (!CollectionUtils.isEmpty(vedioTagInfo)) {
            tagView.setVisibility(View.VISIBLE);
            VideoListEntity.VideoTagInfoEntity videoTagInfoEntity = vedioTagInfo.get(0);
            tagView.setBackground(DensityUtil.getTagBackground(mContext, videoTagInfoEntity.tagColor));
            tagView.setTextColor(DensityUtil.parseColor(videoTagInfoEntity.tagColor));
            tagView.setText("#" + videoTagInfoEntity.tagContent + "#");
        } else {
            tagView.setText("");
            tagView.setVisibility(View.GONE);
        }
    }


    /**
     * 设置视频容器大小
     */
    private void setContainerSize(int vedioHeight, int vedioWidth, RelativeLayout container) {
        // Container height is the screen width times ratio. Portrait or square videos (height >=
        // width) keep ratio 1, which gives a square box. Landscape videos use height/width with a
        // floor of 0.5: 720x1280 gives 0.5625, so a 1080px-wide screen yields 607px; 400x1280
        // gives 0.3125, which is raised to 0.5 and yields 540px.
        float ratio = 1.0f;
        if (vedioHeight < vedioWidth) {
            ratio = (float) vedioHeight / vedioWidth;
            if (ratio < 0.5f) {
                ratio = 0.5f;
            }
        }
        // The cast requires the container's LayoutParams to be RelativeLayout.LayoutParams, which
        // holds when its parent is a RelativeLayout; any other parent type throws
        // ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
        layoutParams.width = screenRect.width();
        layoutParams.height = (int) (ratio * screenRect.width());
        container.setLayoutParams(layoutParams);
    }

    /**
     * 加载播放器
     */
    private void loadVideoPlayer(final VideoListEntity entity, final ViewHolder holder, int position) {
        // The cover image is fetched separately from the video. onLoadingStarted first sets a null
        // cover so a recycled player does not keep the previous video's image, and
        // onLoadingComplete installs the bitmap with its URI as key.
        mImageLoader.loadImage(ImageUrlUtils.getImageUrl(entity.vedioImage, ImageSize.SIZE_ORIGINAL), ImageOptions.coverImageOptions(), new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                super.onLoadingStarted(imageUri, view);
                holder.mVideoItemPlayer.setCoverBitmap(null, imageUri);
            }

            @Override
            public void onLoadingComplete(String key, View view, Bitmap bitmap) {
                super.onLoadingComplete(key, view, bitmap);
                holder.mVideoItemPlayer.setCoverBitmap(bitmap, key);
            }
        });
        // The same resolved video URL is passed to setUp both as the source and as the last
        // argument.
        String videoName = ImageUrlUtils.getVideoUrl(entity.vedioName);
        holder.mVideoItemPlayer.setUp(videoName, true, null, videoName);
        holder.mVideoItemPlayer.setRotateViewAuto(false);
        holder.mVideoItemPlayer.setLockLand(true);
        // The class tag and the adapter position are handed to the player so it is tied to this
        // list and this row.
        holder.mVideoItemPlayer.setPlayTag(tag);
        holder.mVideoItemPlayer.setShowFullAnimation(true);
        holder.mVideoItemPlayer.setLooping(false);
        holder.mVideoItemPlayer.setNeedLockFull(true);
        holder.mVideoItemPlayer.setPlayPosition(position);
        holder.mVideoItemPlayer.setStandardVideoAllCallBack(new VideoPlayCallback() {
            @Override
            public void onPlayEvent(String url, Object... objects) {
                super.onPlayEvent(url, objects);
                // Every play event marks the shared VideoPlayerManager as playing.
                VideoPlayerManager.getInstance().setPlaying(true);
            }
        });
    }

    private void deleteVideo(final VideoListEntity entity) {
        // Replies arrive on the main thread. On success the entity is removed through the base
        // adapter and a toast confirms it; onFailed shows the server's errmsg, and onError shows
        // the network error string resource.
        VideoApi.deleteVideo(entity.vedioId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseCallback<RespDeleteVideo>() {
            @Override
            public void onSuccess(RespDeleteVideo data) {
                removeItem(entity);
                ToastUtils.showToast("该视频已被删除");
            }

            @Override
            public void onFailed(int errno, String errmsg, Object data) {
                ToastUtils.showToast(errmsg);
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showToastRes(R.string.net_error);
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup viewGroup, int viewType) {
        // Must return the holder class that bindViewHolder casts to for the same viewType: 1 gives
        // the header, 2 the comment notice, and anything else the video row.
        if (viewType == 1) {
            View view = getInflater().inflate(R.layout.item_profile_video_header, null, false);
            return new HeadViewHolder(view);
        } else if (viewType == 2) {
            View view = getInflater().inflate(R.layout.item_dynamic_detail_message, null, false);
            return new MessageViewHolder(view);
        }
        View view = getInflater().inflate(R.layout.item_profile_video_list, null, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.video_item_player)
        public StandardGSYVideoPlayer mVideoItemPlayer;
        @Bind(R.id.tv_video_title)
        TextView mTvVideoTitle;
        @Bind(R.id.tv_video_heart_count)
        ImageTextView mTvVideoHeartCount;
        @Bind(R.id.tv_video_comment_count)
        ImageTextView mTvVideoCommentCount;
        @Bind(R.id.tv_video_reward_count)
        ImageTextView mTvVideoRewardCount;
        @Bind(R.id.layout_video_container)
        RelativeLayout mLayoutVideoContainer;
        @Bind(R.id.btn_manager_delete)
        Button mBtnManagerDelete;
        @Bind(R.id.tv_tag_container)
        TextView mTvTagContainer;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for item_profile_video_header. mBtnAttention is an ImageView, so the adapter shows
     * the follow image as its background.
     */
    static class HeadViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_head_view)
        CircleImageView mIvHeadView;
        @Bind(R.id.tv_nick_name)
        TextView mTvNickName;
        @Bind(R.id.layout_service_icon)
        LinearLayout mLayoutServiceIcon;
        @Bind(R.id.v_sex_age)
        SexAndAgeView mVSexAge;
        @Bind(R.id.tv_vip_level)
        VipLevelView mTvVipLevel;
        @Bind(R.id.iv_skill_level)
        ImageView mIvSkillLevel;
        @Bind(R.id.iv_id_identification)
        ImageView mIvIdIdentification;
        @Bind(R.id.tv_description)
        TextView mTvDescription;
        @Bind(R.id.btn_attention)
        ImageView mBtnAttention;
        @Bind(R.id.layout_video_item_top)
        LinearLayout mLayoutVideoItemTop;
        @Bind(R.id.tv_video_count)
        ImageTextView mTvVideoCount;

        HeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for item_dynamic_detail_message. It uses the same iv_head_view id as the header but
     * binds that view as a RoundAngleImageView.
     */
    static class MessageViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_head_view)
        RoundAngleImageView mIvHeadView;
        @Bind(R.id.tv_num)
        TextView mTvNum;

        MessageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
