/*
 * Shows a scrolling list of video posts: poster avatar, name, sex and age, VIP level, like,
 * comment and reward counts, service icons, a tag, and an inline video player. It also lets the
 * viewer follow the poster, and lets a manager delete a post. RecyclerView gets holders from
 * onCreateItemViewHolder; onBindItemViewHolder routes to bindItem, which fills the row from the
 * VideoListEntity at that position and calls helpers for icons, container size, the player and the
 * tag. Follow and delete are network calls whose success handlers change the shared data list,
 * through updateAttention or remove, and refresh the affected rows. userType, set from outside,
 * picks the analytics event names and hides the follow button; screenRect, read once, sizes every
 * video box.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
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
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.net.api.AttentionApi2;
import com.elnedex.yuebaobao.net.api.VideoApi;
import com.elnedex.yuebaobao.net.bean.entity.VideoListEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespAttention;
import com.elnedex.yuebaobao.net.bean.resp.RespDeleteVideo;
import com.elnedex.yuebaobao.net.callback.base.ResponseCallback;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogUtils;
import com.elnedex.yuebaobao.video.VideoPlayerManager;
import com.elnedex.yuebaobao.video.listener.VideoPlayCallback;
import com.elnedex.yuebaobao.video.video.StandardGSYVideoPlayer;

import java.util.List;

public class VideoListAdapter extends BaseRecyclerAdapter<VideoListEntity> {

    /**
     * Passed to every item player through setPlayTag.
     */
    public static final String TAG = VideoListAdapter.class.getSimpleName();


    /**
     * Read once in the constructor, so every row is sized from the screen bounds at construction
     * time.
     */
    private final Rect screenRect;

    public VideoListAdapter(Context context, List<VideoListEntity> list) {
        super(context, list);
        screenRect = DensityUtil.getScreenRect(context);
    }

    /**
     * Null until setUserType is called. Any non-empty value hides the follow button, and exactly
     * "1" switches the header-click event to the MyVideo name.
     */
    private String userType;

    public void setUserType(String userType) {
        this.userType = userType;
    }

    @Override
    protected int[] getItemTypes() {
        return new int[0];
    }

    /**
     * Every row reports type 0, so onCreateItemViewHolder ignores viewType and always builds the
     * same holder.
     */
    @Override
    protected int getItemType(int position) {
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means layout attributes on the row's root element are not
        // resolved against the RecyclerView.
        View view = getInflater().inflate(R.layout.item_video_all_list, null, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, int type) {
        bindItem((ViewHolder) holder, position, type);
    }

    private void bindItem(final ViewHolder holder, final int position, int type) {
        final VideoListEntity item = getItem(position);

        ImageLoader.displayImage(ImageUrlUtils.getImageUrl(item.headImg, ImageSize.SIZE_300),
                holder.mIvHeadView, ImageOptions.getAvatarOptions());
        holder.mTvNickName.setText(item.nickName);

        holder.mVSexAge.setSexAndAge(item.sex, item.age);

        holder.mTvVipLevel.setVipLevel(item.costLevel);

        holder.mTvVideoTitle.setText(item.title);

        // A zero count shows a label instead of "0": heartNum 0 shows the like label, while
        // heartNum 12 shows "12". Comment and reward counts follow the same rule.
        holder.mTvVideoHeartCount.setText(item.heartNum == 0 ? "点赞" : String.valueOf(item.heartNum));
        // Both branches set an icon because holders are recycled. Only the exact string "1" counts
        // as liked; null or any other value gets the normal icon.
        if (TextUtils.equals(item.isHeart, "1")) {
            holder.mTvVideoHeartCount.setImage(R.mipmap.icon_do_heart_pressed);
        } else {
            holder.mTvVideoHeartCount.setImage(R.mipmap.icon_do_heart_normal);
        }
        holder.mTvVideoCommentCount.setText(item.commentNum == 0 ? "评论" : String.valueOf(item.commentNum));
        holder.mTvVideoRewardCount.setText(item.rewardTotal == 0 ? "打赏" : String.valueOf(item.rewardTotal));


        // The icon row is cleared in both branches because a recycled holder still carries the
        // previous item's icons, which would otherwise pile up.
        if (TextUtils.equals(item.isService, "1") && !TextUtils.isEmpty(item.serviceIcon)) {
            holder.mLayoutServiceIcon.removeAllViews();
            bindServiceIcons(holder.mLayoutServiceIcon, item.serviceIcon);
        } else {
            holder.mLayoutServiceIcon.removeAllViews();
        }

        if (TextUtils.equals(item.isVeritified, "1")) {
            holder.mIvIdAuth.setVisibility(View.VISIBLE);
        } else {
            holder.mIvIdAuth.setVisibility(View.GONE);
        }

        //判断视频所属用户和当前用户是不是同一个人,判断他是不是关注主播
        if (!TextUtils.equals(item.userId, UserSession.getUserId())
                && (TextUtils.equals(item.isService, "1")
                || TextUtils.equals(UserSession.getUserInfo().isService, "1"))
                ) {
            // Reached only when the post is not the current user's and either the poster or the
            // current user has isService "1".
            holder.mBtnAttention.setVisibility(View.VISIBLE);

            //我的视频里面不显示关注
            //如果是主播才显示关注
            if (TextUtils.equals(item.isAttention, "1") || !TextUtils.isEmpty(userType)) {
                // INVISIBLE keeps the button's space in the row, unlike GONE in the outer else.
                // Already-followed posters and any screen with a userType land here.
                holder.mBtnAttention.setVisibility(View.INVISIBLE);
            } else {
                // Re-enabled explicitly since a recycled holder may carry state from an earlier
                // item.
                holder.mBtnAttention.setEnabled(true);
                holder.mBtnAttention.setVisibility(View.VISIBLE);
                holder.mBtnAttention.setBackgroundResource(R.mipmap.ic_video_attention);
            }
        } else {
            holder.mBtnAttention.setVisibility(View.GONE);
        }

        //点击关注，并动态更改状态
        holder.mBtnAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关注
                attentUser(item);
            }
        });

        holder.mLayoutVideoItemTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用户头像
                if (TextUtils.equals(userType, "1")) {
                    // userType "1" sends the MyVideo event; null or any other value sends the
                    // AllVideo one. Both then open the poster's profile.
                    EventTracker.track(context, "MyVideo_UserIcon_Click");
                } else {
                    EventTracker.track(context, "AllVideo_UserIcon_Click");
                }

                Navigator.openUserInfo(context, item.userId);
            }
        });

        // Gated on the current user's isManager, not on the post. The listener is attached only in
        // this branch, and deletion starts only from the confirm dialog's positive button.
        if (TextUtils.equals(UserSession.getUserInfo().isManager, "1")) {
            holder.mBtnManagerDelete.setVisibility(View.VISIBLE);
            holder.mBtnManagerDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.showConfirmDialog(context, "Do you want to delete this video?", "Yes", "No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteVideo(item);
                        }
                    }, null).show();
                    //删除视频
                }
            });
        } else {
            holder.mBtnManagerDelete.setVisibility(View.GONE);
        }

        // Height comes first in this helper's arguments, the reverse of the usual width-height
        // order.
        adjustVideoHeight(item.vedioHeight, item.vedioWidth, holder.mLayoutVideoContainer);

        bindVideoPlayer(item, holder, position);

        bindTags(holder.mTvTagContainer, item.vedioTagInfo);
    }

    /**
     * Only the first tag of the list is shown, wrapped in # signs. An empty or null list clears
     * the text as well as hiding the view, so a recycled row keeps no old tag.
     */
    private void bindTags(TextView tagView, List<VideoListEntity.VideoTagInfoEntity> vedioTagInfo) {
        if (CollectionUtils.isEmpty(vedioTagInfo)) {
            tagView.setText("");
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
            VideoListEntity.VideoTagInfoEntity videoTagInfoEntity = vedioTagInfo.get(0);
            tagView.setBackground(DensityUtil.getColorDrawable(context, videoTagInfoEntity.tagColor));
            tagView.setTextColor(DensityUtil.parseColor(videoTagInfoEntity.tagColor));
            tagView.setText("#" + videoTagInfoEntity.tagContent + "#");
        }
    }

    /**
     * The request runs on the io scheduler, and results come back on the Android main thread,
     * where removing the row and showing toasts touch the UI.
     */
    private void deleteVideo(final VideoListEntity item) {
        VideoApi.deleteVideo(item.vedioId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<RespDeleteVideo>() {
                    @Override
                    public void onSuccess(RespDeleteVideo data) {
                        // Removes by entity, not by the bound position, so it still finds the
                        // right row if the list shifted while the request was in flight.
                        remove(item);

                        ToastUtils.show("该视频已被删除");
                    }

                    @Override
                    public void onError(int code, String message, Object data) {
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }

    /**
     * Only success changes anything. The handlers for error and failure are empty, so a failed
     * follow leaves the button as it was. subscribeOn applies to the source wherever it sits in
     * the chain, so the request still runs on io.
     */
    private void attentUser(final VideoListEntity item) {

        AttentionApi2.attention(item.userId)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new ResponseCallback<RespAttention>() {
                    @Override
                    public void onSuccess(RespAttention data) {
                        // Marks every row by this poster as followed, not just the tapped one.
                        updateAttention(item.userId, "1");
                        ToastUtils.show("已关注");
                    }

                    @Override
                    public void onError(int code, String message, Object data) {

                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    /**
     * 关注、取消关注后，更新item
     */
    public void updateAttention(String userId, String isAttention) {
        // Scans the whole list and calls notifyItemChanged for each match, so each of those rows
        // is bound again and re-evaluates the follow-button rule. A poster with three videos in
        // the list gets three rows refreshed.
        for (int i = 0; i < data.size(); i++) {
            VideoListEntity entity = data.get(i);
            if (TextUtils.equals(userId, entity.userId)){
                entity.isAttention = isAttention;
                notifyItemChanged(i);
            }
        }
    }


    /**
     * 技能后的图标
     */
    private void bindServiceIcons(LinearLayout layoutServiceIcon, String serviceIcon) {

        // At most three icons are added, since the loop breaks once i reaches 3; "a,b,c,d" shows
        // a, b and c. Each icon is a 12dp square with a 5dp left margin. split drops trailing
        // empty strings, so a string of only commas gives zero parts and takes the else branch.
        String[] icons = serviceIcon.split(",");
        if (icons.length > 0) {
            for (int i = 0; i < icons.length; i++) {
                if (i > 2) {
                    break;
                }

                ImageView imageView = new ImageView(context);
                int dp12 = DensityUtil.dp2px(context, 12);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp12, dp12);
                params.leftMargin = DensityUtil.dp2px(context, 5);
                layoutServiceIcon.addView(imageView, params);
                ImageLoader.displayImage(ImageUrlUtils.getImageUrl(icons[i], ImageSize.SIZE_ORIGINAL), imageView, ImageOptions.getIconOptions());
            }
        } else {
            layoutServiceIcon.removeAllViews();
        }
    }

    /**
     * 根据录像宽高设置视频的宽高
     */
    private void adjustVideoHeight(int height, int width, RelativeLayout layoutVideoContainer) {

        // Wider-than-tall videos keep their aspect ratio, but the height is never less than half
        // the screen width. With a 1080 px screen, 1920x1080 gives 0.5625 and 607 px; 3000x1000
        // gives 0.333, raised to 0.5, so 540 px. Taller or square videos, and 0x0, take the square
        // box, which also avoids dividing by zero.
        if (height < width) {

            float heightRate = (float) height / width;
            if (heightRate < 0.5F) {
                heightRate = 0.5F;
            }
            // The cast requires the container's parent in the row layout to be a RelativeLayout;
            // any other parent throws ClassCastException here.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutVideoContainer.getLayoutParams();
            layoutParams.width = screenRect.width();
            layoutParams.height = (int) (heightRate * screenRect.width());
            layoutVideoContainer.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutVideoContainer.getLayoutParams();
            layoutParams.width = screenRect.width();
            layoutParams.height = screenRect.width();
            layoutVideoContainer.setLayoutParams(layoutParams);
        }

    }

    /**
     * Each bind loads the cover, then sets the video URL and player flags again, because the
     * player instance is reused across items when holders are recycled.
     */
    private void bindVideoPlayer(final VideoListEntity entity, final ViewHolder holder, int position) {

        {
            //增加封面
            ImageLoader.displayImage(ImageUrlUtils.getImageUrl(entity.vedioImage, ImageSize.SIZE_ORIGINAL),
                    holder.mVideoItemPlayer.getVideoThumbView(), ImageOptions.getVideoThumbOptions(), new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            super.onLoadingStarted(imageUri, view);
                            // The player gets the new image URI with no bitmap when loading
                            // starts, and the bitmap itself once loading completes.
                            holder.mVideoItemPlayer.setThumb(null, imageUri);
                        }

                        @Override
                        public void onLoadingComplete(String url, View view, Bitmap loadedImage) {
                            super.onLoadingComplete(url, view, loadedImage);
                            holder.mVideoItemPlayer.setThumb(loadedImage, url);
                        }
                    });

            String url = ImageUrlUtils.getVideoUrl(entity.vedioName);
            // The video URL derived from vedioName is passed as both the first and the last
            // argument.
            holder.mVideoItemPlayer.setUp(url, true, null, url);
            holder.mVideoItemPlayer.setRotateViewAuto(false);

            //屏蔽横竖切换
            holder.mVideoItemPlayer.setLockLand(true);

            holder.mVideoItemPlayer.setPlayTag(TAG);

            holder.mVideoItemPlayer.setShowFullAnimation(true);

            holder.mVideoItemPlayer.setLooping(false);

            //不需要屏幕旋转
            holder.mVideoItemPlayer.setNeedLockFull(true);

            //设置在列表中的位置，主要用于列表和详情的一个动画过渡效果，非必需
            holder.mVideoItemPlayer.setPlayPosition(position);

            holder.mVideoItemPlayer.setStandardVideoAllCallBack(new VideoPlayCallback() {
                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);
                    //开始播放了才能旋转和全屏
                    if (!holder.mVideoItemPlayer.isFullScreen()) {
                        //第一个释放了才能播放第二个
                        VideoPlayerManager.getInstance().setAutoRelease(true);
                    }
                }
            });
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Fields are package-private, except the player, which is public, so the binder class in this
     * package can assign them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_head_view)
        CircleImageView mIvHeadView;

        @Bind(R.id.tv_nick_name)
        TextView mTvNickName;

        @Bind(R.id.v_sex_age)
        SexAndAgeView mVSexAge;

        @Bind(R.id.tv_vip_level)
        VipLevelView mTvVipLevel;

        @Bind(R.id.iv_skill_level)
        ImageView mIvSkillLevel;

        @Bind(R.id.layout_video_item_top)
        LinearLayout mLayoutVideoItemTop;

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

        @Bind(R.id.layout_service_icon)
        LinearLayout mLayoutServiceIcon;

        @Bind(R.id.btn_attention)
        ImageView mBtnAttention;

        @Bind(R.id.btn_manager_delete)
        Button mBtnManagerDelete;

        @Bind(R.id.iv_id_identification)
        ImageView mIvIdAuth;

        @Bind(R.id.tv_tag_container)
        TextView mTvTagContainer;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills all seventeen fields through the binder before the holder is returned;
            // bindItem reads them without null checks.
            ButterKnife.bind(this, itemView);
        }
    }
}
