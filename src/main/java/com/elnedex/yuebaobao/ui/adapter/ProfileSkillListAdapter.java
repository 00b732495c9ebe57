/*
 * Renders each service entry as a skill row. The row shows the name with a level icon, a
 * thumbnail, discount and video badges, the discounted price, the order count, the rating and the
 * tags. getView builds a new row on each call, binds its views through ViewHolder and fills them
 * from getItem. Tapping the thumbnail frame passes the entry to the OnServiceClickListener given
 * to setClickListener; if none is set, the tap does nothing.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespOtherProfile.AllServicesEntity;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.RichTextView;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.MoneyUtils;

import java.util.List;
import java.util.Locale;

/**
 * 描述：技能列表
 */

public class ProfileSkillListAdapter extends BaseListAdapter<AllServicesEntity> {

    public ProfileSkillListAdapter(Context context, List<AllServicesEntity> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled convertView is replaced by a freshly inflated row, so each call also
        // creates and binds a new ViewHolder.
        convertView = getInflater().inflate(R.layout.item_other_profile_skill, null, false);
        ViewHolder viewHolder = new ViewHolder(convertView);
        final AllServicesEntity allServicesEntity = getItem(position);

        viewHolder.mTvSkillName.setText(allServicesEntity.serviceName);
        // The icon drawn beside the name is chosen from serviceLevel by DensityUtil.getLevelIcon.
        viewHolder.mTvSkillName.setImage(DensityUtil.getLevelIcon(allServicesEntity.serviceLevel));

        // 无折扣时不显示打折标签
        if (allServicesEntity.discount >= 1) {
            viewHolder.mIvDiscount.setVisibility(View.GONE);
        } else {
            viewHolder.mIvDiscount.setVisibility(View.VISIBLE);
        }

        imageLoader.displayImage(ImageUrlUtils.getThumbUrl(allServicesEntity.img, ImageSize.SIZE_200),
                viewHolder.mIvSkill,
                ImageOptions.getDefaultOptions());

        // The video badge appears only when the vedio string is non-empty; TextUtils.isEmpty also
        // treats null as empty.
        if (TextUtils.isEmpty(allServicesEntity.vedio)) {
            viewHolder.mIvVideoTag.setVisibility(View.GONE);
        } else {
            viewHolder.mIvVideoTag.setVisibility(View.VISIBLE);
        }

        // The listener field is read when the tap happens, so a listener set after the row is
        // built still receives the entry captured here.
        viewHolder.mLayoutThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onServiceClick(allServicesEntity);
                }
            }
        });

        // The shown price is already discounted; for example, discount 0.8 and price 100 give 80
        // before MoneyUtils formats it.
        String priceStr = MoneyUtils.format(allServicesEntity.discount * allServicesEntity.price);
        viewHolder.mTvSkillPrice.setText("¥ " + priceStr + " /" + allServicesEntity.serviceUnit);
        // The prefix "¥ " is two characters, so the range 2 to length + 2 covers exactly the
        // number; for example, "80.00" gives 2 to 7. Changing the prefix means changing these
        // offsets.
        viewHolder.mTvSkillPrice.setSpan(2, priceStr.length() + 2, 20);
        viewHolder.mTvOrderTimes.setText("接单" + allServicesEntity.orderNum + "次");
        // A fixed locale keeps the one-decimal rating format independent of the device; 4.0
        // becomes "评分4.0".
        viewHolder.mTvSkillRate.setText(String.format(Locale.CHINA, "评分%.1f", allServicesEntity.averageScore));

        if (!TextUtils.isEmpty(allServicesEntity.serviceTagName)) {
            // Comma-separated tag names are shown separated by spaces, so "a,b" becomes "a b".
            String reaplcedTag = allServicesEntity.serviceTagName.replaceAll(",", " ");
            viewHolder.mTvSkillTag.setText(reaplcedTag);
            viewHolder.mTvSkillTag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTvSkillTag.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.iv_skill)
        ImageView mIvSkill;
        @Bind(R.id.tv_skill_name)
        ImageTextView mTvSkillName;
        @Bind(R.id.tv_skill_price)
        // 价格
        RichTextView mTvSkillPrice;
        @Bind(R.id.tv_order_times)
        ImageTextView mTvOrderTimes;
        @Bind(R.id.tv_skill_rate)
        ImageTextView mTvSkillRate;
        @Bind(R.id.tv_skill_tag)
        ImageTextView mTvSkillTag;
        @Bind(R.id.iv_discount)
        ImageView mIvDiscount;
        @Bind(R.id.iv_video_tag)
        ImageView mIvVideoTag;
        @Bind(R.id.layout_thumb)
        FrameLayout mLayoutThumb;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Stays null until setClickListener is called; the click handler in getView checks for null.
     */
    private OnServiceClickListener clickListener;

    public void setClickListener(OnServiceClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Receives the entry whose thumbnail frame was tapped.
     */
    public interface OnServiceClickListener{
        void onServiceClick(AllServicesEntity allServicesEntity);
    }

}
