/*
 * Shows a RecyclerView list of video comments, mixed with load-more marker entries, using two view
 * types. getItemType picks the type from the item's class. createItemViewHolder inflates the
 * layout for that type, and onBindItem dispatches back on the same type to the matching bind
 * method. For comment rows, the comment state and type decide which of the content text or the
 * attention icon is visible, what the text says and how it is coloured.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoList;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoMsgList;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.RichTextView;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.MoneyUtils;

import java.util.List;

public class VideoMessageListAdapter extends BaseRecyclerAdapter<RespVideoList.LatestCommentListBean> {
    public VideoMessageListAdapter(Context context, List<RespVideoList.LatestCommentListBean> items) {
        super(context, items);
    }

    @Override
    protected int[] getViewIds() {
        return new int[0];
    }

    // Load-more entries use their own view type (1), comments use 0
    @Override
    protected int getItemType(int position) {
        RespVideoList.LatestCommentListBean item = getItem(position);
        // A marker entry sits in the same list as real comments and is told apart only by its
        // runtime class.
        if (item instanceof RespVideoMsgList.LoadMoreEntity) {
            return 1;
        }

        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // Only type 1 gets the load-more layout, and every other value gets the comment layout.
        // This mapping has to agree with the casts in onBindItem.
        if (viewType == 1) {
            View view = getInflater().inflate(R.layout.item_msg_load_more, null, false);
            viewHolder = new LoadMoreViewHolder(view);
        } else {
            View view = getInflater().inflate(R.layout.item_dynamic_message, null, false);
            viewHolder = new ViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position, int viewType) {
        // Type 0 is bound as a comment and anything else is cast to LoadMoreViewHolder. That cast
        // is valid only because createItemViewHolder yields no third kind of holder.
        if (viewType == 0) {
            bindMessageItem((ViewHolder) holder, position, viewType);
        } else {
            bindLoadMore((LoadMoreViewHolder) holder, position, viewType);
        }
    }

    private void bindMessageItem(ViewHolder holder, int position, int viewType) {
        RespVideoList.LatestCommentListBean comment = getItem(position);
        imageLoader.displayImage(ImageUrlUtils.getSizedUrl(comment.headImg, ImageSize.SIZE_200), holder.mIvMessageHead, ImageOptions.getDefaultOptions());
        imageLoader.displayImage(ImageUrlUtils.getSizedUrl(comment.vedioImage, ImageSize.SIZE_300), holder.mIvMessageImage, ImageOptions.getDefaultOptions());
        holder.mTvTime.setText(DateUtils.formatTime(comment.timeStamp));
        holder.mTvNickName.setText(comment.nickName);

        // State "1" rows get their content by type. Type "1" shows the attention icon and hides
        // the text, "3" and "13" show a reward line, and any other type shows the comment or a
        // reply.
        if (TextUtils.equals(comment.commentState, "1")) {
            if (TextUtils.equals(comment.type, "1")) {
                holder.mIvAttention.setVisibility(View.VISIBLE);
                holder.mTvContent.setVisibility(View.GONE);
            } else if (TextUtils.equals(comment.type, "3")) {
                holder.mIvAttention.setVisibility(View.GONE);
                holder.mTvContent.setVisibility(View.VISIBLE);
                // content must parse as a number, or Double.valueOf throws. For content "5", the
                // text becomes "打赏 ¥" followed by the formatted amount.
                String replyText = "打赏 \u00A5" + MoneyUtils.formatMoney(Double.valueOf(comment.content));
                holder.mTvContent.setText(replyText);
                // The span starts at index 2, the space after the two-character prefix, and runs
                // to the end, so the currency sign and amount take the theme colour.
                holder.mTvContent.setColorSpan(2, replyText.length(), context.getResources().getColor(R.color.app_theme_color));
            } else if (TextUtils.equals(comment.type, "13")) { // 打赏钻石
                holder.mIvAttention.setVisibility(View.GONE);
                holder.mTvContent.setVisibility(View.VISIBLE);

                // Here content is used as raw text with no parsing. For content "10", the text is
                // "打赏 10钻石", and the span from index 2 colours the count and the unit.
                String replyText = "打赏 " + comment.content + "钻石";
                holder.mTvContent.setText(replyText);
                holder.mTvContent.setColorSpan(2, replyText.length(), context.getResources().getColor(R.color.app_theme_color));
            } else {
                holder.mIvAttention.setVisibility(View.GONE);
                holder.mTvContent.setVisibility(View.VISIBLE);

                // A non-empty replyUserId marks a reply. The three-character prefix "回复:" occupies
                // indices 0 to 3 and gets the reply colour.
                if (!TextUtils.isEmpty(comment.replyUserId)) {
                    String replyText = "回复:" + comment.content;
                    holder.mTvContent.setText(replyText);
                    holder.mTvContent.setColorSpan(0, 3, context.getResources().getColor(R.color.dynamic_comment_reply));
                } else {
                    holder.mTvContent.setText(comment.content);
                }
            }

            // Holders are recycled, so the white background has to be set explicitly to undo the
            // deleted-style background that the else branch may have left on this view.
            holder.mTvContent.setBackgroundColor(context.getResources().getColor(R.color.app_background_color_white));
        } else {
            // Any state other than "1" hides the icon and shows the raw content on the
            // deleted-style background.
            holder.mIvAttention.setVisibility(View.GONE);
            holder.mTvContent.setVisibility(View.VISIBLE);
            holder.mTvContent.setBackgroundColor(context.getResources().getColor(R.color.dynamic_delete_bg));
            holder.mTvContent.setText(comment.content);
        }
    }

    private void bindLoadMore(LoadMoreViewHolder holder, int position, int viewType) {

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_line)
        View mIvLine;
        @Bind(R.id.tv_more_earlier)
        TextView mTvMoreEarLier;
        @Bind(R.id.iv_message_head)
        CircleImageView mIvMessageHead;
        @Bind(R.id.tv_nick_name)
        TextView mTvNickName;
        @Bind(R.id.tv_content)
        RichTextView mTvContent;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.iv_message_image)
        ImageView mIvMessageImage;
        @Bind(R.id.iv_attention)
        ImageView mIvAttention;
        @Bind(R.id.rl_message)
        RelativeLayout mRlMessage;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills every @Bind field from itemView. It runs in the constructor so the fields are
            // set before any bind call uses them.
            ButterKnife.bind(this, itemView);
        }
    }

    static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }
}
