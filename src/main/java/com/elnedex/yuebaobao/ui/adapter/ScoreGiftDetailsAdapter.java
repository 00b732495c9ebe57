/*
 * Shows one row per score gift record in a RecyclerView, all using a single view type.
 * createItemViewHolder inflates the row and wraps it in this class's ViewHolder. bindItem then
 * fills it from the item at that position: avatar, nickname, sex and age, VIP level, score line,
 * gift name, and a formatted time with an optional source suffix. The public bindItem casts
 * whatever holder it is given, so holders must come from createItemViewHolder.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespScoreGiftDetail;
import com.elnedex.yuebaobao.ui.view.RichTextView;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

/**
 * 积分礼物明细
 */
public class ScoreGiftDetailsAdapter extends BaseRecyclerAdapter<RespScoreGiftDetail.CharmListEntity> {
    @Override
    protected int getItemType(int position) {
        return 0;
    }



    protected ScoreGiftDetailsAdapter() {
        super(null, null);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, int type) {
        // The cast holds only for holders made by createItemViewHolder. The call then goes to the
        // private overload because its parameter type is narrower.
        bindItem((ViewHolder) holder, position, type);
    }

    private void bindItem(ViewHolder holder, int position, int type) {
        RespScoreGiftDetail.CharmListEntity entity = getItem(position);
        imageLoader.displayImage(ImageUrlUtils.getImageUrl(entity.headImg, ImageSize.SIZE_200), holder.mIvHeadView);
        holder.mTvNickName.setText(entity.nickName);

        holder.mVSexAge.setSexAndAge(entity.sex, entity.age);
        holder.mTvVipLevel.setVipLevel(entity.costLevel);

        // The score is followed directly by the suffix, e.g. a score of 50 shows "50积分礼物".
        holder.mTvPosition.setText(entity.score + "积分礼物");

        holder.mTvDescription.setText(entity.name);
        holder.mTvDescription.setSpanColor(0, 2, context.getResources().getColor(R.color.item_describe_text_color));
        String timeStr = DateUtils.formatTime(entity.timestamp);
        // Type strings "1" and "3" append "  来自聊天" to the time. Every other type, including null,
        // goes on to the numeric check.
        if (TextUtils.equals(entity.type, "1") || TextUtils.equals(entity.type, "3") || TextUtils.equals(entity.type, "3")) {
            timeStr += "  来自聊天";
        } else {
            try {
                // Numeric codes above 1000 append "  来自聊天室", e.g. "1005". A type such as "2" or
                // "1000" leaves the time as it is. A null or non-numeric type throws here and is
                // caught, so the time shows with no suffix.
                int typeCode = Integer.valueOf(entity.type);
                if (typeCode > 1000) {
                    timeStr += "  来自聊天室";
                }
            } catch (Exception e) {

            }
        }
        holder.mTvTimePosition.setText(timeStr);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout_* attributes are not applied.
        View itemView = getInflater().inflate(R.layout.item_score_gift_detail, null, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected int[] getLayoutIds() {
        return new int[0];
    }

    /**
     * Field types must match the views in item_score_gift_detail, because the ViewBinder casts
     * each found view to them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_head_view)
        RoundAngleImageView mIvHeadView;
        @Bind(R.id.tv_nick_name)
        TextView mTvNickName;
        @Bind(R.id.v_sex_age)
        SexAndAgeView mVSexAge;
        @Bind(R.id.tv_vip_level)
        VipLevelView mTvVipLevel;
        @Bind(R.id.tv_position)
        TextView mTvPosition;
        @Bind(R.id.tv_description)
        RichTextView mTvDescription;
        @Bind(R.id.tv_time_position)
        TextView mTvTimePosition;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
