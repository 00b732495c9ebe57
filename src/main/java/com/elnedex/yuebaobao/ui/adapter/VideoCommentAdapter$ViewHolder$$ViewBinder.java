/*
 * Connects the six views of a video comment row to the comment holder's fields, looking each up by
 * id in the given source. Each lookup goes through findRequiredView and then castView. A missing
 * id, or a view whose type doesn't match the field, stops binding with an error naming that field.
 * unbind nulls the same six fields.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;

public class VideoCommentAdapter$ViewHolder$$ViewBinder<T extends VideoCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mIvHeadView = finder.castView((View) finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'"), R.id.iv_head_view, "field 'mIvHeadView'");
        target.mTvNickName = finder.castView((View) finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'"), R.id.tv_nick_name, "field 'mTvNickName'");
        target.mTvContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'"), R.id.tv_content, "field 'mTvContent'");
        target.mTvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'");
        target.mTvVipLevel = finder.castView((View) finder.findRequiredView(source, R.id.tv_vip_level, "field 'mTvVipLevel'"), R.id.tv_vip_level, "field 'mTvVipLevel'");
        // The tag image is required like the others even though the adapter may hide it, so it
        // must exist in the layout.
        target.mIvVideoCommentDanmakuTag = finder.castView((View) finder.findRequiredView(source, R.id.iv_video_comment_danmaku_tag, "field 'mIvVideoCommentDanmakuTag'"), R.id.iv_video_comment_danmaku_tag, "field 'mIvVideoCommentDanmakuTag'");
    }

    @Override
    public void unbind(T target) {
        target.mIvHeadView = null;
        target.mTvNickName = null;
        target.mTvContent = null;
        target.mTvTime = null;
        target.mTvVipLevel = null;
        target.mIvVideoCommentDanmakuTag = null;
    }
}
