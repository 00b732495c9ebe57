/*
 * Shows recommended servicers in a ListView, each row with an avatar, nickname, sex and age,
 * service level icon and a follow label. getView recycles rows through a holder kept in the view
 * tag. It loads the avatar at the 200 size through the inherited imageLoader and fills the other
 * views from the list bean. Taps on the follow label go to the RecommendItemClickListener given to
 * setListener, which is called directly when the label is clicked.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespRecommendServicerList;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.DensityUtil;

import java.util.List;

public class RecommendListAdapter extends BaseListAdapter<RespRecommendServicerList.RecommandListBean> {

    /**
     * One options object is shared by every row. Images are cached in memory and on disk, EXIF
     * orientation is honoured, and bitmaps decode as RGB_565 (two bytes per pixel, no alpha) and
     * scale exactly to the target view.
     */
    private final com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).build();

    public RecommendListAdapter( Context context, List<RespRecommendServicerList.RecommandListBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // Only a newly inflated row gets a new holder; a recycled row returns the one saved in its
        // tag.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_recommend, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final RespRecommendServicerList.RecommandListBean item = getItem(position);

        imageLoader.displayImage(ImageUrlUtils.getImageUrl(item.headImg, ImageSize.SIZE_200), holder.mIvHeadView, displayOptions);
        holder.mTvName.setText(item.nickName);
        holder.mVSexAge.setSexAndAge(item.sex, item.age);
        holder.mIvLevel.setImageResource(DensityUtil.getServiceLevelIcon(item.serviceLevel));
        // The VIP level is always set to 0 here, whatever the bean holds.
        holder.mTvVipLevel.setVipLevel(0);
        // Both label texts are written because the row may be reused from an item in the other
        // follow state.
        if (item.isAttention) {
            holder.mTvAttention.setText("已关注");
        } else {
            holder.mTvAttention.setText("关注");
        }
        // A fresh click handler is attached on every bind. It captures the final local item, so a
        // click reports the item currently shown rather than the one the recycled row first held.
        holder.mTvAttention.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onAttentionClick(item);
            }
        });

        return convertView;
    }

    public static class ViewHolder {
        @Bind(R.id.iv_head_view)
        RoundAngleImageView mIvHeadView;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.v_sex_age)
        SexAndAgeView mVSexAge;
        @Bind(R.id.iv_level)
        ImageView mIvLevel;
        @Bind(R.id.tv_vip_level)
        VipLevelView mTvVipLevel;
        @Bind(R.id.tv_attention)
        TextView mTvAttention;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * This field is public and set through setListener. It is read at click time, not at bind
     * time, so a later setListener call also affects rows already on screen.
     */
    public RecommendItemClickListener listener;

    public void setListener(RecommendItemClickListener listener) {
        this.listener = listener;
    }

    public interface RecommendItemClickListener {

        void onAttentionClick(RespRecommendServicerList.RecommandListBean item);
    }
}
