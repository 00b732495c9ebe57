/*
 * Lists the users who gave the current user diamonds, one item_me_income row per IncomeListBean in
 * a ranked list. There is only item type 0. createItemViewHolder inflates the row, and
 * bindItemViewHolder passes the holder, the bean and the adapter position to bindIncomeItem. Each
 * row shows name, sex and age, VIP level, avatar and total income. The adapter position alone
 * decides the rank badge, so the displayed rank follows the order of the data list and not any
 * field of the bean.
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
import com.elnedex.yuebaobao.net.bean.resp.RespIncomeDiamondList;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

public class MineGiftContributeAdapter extends BaseRecyclerAdapter<RespIncomeDiamondList.IncomeListBean> {
    public MineGiftContributeAdapter(Context context, List<RespIncomeDiamondList.IncomeListBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected int getItemType(int position) {
        return 0;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position, int itemType) {
        // The position is passed on because bindIncomeItem derives the rank from it.
        bindIncomeItem((ViewHolder)viewHolder,getItem(position),position);
    }

    /**
     * 我的钻石收入
     * @param holder
     * @param bean
     */
    private void bindIncomeItem(final ViewHolder holder, final RespIncomeDiamondList.IncomeListBean bean, int position) {
        holder.tvName.setText(bean.nickName);
        holder.vSexAge.setSexAndAgeFromString(bean.sex, bean.age);
        // The money text is hidden and the diamond count is shown on every bind, so no row depends
        // on the layout's default visibility.
        holder.tvMoney.setVisibility(View.GONE);
        holder.mTvDiamondCount.setVisibility(View.VISIBLE);
        holder.mTvDiamondCount.setText("" + bean.totalIncome);
        holder.tvVipLevel.setVipLevel(bean.costLevel);
        // The avatar is loaded at SIZE_200 into ivFirstHead.
        ImageLoader.displayImage(ImageUrlUtils.getImageUrl(
                bean.headImg, ImageSize.SIZE_200), holder.ivFirstHead, ImageOptions.getDisplayOptions());

        // Positions 0 to 2 show a crown image and a rank icon in place of the number and color the
        // count with the theme color. Every other position hides both images and shows the number,
        // for example position 3 reads "4". Each branch sets all three views and the color, so a
        // recycled holder never keeps a badge from an earlier rank.
        if (position == 0){
            holder.mIvFirst.setVisibility(View.VISIBLE);
            holder.mIvFirst.setImageResource(R.mipmap.icon_header_first);
            // The rank icon is set as the ImageView's background, not its image content.
            holder.ivNum.setBackgroundResource(R.mipmap.icon_no_first);
            holder.ivNum.setVisibility(View.VISIBLE);
            holder.tvNum.setVisibility(View.GONE);
            holder.mTvDiamondCount.setTextColor(mContext.getResources().getColor(R.color.app_theme_color));
        }else if (position == 1){
            holder.mIvFirst.setVisibility(View.VISIBLE);
            holder.mIvFirst.setImageResource(R.mipmap.icon_header_second);
            holder.ivNum.setVisibility(View.VISIBLE);
            holder.ivNum.setBackgroundResource(R.mipmap.icon_no_second);
            holder.tvNum.setVisibility(View.GONE);
            holder.mTvDiamondCount.setTextColor(mContext.getResources().getColor(R.color.app_theme_color));
        }else if (position == 2){
            holder.mIvFirst.setVisibility(View.VISIBLE);
            holder.mIvFirst.setImageResource(R.mipmap.icon_header_thirdly);
            holder.ivNum.setVisibility(View.VISIBLE);
            holder.ivNum.setBackgroundResource(R.mipmap.icon_no_thirdly);
            holder.tvNum.setVisibility(View.GONE);
            holder.mTvDiamondCount.setTextColor(mContext.getResources().getColor(R.color.app_theme_color));
        }else {
            holder.mIvFirst.setVisibility(View.GONE);
            holder.ivNum.setVisibility(View.GONE);
            holder.tvNum.setVisibility(View.VISIBLE);
            holder.tvNum.setText(""+(position+1));
            // Positions below the top three use the ordinary description color, which undoes the
            // theme color a recycled top-three holder may still carry.
            holder.mTvDiamondCount.setTextColor(mContext.getResources().getColor(R.color.item_describe_text_color));
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int itemType) {
        // Inflated with no parent, so the root's layout_ attributes in item_me_income are not
        // applied at inflate time.
        View view = getInflater().inflate(R.layout.item_me_income,null);
        return new ViewHolder(view);
    }

    @Override
    protected int[] getSkipTypes() {
        return new int[0];
    }

    /**
     * ButterKnife.bind in the constructor assigns every field through the binder in the same
     * package, which is why the fields are package-private.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_first_head)
        ImageView ivFirstHead;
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
        @Bind(R.id.iv_first)
        ImageView mIvFirst;
        @Bind(R.id.tv_num)
        TextView tvNum;
        @Bind(R.id.rl_first)
        RelativeLayout rlFirst;
        @Bind(R.id.tv_diamond_count)
        ImageTextView mTvDiamondCount;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
