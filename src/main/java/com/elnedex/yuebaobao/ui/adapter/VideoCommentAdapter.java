/*
 * Renders a video's comments in a RecyclerView and reports avatar taps to an optional listener.
 * Each row shows avatar, nickname, a VIP level from costLevel, the formatted insdt time and the
 * content. It also shows a tag image, but only for comments of type "2". The listener is stored by
 * setListener and read at click time, so it can be set or replaced after rows are bound.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.ImageLoaderUtils;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoDetails;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.nim.common.util.time.TimeUtil;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

public class VideoCommentAdapter extends BaseRecyclerAdapter<RespVideoDetails.VedioCommentListEntity> {

    /**
     * Null until setListener is called, and avatar taps are ignored while it is null.
     */
    private UserClickListener listener;

    public VideoCommentAdapter(Context context, List<RespVideoDetails.VedioCommentListEntity> datas) {
        super(context, datas);
    }

    @Override
    protected int getContentViewType(int position) {
        // A single view type, which the holder cast in onBindContentViewHolder depends on.
        return 0;
    }

    @Override
    protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position, int viewType) {
        bindComment((ViewHolder)holder,position);
    }

    private void bindComment(ViewHolder viewHolder, int position) {
        final RespVideoDetails.VedioCommentListEntity entity = getItem(position);

        ImageLoaderUtils.displayImage
                (ImageUrlUtils.buildImageUrl(entity.headImg, ImageSize.SIZE_100),
                        viewHolder.mIvHeadView, ImageOptions.getHeadImageOptions());
        viewHolder.mTvNickName.setText(entity.nickName);
        viewHolder.mTvContent.setText(entity.content);
        viewHolder.mTvVipLevel.setVipLevel(entity.costLevel);
        viewHolder.mTvTime.setText(TimeUtil.formatTime(entity.insdt, true));
        // Both branches set visibility so a recycled holder never keeps the tag state of its
        // previous comment; a null type or any value other than "2" hides it.
        if (TextUtils.equals(entity.type, "2")) {
            viewHolder.mIvVideoCommentDanmakuTag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mIvVideoCommentDanmakuTag.setVisibility(View.GONE);
        }
        // A new click listener is attached on each bind, replacing the one from the holder's
        // previous row. Because entity is captured, a tap reports the userId of the comment this
        // row was last bound to.
        viewHolder.mIvHeadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setListener, or after it was given null, do nothing.
                if(listener!=null){
                    listener.onUserClick(entity.userId);
                }
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup viewGroup, int viewType) {
        View contentView = getLayoutInflater().inflate(R.layout.item_video_comment, null, false);
        return new ViewHolder(contentView);
    }

    @Override
    protected int[] getHeaderPositions() {
        return new int[0];
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.iv_head_view)
        CircleImageView mIvHeadView;
        @Bind(R.id.tv_nick_name)
        TextView mTvNickName;
        @Bind(R.id.tv_vip_level)
        VipLevelView mTvVipLevel;
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.iv_video_comment_danmaku_tag)
        ImageView mIvVideoCommentDanmakuTag;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Passing null turns avatar-tap reporting off.
     */
    public void setListener(UserClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for avatar taps, receiving the comment author's userId exactly as stored in the
     * entry.
     */
    public interface UserClickListener{
        void onUserClick(String userId);
    }
}
