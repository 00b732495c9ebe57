/*
 * Ranks income contributors in a RecyclerView, one row per IncomeListBean, in the order the list
 * already has; the adapter does not sort. createItemViewHolder inflates the row and bindIncomeItem
 * fills it, using the adapter position as the zero-based rank. The first three positions get medal
 * images and theme-coloured amounts, and later ones a plain number. Taps on a row's avatar are
 * passed with that row's position to the listener given to setOnItemClickListener.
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
import com.elnedex.yuebaobao.net.bean.resp.RespInComeList;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.MoneyUtils;

import java.util.List;

public class ContributeAdapter extends BaseRecyclerAdapter<RespInComeList.IncomeListBean> {
    /**
     * Receives avatar taps; each bind installs a click handler that calls it with the bound
     * position.
     */
    private OnItemClickListener itemClickListener;

    public ContributeAdapter(Context context, List<RespInComeList.IncomeListBean> list) {
        super(context, list);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected int getViewType(int position) {
        return 0;
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position, int type) {
        bindIncomeItem(((ViewHolder) holder), getItem(position), position);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = getInflater().inflate(R.layout.item_me_income, null);
        return new ViewHolder(itemView);
    }

    private void bindIncomeItem(ViewHolder holder, RespInComeList.IncomeListBean income, final int position) {
        holder.tvName.setText(income.nickName);
        holder.vSexAge.setSexAndAge(income.sex, income.age);
        // The total income goes through MoneyUtils.formatMoney and is prefixed with the yuan sign
        // and a space.
        holder.tvMoney.setText("¥ " + MoneyUtils.formatMoney(income.totalIncome));
        holder.tvVipLevel.setVipLevel(income.costLevel);

        // The avatar URL is requested at ImageSize.SIZE_200 and loaded into the circular view with
        // the shared avatar options.
        imageLoader.displayImage(ImageUrlUtils.getImageUrl(income.headImg, ImageSize.SIZE_200), holder.ivFirstHead,
                ImageOptions.getAvatarOptions());
        // A fresh listener is set on every bind and captures that bind's position, so a recycled
        // holder reports the row it currently shows.
        holder.ivFirstHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position);
            }
        });

        // The first three ranks get medal images instead of a number
        if (position == 0) {
            holder.mIvFirst.setVisibility(View.VISIBLE);
            holder.mIvFirst.setImageResource(R.mipmap.icon_header_first);
            holder.ivNum.setBackgroundResource(R.mipmap.icon_no_first);
            holder.ivNum.setVisibility(View.VISIBLE);
            holder.tvNum.setVisibility(View.GONE);
            holder.mIvFirst.setVisibility(View.VISIBLE);
            holder.tvMoney.setTextColor(context.getResources().getColor(R.color.app_theme_color));
        } else if (position == 1) {
            holder.mIvFirst.setVisibility(View.VISIBLE);
            holder.mIvFirst.setImageResource(R.mipmap.icon_header_second);
            holder.ivNum.setVisibility(View.VISIBLE);
            holder.ivNum.setBackgroundResource(R.mipmap.icon_no_second);
            holder.tvNum.setVisibility(View.GONE);
            holder.tvMoney.setTextColor(context.getResources().getColor(R.color.app_theme_color));
        } else if (position == 2) {
            holder.mIvFirst.setVisibility(View.VISIBLE);
            holder.mIvFirst.setImageResource(R.mipmap.icon_header_thirdly);
            holder.ivNum.setVisibility(View.VISIBLE);
            holder.ivNum.setBackgroundResource(R.mipmap.icon_no_thirdly);
            holder.tvNum.setVisibility(View.GONE);
            holder.tvMoney.setTextColor(context.getResources().getColor(R.color.app_theme_color));
        } else {
            // Every branch sets each visibility explicitly because holders are recycled: a holder
            // that showed a medal at position 0 must hide it again when it is rebound at, say,
            // position 5.
            holder.mIvFirst.setVisibility(View.GONE);
            holder.ivNum.setVisibility(View.GONE);
            holder.tvNum.setVisibility(View.VISIBLE);
            // Ranks shown are one-based, so position 3 shows "4", the first number after the three
            // medals.
            holder.tvNum.setText((position + 1) + "");
            // The amount colour is reset here as well, so a recycled top-three holder does not
            // keep the theme colour.
            holder.tvMoney.setTextColor(context.getResources().getColor(R.color.item_describe_text_color));
        }
    }

    @Override
    protected int[] getSpanSizes() {
        return new int[0];
    }

    /**
     * rlFirst is bound along with the other views, though bindIncomeItem does not touch it.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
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
        @Bind(R.id.iv_first_head)
        CircleImageView ivFirstHead;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The position passed in is the one captured at bind time, which is also the zero-based rank.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
