/*
 * RecyclerView adapter listing the people who offer one skill. Every row uses a single view type
 * and layout, item_skill_details. For each ListEntity, onBindItem hands the holder to bindItem,
 * which fills avatar, name, location, last-active time, sex and age, discounted price, skill
 * level, order count, unit and a verification badge. The base adapter calls getExtraItemViewType,
 * onCreateItemViewHolder, onBindItem and getExtraIds. Here they return a single type 0, build
 * ViewHolders from item_skill_details, fill rows and declare no extra ids.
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
import com.elnedex.yuebaobao.net.bean.resp.RespSkillDetailsList;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.MoneyUtils;

import java.util.List;

/**
 * 技能下的人员列表
 */
public class SkillDetailsListAdapter extends BaseRecyclerAdapter<RespSkillDetailsList.ListEntity> {
    /**
     * Every row uses the same type 0, so one ViewHolder class serves them all.
     */
    @Override
    protected int getExtraItemViewType(int position) {
        return 0;
    }

    /**
     * The cast holds because onCreateItemViewHolder only ever creates this adapter's ViewHolder.
     */
    @Override
    protected void onBindItem(RecyclerView.ViewHolder viewHolder, int position, int viewType) {
        bindItem((ViewHolder) viewHolder, position, viewType);
    }

    /**
     * Sets every field on each call, including the badge in both directions, so a recycled holder
     * shows only the current entity's data.
     */
    private void bindItem(ViewHolder holder, int position, int viewType) {
        final RespSkillDetailsList.ListEntity entity = getItem(position);
        imageLoader.displayImage(ImageUrlUtils.getThumbnailUrl(entity.headImg, ImageSize.SIZE_270), holder.mIvHeadView, ImageOptions.getDefaultOptions());
        holder.mTvNickName.setText(entity.nickName);
        // A city longer than six characters is cut to its first six and gets "...", e.g.
        // "ABCDEFGH" shows as "ABCDEF...". An empty or null city shows "隐身".
        if (!TextUtils.isEmpty(entity.city)) {
            if (entity.city.length() > 6) {
                String city = entity.city.substring(0, 6);
                holder.mTvLocation.setText(city + "...");
            } else {
                holder.mTvLocation.setText(entity.city);
            }
        } else {
            holder.mTvLocation.setText("隐身");
        }
        holder.mTvTime.setText(DateUtils.formatTime(entity.latestTime));
        holder.mVSexAge.setSexAndAge(entity.sex, entity.age);
        // The shown price is the list price times the discount, e.g. 100 with discount 0.8 gives
        // 80 before formatting.
        holder.mTvSkillPrice.setText(MoneyUtils.formatMoney(entity.price * entity.discount));
        holder.mIvSkillLevel.setImageResource(DensityUtil.getSkillLevelIcon(entity.serviceLevel));
        holder.mTvOrderTimes.setText("接单" + entity.orderNum + "次");
        holder.mTvUnit.setText("/" + entity.serviceUnit);
        // Only the exact string "1" shows the verification badge; any other value, including null,
        // hides it.
        if (TextUtils.equals(entity.isVeritified, "1")) {
            holder.mIvIdIdentification.setVisibility(View.VISIBLE);
        } else {
            holder.mIvIdIdentification.setVisibility(View.GONE);
        }
    }

    /**
     * Inflated without a parent, so root layout params from the XML are not applied.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.item_skill_details, null, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_head_view)
        ImageView mIvHeadView;
        @Bind(R.id.tv_order_times)
        TextView mTvOrderTimes;
        @Bind(R.id.tv_location)
        TextView mTvLocation;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.layout_bottom)
        RelativeLayout mLayoutBottom;
        @Bind(R.id.tv_skill_price)
        TextView mTvSkillPrice;
        @Bind(R.id.iv_skill_level)
        ImageView mIvSkillLevel;
        @Bind(R.id.tv_nick_name)
        TextView mTvNickName;
        @Bind(R.id.v_sex_age)
        SexAndAgeView mVSexAge;
        @Bind(R.id.tv_vip_level)
        VipLevelView mTvVipLevel;
        @Bind(R.id.iv_id_identification)
        ImageView mIvIdIdentification;
        @Bind(R.id.tv_unit)
        TextView mTvUnit;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * No extra ids are declared for the base adapter.
     */
    @Override
    protected int[] getExtraIds() {
        return new int[0];
    }

    public SkillDetailsListAdapter(Context context, List<RespSkillDetailsList.ListEntity> list) {
        super(context, list);
    }
}
