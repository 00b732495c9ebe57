/*
 * Shows the latest comments and activity on a user's dynamics, one row per item, with a single
 * layout and view type. Binding branches on the item. A row tagged 1 becomes a link to earlier
 * messages, with the message body hidden. Any other row shows avatar, time, nickname and the
 * dynamic's thumbnail, then a content line chosen by comment state and event type. Because holders
 * are recycled, each branch sets the visibility of every view it toggles and the content
 * background, so a row never keeps the look of the item it showed before.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespDynamicList;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.RichTextView;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.MoneyUtils;

import java.util.List;

public class DynamicMessageAdapter extends BaseRecyclerAdapter<RespDynamicList.LatestCommentListBean> {
    /**
     * Built once in the constructor with memory and disk caching, EXIF orientation, RGB_565
     * bitmaps and exact scaling.
     */
    private final DisplayImageOptions options;

    public DynamicMessageAdapter(Context context, List<RespDynamicList.LatestCommentListBean> data) {
        super(context, data);
        options =
                new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .considerExifParams(true)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .build();
    }

    @Override
    protected int getViewType(int position) {
        return 0;
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position, int itemViewType) {
        bindMessageItem((ViewHolder) holder, position, itemViewType);
    }

    private void bindMessageItem(ViewHolder holder, int position, int itemViewType) {
        final RespDynamicList.LatestCommentListBean bean = getItem(position);
        // Tag 1 marks the placeholder row; only the link text stays visible, and the message
        // layout and divider are hidden.
        if (bean.tag == 1) {//更多最新
            holder.mTvMoreEarLier.setVisibility(View.VISIBLE);
            holder.mRlMessage.setVisibility(View.GONE);
            holder.mIvLine.setVisibility(View.GONE);//线
        } else {
            holder.mRlMessage.setVisibility(View.VISIBLE);
            holder.mTvMoreEarLier.setVisibility(View.GONE);
            holder.mIvLine.setVisibility(View.VISIBLE);//线
            //头像
            String userUrl = ImageUrlUtils.getSizedUrl(bean.headImg, ImageSize.SIZE_200);
            imageLoader.displayImage(userUrl, holder.mIvMessageHead, ImageOptions.getHeadOptions());
            //时间
            holder.mTvTime.setText(DateUtils.formatDate(bean.timeStamp));
            //昵称
            holder.mTvNickName.setText(bean.nickName);
            //动态图片
            String dynamicUrl = ImageUrlUtils.getSizedUrl(bean.dynamicImage, ImageSize.SIZE_200);
            imageLoader.displayImage(dynamicUrl, holder.mIvMessageImage, ImageOptions.getHeadOptions());
            //动态事件
            if (bean.commentState == 1) {//评论正常；1-正常
                if (bean.type == 3) {//购买
                    holder.mIvAttention.setVisibility(View.GONE);
                    // Type 3 is a payment in money: content holds the amount as a decimal string,
                    // so a non-numeric value makes Double.parseDouble throw NumberFormatException.
                    String money = MoneyUtils.formatMoney(Double.parseDouble(bean.content));

                    String format = "支付 ¥" + money + "，查看了您的动态";
                    holder.mTvContent.setText(format);
                    // The highlight starts at index 3, the ¥ sign after the two characters and the
                    // space, and ends at 4 plus the amount's length; if the formatted amount is
                    // "12.00", the range is 3 to 9, covering ¥ and the five characters of the
                    // amount.
                    holder.mTvContent.setHighlight(3, 4 + money.length(), context.getResources().getColor(R.color.app_theme_color));

                    holder.mIvAttention.setVisibility(View.GONE);
                    holder.mTvContent.setVisibility(View.VISIBLE);
                } else if (bean.type == 13) {
                    holder.mIvAttention.setVisibility(View.GONE);
                    String diamond = bean.content;

                    String format = "支付 " + diamond + "钻石，查看了您的动态";
                    holder.mTvContent.setText(format);
                    // The highlight starts where the diamond count begins, right after the two
                    // characters and the space; for content "50" it runs from 3 to 5.
                    holder.mTvContent.setHighlight(3, 3 + diamond.length(), context.getResources().getColor(R.color.app_theme_color));

                    holder.mIvAttention.setVisibility(View.GONE);
                    holder.mTvContent.setVisibility(View.VISIBLE);
                } else if (bean.type == 1) {
                    holder.mIvAttention.setVisibility(View.VISIBLE);
                    holder.mTvContent.setVisibility(View.GONE);
                } else {//评论或回复
                    holder.mTvContent.setVisibility(View.VISIBLE);
                    holder.mIvAttention.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(bean.replyUserId)) {//有回复人的id   是回复内容
                        // The three-character prefix, colon included, is highlighted in the reply
                        // color over positions 0 to 3; without a replyUserId the content is shown
                        // as plain text.
                        holder.mTvContent.setText("回复:" + bean.content);
                        holder.mTvContent.setHighlight(0, 3, context.getResources().getColor(R.color.dynamic_comment_reply));
                    } else {
                        holder.mTvContent.setText(bean.content);
                    }
                }
                // The white background is set after every normal branch, because a recycled holder
                // may still carry the delete background from the branch below.
                holder.mTvContent.setBackgroundColor(context.getResources().getColor(R.color.app_background_color_white));
            } else {//评论已删除
                holder.mIvAttention.setVisibility(View.GONE);
                holder.mTvContent.setVisibility(View.VISIBLE);
                holder.mTvContent.setBackgroundColor(context.getResources().getColor(R.color.dynamic_delete_bg));
                holder.mTvContent.setText(bean.content);
            }
        }


    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.item_dynamic_message, null, false);
        return new ViewHolder(view);
    }

    @Override
    protected int[] getExtraIds() {
        return new int[0];
    }

    /**
     * Holds the message row's views; ButterKnife fills the annotated fields by id when each holder
     * is built.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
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
        @Bind(R.id.tv_more_earlier)
        TextView mTvMoreEarLier;
        @Bind(R.id.iv_line)
        View mIvLine;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
