/*
 * Fills a RecyclerView of appraisal comments, one row per OrderAppraiseCommentListBean, with a
 * single row type. createItemHolder inflates the row and builds a ViewHolder whose fields
 * ButterKnife fills. bindItemHolder then passes it to bindComment. bindComment picks one of two
 * layouts from isOrderFrom, fills the shared name, images, nickname, comment text and time, and
 * installs click handlers. The handlers forward ids to the OnItemActionListener given through
 * setListener.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderReply;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.RichTextView;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.MoneyUtils;

import java.util.List;

public class OrderReplyCommentAdapter extends BaseRecyclerAdapter<RespOrderReply.OrderAppraiseCommentListBean> {
    /**
     * The click handlers call this without a null check, so setListener has to run before a row
     * can be tapped.
     */
    private OnItemActionListener listener;

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public OrderReplyCommentAdapter(Context context, List<RespOrderReply.OrderAppraiseCommentListBean> data) {
        super(context, data);
    }

    @Override
    protected int[] getSpanSizes() {
        return new int[0];
    }

    /**
     * Every position reports type 0, so createItemHolder always builds the same ViewHolder.
     */
    @Override
    protected int getItemType(int position) {
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.item_order_reply_comment, null);
        return new ViewHolder(view);
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder holder, int position, int viewType) {
        // The cast holds because createItemHolder only ever returns this adapter's ViewHolder.
        bindComment((ViewHolder) holder, getItem(position));
    }

    /**
     * Both branches set the visibility of the header, divider, order row, service row and level
     * icon. A recycled holder last bound in the other branch would otherwise show the wrong
     * sections.
     */
    private void bindComment(ViewHolder holder, final RespOrderReply.OrderAppraiseCommentListBean comment) {
        // Rows with isOrderFrom 1 show the header with the paid amount and a service-time line,
        // and hide the order row and level icon. All other values fall to the skill-card branch.
        if (comment.isOrderFrom == 1) {
            holder.mRlHeader.setVisibility(View.VISIBLE);
            holder.mVLineHeader.setVisibility(View.VISIBLE);
            String pricesText = "付款金额 ¥ " + MoneyUtils.formatMoney(comment.curOrderActualCost);
            holder.mTvSkillPrices.setText(pricesText);

            holder.mLlOrder.setVisibility(View.GONE);
            holder.mLlServer.setVisibility(View.VISIBLE);
            holder.mIvSkillLevel.setVisibility(View.GONE);
            String curOrderStartTimeStr = DateUtils.format(comment.curOrderStartTime, "MM-dd HH:mm");
            // The count and unit are joined with no space between them, so the line reads as the
            // formatted start time, one space, then curOrderNum immediately followed by
            // serviceUnit.
            holder.mTvTime.setText(curOrderStartTimeStr + " " + comment.curOrderNum + comment.serviceUnit);
        } else {
            holder.mRlHeader.setVisibility(View.GONE);
            holder.mVLineHeader.setVisibility(View.GONE);
            holder.mLlOrder.setVisibility(View.VISIBLE);
            holder.mLlServer.setVisibility(View.GONE);
            holder.mIvSkillLevel.setVisibility(View.VISIBLE);
            holder.mIvSkillLevel.setImageResource(DensityUtil.getLevelIcon(comment.serviceLevel));
            holder.mTvSkillPrice.setVisibility(View.VISIBLE);
            // The shown price is price multiplied by discount before formatting. For example, a
            // price of 100 with a discount of 0.8 passes 80 to MoneyUtils.formatMoney.
            String skillPrice = "¥" + MoneyUtils.formatMoney((comment.price * comment.discount)) + "/" + comment.serviceUnit;
            // serviceUnit must be non-null here because its length sets the span end. For example,
            // with text ¥80.00/hr (length 9) and unit hr, the end is 9 - (1 + 2) = 6, so the sized
            // range runs from index 1 up to the slash.
            holder.mTvSkillPrice.setText(skillPrice);
            // size 20 for the amount between the "¥" and the "/unit" suffix
            holder.mTvSkillPrice.setSizeSpan(1, skillPrice.length() - (1 + comment.serviceUnit.length()), 20);
            holder.mTvOrderTimes.setText("接单" + comment.orderNum + "次");
            holder.mTvSkillRate.setText("评分" + comment.averageScore);
            if (!TextUtils.isEmpty(comment.serviceTagName)) {
                // The replacement is written back into the bean, so the list item keeps the
                // space-separated text. A later rebind finds no commas left and sets the same
                // string.
                comment.serviceTagName = comment.serviceTagName.replaceAll(",", " ");
                holder.mTvSkillTag.setText(comment.serviceTagName);
                holder.mTvSkillTag.setVisibility(View.VISIBLE);
            } else {
                holder.mTvSkillTag.setVisibility(View.GONE);
            }
        }
        holder.mTvSkillName.setText(comment.serviceName);

        // Both images are requested through ImageUrlUtils.getSizedUrl at SIZE_200 with the default
        // display options.
        ImageLoader.displayImage(ImageUrlUtils.getSizedUrl(comment.serviceImg, ImageSize.SIZE_200), holder.mIvSkillImage, ImageOptions.getDefault());
        ImageLoader.displayImage(ImageUrlUtils.getSizedUrl(comment.headImg, ImageSize.SIZE_200), holder.mIvAppraiseHead, ImageOptions.getDefault());
        holder.mTvNickName.setText(comment.nickName);
        holder.mTvCommentContent.setText(comment.appraiseCommentContent);
        // New handlers are created on every bind and capture the current comment, so a recycled
        // row reports the ids of the item now shown, not the one it held before.
        holder.mLlSkill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isOrderFrom is passed along so the receiver can tell which of the two layouts
                // was tapped.
                listener.onSkillClick(comment.serviceId, comment.orderUserId, comment.isOrderFrom, comment.orderId);
            }
        });

        holder.mLlComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCommentClick(comment.orderAppraiseId);
            }
        });

        holder.mTvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReplyClick(comment.userId, comment.orderAppraiseId);
            }
        });

        holder.mTvOrderTime.setText(DateUtils.format(comment.timestamp, "MM-dd HH:mm"));
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor through
     * OrderReplyCommentAdapter$ViewHolder$$ViewBinder. The field types there must match these
     * declarations.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_skill_price)
        RichTextView mTvSkillPrice;
        @Bind(R.id.iv_skill_image)
        RoundAngleImageView mIvSkillImage;
        @Bind(R.id.tv_skill_name)
        TextView mTvSkillName;
        @Bind(R.id.iv_arrow)
        ImageView mIvArrow;
        @Bind(R.id.iv_appraise_head)
        RoundAngleImageView mIvAppraiseHead;
        @Bind(R.id.tv_nick_name)
        TextView mTvNickName;
        @Bind(R.id.tv_comment_content)
        TextView mTvCommentContent;
        @Bind(R.id.tv_reply)
        TextView mTvReply;
        @Bind(R.id.ll_comment)
        RelativeLayout mLlComment;
        @Bind(R.id.iv_skill_level)
        ImageView mIvSkillLevel;
        @Bind(R.id.tv_order_times)
        ImageTextView mTvOrderTimes;
        @Bind(R.id.tv_skill_rate)
        ImageTextView mTvSkillRate;
        @Bind(R.id.ll_skill)
        LinearLayout mLlSkill;
        @Bind(R.id.tv_skill_tag)
        ImageTextView mTvSkillTag;
        @Bind(R.id.rl_header)
        RelativeLayout mRlHeader;
        @Bind(R.id.v_line_header)
        View mVLineHeader;
        @Bind(R.id.tv_order_state)
        TextView mTvOrderState;
        @Bind(R.id.tv_skill_prices)
        TextView mTvSkillPrices;
        @Bind(R.id.ll_order)
        LinearLayout mLlOrder;
        @Bind(R.id.ll_service)
        LinearLayout mLlServer;
        @Bind(R.id.tv_time)
        ImageTextView mTvTime;
        @Bind(R.id.tv_duration)
        TextView mTvDuration;
        @Bind(R.id.tv_order_time)
        TextView mTvOrderTime;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * One callback for each tappable region of a row: the skill card, the comment body and the
     * reply button.
     */
    public interface OnItemActionListener {
        void onSkillClick(String serviceId, String orderUserId, int isOrderFrom, String orderId);
        void onCommentClick(String orderCommentId);
        void onReplyClick(String userId, String appraiseId);
    }
}
