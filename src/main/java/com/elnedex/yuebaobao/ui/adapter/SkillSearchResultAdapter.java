/*
 * Shows skill search results as RecyclerView rows, one per RespFilterServiceList.ListBean, all of
 * a single view type and with no header types. onCreateItemViewHolder inflates item_skill_details,
 * and the ViewHolder constructor binds its views. bindData then fills a holder from the item at
 * the position. It loads the avatar thumbnail through the shared imageLoader with this adapter's
 * displayOptions, and formats city, time, price, level, order count and unit into the row.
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

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespFilterServiceList;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.MoneyUtils;

import java.util.List;

public class SkillSearchResultAdapter extends BaseRecyclerAdapter<RespFilterServiceList.ListBean> {
    /**
     * Avatar options: caching in memory and on disk, EXIF-aware orientation, and RGB_565 bitmaps
     * that use two bytes per pixel instead of the four of ARGB_8888 but drop alpha. Images are
     * scaled EXACTLY to the target view size.
     */
    private final com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
            .build();

    public SkillSearchResultAdapter(Context context, List<RespFilterServiceList.ListBean> data) {
        super(context, data);
    }

    @Override
    protected int getItemType(int position) {
        // Every position reports type 0, so all rows share one layout and one holder class.
        return 0;
    }

    @Override
    protected void bindData(RecyclerView.ViewHolder holder, int position, int type) {
        // The base adapter hands over a plain RecyclerView.ViewHolder. The cast is valid because
        // onCreateItemViewHolder only ever creates this class's ViewHolder.
        bindData((ViewHolder) holder, position, type);
    }

    private void bindData(ViewHolder holder, int position, int type) {
        // The price shown is price multiplied by discount before formatting; for example, price
        // 100 with discount 0.8 passes 80 to MoneyUtils.formatMoney. The unit gets a leading
        // slash, and the order count is wrapped in fixed text on both sides.
        RespFilterServiceList.ListBean item = getItem(position);

        //头像
        imageLoader.displayImage(ImageUrlUtils.getThumbUrl(item.headImg, ImageSize.SIZE_270), holder.mIvHeadView, displayOptions);

        //昵称
        holder.mTvNickName.setText(item.nickName);

        //城市
        if (!TextUtils.isEmpty(item.city)) {
            // City names longer than six characters are cut to their first six characters plus
            // "...". For example, an eight-character name shows its first six characters followed
            // by the ellipsis. An empty or null city shows a fixed placeholder text instead.
            if (item.city.length() > 6) {
                String city = item.city.substring(0, 6);
                holder.mTvLocation.setText(city + "...");
            } else {
                holder.mTvLocation.setText(item.city);
            }
        } else {
            holder.mTvLocation.setText("隐身");
        }

        //时间
        holder.mTvTime.setText(DateUtils.formatTime(item.latestTime));

        //性别和年龄
        holder.mVSexAge.setSexAndAge(item.sex, item.age);

        //价格
        holder.mTvSkillPrice.setText(MoneyUtils.formatMoney(item.price * item.discount));

        //等级
        holder.mIvSkillLevel.setImageResource(DensityUtil.getLevelIcon(item.serviceLevel));

        //接单次数
        holder.mTvOrderTimes.setText("接单" + item.orderNum + "次");

        //单位
        holder.mTvUnit.setText("/" + item.serviceUnit);

        //身份认证
        if (TextUtils.equals(item.isVeritified, "1")) {
            // Only the exact string "1" shows the verification badge. Null, empty or any other
            // value hides it with GONE, which also frees its space. Both branches set visibility,
            // so a recycled row never keeps the badge from an earlier item.
            holder.mIvIdIdentification.setVisibility(View.VISIBLE);
        } else {
            holder.mIvIdIdentification.setVisibility(View.GONE);
        }
    }

    /**
     * The type argument is not consulted, which matches getItemType returning only 0.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int type) {
        // Inflating against the parent applies the layout_* attributes on the item's root view.
        View view = getInflater().inflate(R.layout.item_skill_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected int[] getHeaderTypes() {
        // No header view types are declared for this list.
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
        @Bind(R.id.layout_bottom)
        RelativeLayout mLayoutBottom;
        @Bind(R.id.tv_skill_price)
        TextView mTvSkillPrice;
        @Bind(R.id.tv_unit)
        TextView mTvUnit;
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

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
