/*
 * Drives the comment detail RecyclerView. Position 0 is a header built from a
 * RespOrderAppraiseDetail, and every later position is a reply row built from an
 * OrderAppraiseCommentListBean. getViewType decides the type, onCreateItemViewHolder inflates the
 * matching layout and holder, and bindViewHolder dispatches on that same type. Each binder checks
 * the item's class first and does nothing on a mismatch, in which case a recycled holder keeps its
 * old content.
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
import com.elnedex.yuebaobao.net.bean.resp.BaseResponseEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderAppraiseDetail;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.RichTextView;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.ui.view.starbar.StarBar;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.MoneyUtils;

import java.util.List;

/**
 * 评价详情页适配器
 */
public class CommentDetailAdapter extends BaseRecyclerAdapter<BaseResponseEntity>{
    
    /**
     * The list is expected to hold the detail object first and the comment beans after it.
     */
    public CommentDetailAdapter(Context context, List<BaseResponseEntity> dataList ) {
        super(context, dataList );
    }

    /**
     * Returns no layout ids, because this adapter inflates its layouts directly in
     * onCreateItemViewHolder.
     */
    @Override
    protected int[] getLayoutIds() {
        return new int[]{};
    }

    @Override
    protected int getViewType(int position) {
        // Only the first position is the header; a list of three items gives types 0, 1, 1.
        if(position == 0) {
            return 0;
        }

        return 1;
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, int position, int viewtype) {
        // The cast in each branch relies on onCreateItemViewHolder having built the holder class
        // for that same type.
        switch (viewtype) {
            case 0:
                bindHeadViewHolder((HeadViewHolder) holder, position);
                break;
            case 1:
                bindAppraiseViewHolder((AppraiseViewHolder) holder, position);

                break;
        }

    }

    private void bindAppraiseViewHolder(AppraiseViewHolder holder, int position) {
        BaseResponseEntity baseResponseEntity = getItem(position);
        // Any other item class at this position binds nothing.
        if(baseResponseEntity instanceof RespOrderAppraiseDetail.OrderAppraiseCommentListBean) {

            RespOrderAppraiseDetail.OrderAppraiseCommentListBean item = (RespOrderAppraiseDetail.OrderAppraiseCommentListBean) baseResponseEntity;
            // An empty bean shows the placeholder block instead of the comment block. Both
            // visibilities are set in each branch because holders are reused between items.
            if(item.isEmpty) {
                holder.mRlEmpty.setVisibility(View.VISIBLE);
                holder.mLlComment.setVisibility(View.GONE);
            } else {
                holder.mRlEmpty.setVisibility(View.GONE);
                holder.mLlComment.setVisibility(View.VISIBLE);

                // The avatar is requested at size 100, while the header requests its images at
                // size 200.
                BaseListAdapter.displayImage(ImageUrlUtils.getSizedUrl(item.headImg, ImageSize.SIZE_100), holder.mIvAppraiseHead, ImageOptions.getDefaultOptions());
                holder.mTvAppraiseContent.setText(item.commentContent);
                holder.mTvNickName.setText(item.nickName);
                // The reply tag and name appear only when the reply user id is non-empty; for
                // example, replyNickName "abc" is shown as "abc:".
                if(!TextUtils.isEmpty(item.replyUserId)) {
                    holder.mTvReplyTag.setVisibility(View.VISIBLE);
                    holder.mTvReplyName.setVisibility(View.VISIBLE);
                    holder.mTvReplyName.setText(item.replyNickName+":");

                }else {
                    holder.mTvReplyTag.setVisibility(View.GONE);
                    holder.mTvReplyName.setVisibility(View.GONE);
                }


            }
        }
    }

