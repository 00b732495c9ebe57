/*
 * Fills a RecyclerView with active-user rows, each built from the item_skill_details layout and
 * filled from one ActiveUserListBean. It supplies BaseRecyclerAdapter's hooks: a single item type,
 * a ViewHolder whose fields ButterKnife fills in its constructor, and a bind step. That step shows
 * the avatar thumbnail, nickname, sex and age, identity badge and level. It also hides the
 * skill-level icon, money unit and divider, which the shared layout holds as well.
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
import com.elnedex.yuebaobao.net.bean.resp.RespActiveUserList;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.util.ImageLoader2;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

public class NewActiveAdapter extends BaseRecyclerAdapter<RespActiveUserList.ActiveUserListBean> {


    public NewActiveAdapter(Context context, List<RespActiveUserList.ActiveUserListBean> data) {
        super(context, data);
    }

    /**
     * Every position reports type 0, so all rows share one kind of holder.
     */
    @Override
    protected int getItemType(int position) {
        return 0;
    }

    /**
     * The cast holds because onCreateItemViewHolder only ever returns this adapter's ViewHolder.
     */
    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, int type) {
        bindItem((ViewHolder) holder, position, type);
    }

    private void bindItem(ViewHolder holder, int position, int type) {
        RespActiveUserList.ActiveUserListBean item = getItem(position);
        // The head image path is turned into a 270-size thumbnail URL before it is loaded.
        ImageLoader2.display(ImageUrlUtils.getThumbnailUrl(item.headImg, ImageSize.SIZE_270), holder.mIvHeadView,
                ImageOptions.getDefaultOptions());
        holder.mTvNickName.setText(item.nickName);
        holder.mVSexAge.setSexAndAge(item.sex, item.age);
        // Only the exact string "1" shows the badge; null, empty or any other value hides it.
        // Setting both states keeps a recycled row from showing a stale badge.
        if (TextUtils.equals(item.isVeritified, "1")) {
            // 实名认证过
            holder.mIvIdIdentification.setVisibility(View.VISIBLE);
        } else {
            holder.mIvIdIdentification.setVisibility(View.GONE);
        }
        // These three views are hidden on every bind. Price, location, time and order-count views
        // are never set here, so they keep whatever the layout gives them.
        holder.mIvSkillLevel.setVisibility(View.GONE);
        holder.mTvMoneyUnit.setVisibility(View.GONE);
        holder.mVLine.setVisibility(View.GONE);
        holder.mTvVipLevel.setVipLevel(item.costLevel);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent view; the ViewHolder constructor then binds its
        // child views.
        View view = getInflater().inflate(R.layout.item_skill_details, null, false);
        return new ViewHolder(view);
    }

    /**
     * No extra view ids are handed to the base adapter.
     */
    @Override
    protected int[] getExtraViewIds() {
        return new int[0];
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
        @Bind(R.id.tv_skill_price)
        TextView mTvSkillPrice;
        @Bind(R.id.iv_skill_level)
        ImageView mIvSkillLevel;
        @Bind(R.id.layout_bottom)
        RelativeLayout mLayoutBottom;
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
        @Bind(R.id.v_line)
        View mVLine;
        @Bind(R.id.tv_money_unit)
        TextView mTvMoneyUnit;

        ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }
}
