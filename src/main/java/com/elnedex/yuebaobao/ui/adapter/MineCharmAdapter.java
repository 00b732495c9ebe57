/*
 * Shows a charm ranking as a RecyclerView list, one row per MyCharmRankListBean, in list order.
 * The base adapter calls onCreateItemViewHolder to inflate a row and onBindItemViewHolder to fill
 * it; bindItem then sets name, sex and age, score, vip level and a size-200 avatar, and styles the
 * row by its position. The top three positions get rank images and the theme colour on the score,
 * while lower positions show their 1-based rank as text in the describe colour.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespCharmRank;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

public class MineCharmAdapter extends BaseRecyclerAdapter<RespCharmRank.MyCharmRankListBean> {


    public MineCharmAdapter(Context context, List<RespCharmRank.MyCharmRankListBean> list) {
        super(context, list);
    }

    /**
     * Every row uses the same layout, so the type is always 0.
     */
    @Override
    protected int getViewType(int position) {
        return 0;
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, int itemType) {
        // The cast holds because every holder comes from onCreateItemViewHolder below.
        bindItem((ViewHolder) holder, getItem(position), position);
    }

    /**
     * Fills one row from its bean; position decides both the rank look and the score colour.
     */
    private void bindItem(ViewHolder holder, RespCharmRank.MyCharmRankListBean item, int position) {
        holder.tvName.setText(item.nickName);
        holder.vSexAge.setSexAndAgeFromString(item.sex, item.age);
        holder.tvMoney.setText(item.totalScore);
        holder.tvVipLevel.setVipLevel(item.costLevel);
        //图片
        imageLoader.displayImage(ImageUrlUtils.getSizedUrl(item.headImg, ImageSize.SIZE_200), holder.ivFirstHead,
                ImageOptions.getAvatarOptions());
        // Rank styling is set on every bind because holders are reused: a row moving from position
        // 0 to 7 must hide its rank images and show the number text again.
        if (position == 0) {
            holder.rlFirst.setVisibility(View.VISIBLE);
            holder.ivNum.setBackgroundResource(R.mipmap.icon_no_first);
            holder.ivNum.setVisibility(View.VISIBLE);
            holder.tvNum.setVisibility(View.GONE);
            holder.mIvFirst.setVisibility(View.VISIBLE);
            holder.mIvFirst.setImageResource(R.mipmap.icon_header_first);
            holder.tvMoney.setTextColor(context.getResources().getColor(R.color.app_theme_color));
        } else if (position == 1) {
            holder.rlFirst.setVisibility(View.VISIBLE);
            holder.ivNum.setVisibility(View.VISIBLE);
            holder.ivNum.setBackgroundResource(R.mipmap.icon_no_second);
            holder.tvNum.setVisibility(View.GONE);
            holder.tvMoney.setTextColor(context.getResources().getColor(R.color.app_theme_color));
            holder.mIvFirst.setVisibility(View.VISIBLE);
            holder.mIvFirst.setImageResource(R.mipmap.icon_header_second);
        } else if (position == 2) {
            holder.mIvFirst.setVisibility(View.VISIBLE);
            holder.ivNum.setVisibility(View.VISIBLE);
            holder.ivNum.setBackgroundResource(R.mipmap.icon_no_thirdly);
            holder.tvNum.setVisibility(View.GONE);
            holder.tvMoney.setTextColor(context.getResources().getColor(R.color.app_theme_color));
            holder.mIvFirst.setImageResource(R.mipmap.icon_header_thirdly);
        } else {
            holder.mIvFirst.setVisibility(View.GONE);
            holder.ivNum.setVisibility(View.GONE);
            holder.tvNum.setVisibility(View.VISIBLE);
            // Ranks are 1-based: position 3 shows "4".
            holder.tvNum.setText((position + 1) + "");
            holder.tvMoney.setTextColor(context.getResources().getColor(R.color.item_describe_text_color));
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        // Every row inflates the same income-item layout without a parent.
        View view = getLayoutInflater().inflate(R.layout.item_me_income, null);
        return new ViewHolder(view);
    }

    /**
     * Returns no extra item types beyond the single 0 type.
     */
    @Override
    protected int[] getItemTypes() {
        return new int[0];
    }

    /**
     * Holds the row's views, looked up once by ButterKnife.bind when the holder is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_first_head)
        ImageView ivFirstHead;
        @Bind(R.id.iv_first)
        ImageView mIvFirst;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.v_sex_age)
        SexAndAgeView vSexAge;
        @Bind(R.id.tv_vip_level)
        VipLevelView tvVipLevel;
        @Bind(R.id.tv_money)
        TextView tvMoney;
        @Bind(R.id.iv_num)
        ImageView ivNum;
        @Bind(R.id.tv_num)
        TextView tvNum;
        @Bind(R.id.rl_first)
        RelativeLayout rlFirst;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