    private void bindHeadViewHolder(HeadViewHolder holder, int position) {
        BaseResponseEntity baseResponseEntity = getItem(position);
        // Binds nothing when position 0 does not hold the detail object.
        if(baseResponseEntity instanceof RespOrderAppraiseDetail) {
            RespOrderAppraiseDetail item = (RespOrderAppraiseDetail) baseResponseEntity;

            BaseListAdapter.displayImage(ImageUrlUtils.getSizedUrl(item.toUserHeadImg, ImageSize.SIZE_200), holder.mIvSkill, ImageOptions.getDefaultOptions());
            holder.mTvSkillName.setText(item.serviceName);
            holder.mTvOrderTimes.setText("接单"+item.orderNum+"次");
            holder.mTvSkillRate.setText("评分"+item.averageScore);

            //显示价格
            String text = "¥ "+ MoneyUtils.formatPrice(item.price*item.discount) +"/"+item.serviceUnit;
            // The shown price is price multiplied by discount, formatted by MoneyUtils, followed
            // by a slash and the service unit.
            holder.mTvSkillPrice.setText(text);
            // Example: a formatted amount "12.00" with a two-character unit gives a text of length
            // 10. The span then runs from 1 to 10 - 2 - 1 = 7, covering " 12.00" and leaving out
            // the currency sign, the slash and the unit.
            holder.mTvSkillPrice.setTextSizeSpan(1,text.length()-item.serviceUnit.length()-1,21);


            holder.mTvAppraiseContent.setText(item.appraiseContent);
            holder.mTvCommentCount.setText("全部回复("+item.commentCount+"条)");
            holder.mRbAppraise.setIs_change(false);
            holder.mRbAppraise.setStarMark(item.appraiseScore);
            // The level icon is picked by DensityUtil from the service level value.
            holder.mIvSkillLevel.setImageResource(DensityUtil.getLevelIconRes(item.serviceLevel));
            // When isAnonymous is "1", a fixed label and a local avatar resource replace the
            // reviewer's name and image. Any other value, null included, shows the real nickname
            // and loads the avatar at size 200.
            if(TextUtils.equals(item.isAnonymous,"1")) {
                holder.mTvNickName.setText("匿名");
                holder.mIvAppraiseHead.setImageResource(R.mipmap.ic_isanonymous_head);
            }else {
                holder.mTvNickName.setText(item.fromUserNickName);
                BaseListAdapter.displayImage(ImageUrlUtils.getSizedUrl(item.fromUserHeadImg, ImageSize.SIZE_200), holder.mIvAppraiseHead, ImageOptions.getDefaultOptions());
            }

        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;

        // The two checks are separate ifs, so a type other than 0 or 1 leaves the holder null.
        if(viewType == 0) {
            view = getLayoutInflater().inflate(R.layout.activity_comment_detail_top, null, false);
            holder = new HeadViewHolder(view);
        } if(viewType == 1){
            view = getLayoutInflater().inflate(R.layout.activity_comment_detail_bottom, null, false);
            holder = new AppraiseViewHolder(view);
        }

        return holder;
    }



    //头部
    static class HeadViewHolder extends RecyclerView.ViewHolder {

        /**
         * These fields are filled by ButterKnife.bind in the constructor, through the matching
         * generated binder.
         */
        @Bind(R.id.iv_skill) RoundAngleImageView mIvSkill;
        @Bind(R.id.tv_skill_name) TextView mTvSkillName;
        @Bind(R.id.tv_skill_price) RichTextView mTvSkillPrice;
        @Bind(R.id.tv_unit) TextView mTvUnit;
        @Bind(R.id.iv_skill_level) ImageView mIvSkillLevel;
        @Bind(R.id.tv_order_times) ImageTextView mTvOrderTimes;
        @Bind(R.id.tv_skill_rate) ImageTextView mTvSkillRate;
        @Bind(R.id.iv_appraise_head) CircleImageView mIvAppraiseHead;
        @Bind(R.id.tv_nick_name) TextView mTvNickName;
        @Bind(R.id.tv_appraise_content) TextView mTvAppraiseContent;
        @Bind(R.id.ll_comment) RelativeLayout mLlComment;
        @Bind(R.id.tv_comment_count) TextView mTvCommentCount;
        @Bind(R.id.rb_appraise) StarBar mRbAppraise;

        HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }



    //评价
    static class AppraiseViewHolder extends RecyclerView.ViewHolder {

        /**
         * The comment block and the empty block are both bound here; bindAppraiseViewHolder
         * toggles their visibility per item.
         */
        @Bind(R.id.iv_appraise_head) CircleImageView mIvAppraiseHead;
        @Bind(R.id.tv_nick_name) TextView mTvNickName;
        @Bind(R.id.tv_reply_tag) TextView mTvReplyTag;
        @Bind(R.id.tv_reply_name) TextView mTvReplyName;
        @Bind(R.id.tv_appraise_content) TextView mTvAppraiseContent;
        @Bind(R.id.ll_comment) RelativeLayout mLlComment;
        @Bind(R.id.tv_empty_content) TextView mTvEmptyContent;
        @Bind(R.id.rl_content) RelativeLayout mRlContent;
        @Bind(R.id.rl_empty) RelativeLayout mRlEmpty;

        AppraiseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
