/*
 * Lists VIP level entries, showing each entry's title, an icon loaded at original size and a label
 * derived from the row's position. Rows reuse an inflated view through the holder cached in its
 * tag. Every row shares one set of image options created with the adapter.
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
import com.elnedex.yuebaobao.net.bean.resp.RespCostLevelInfo;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

public class VipLevelAdapter extends BaseListAdapter<RespCostLevelInfo.VipLevelBean> {
    /**
     * Caches in memory and on disk, honours EXIF orientation, and decodes to RGB_565, which uses
     * two bytes per pixel and has no alpha. Images are scaled to exactly the target size.
     */
    private final com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).build();

    public VipLevelAdapter(Context context, List<RespCostLevelInfo.VipLevelBean> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_vip_level_deatils, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        RespCostLevelInfo.VipLevelBean item = getItem(position);
        viewHolder.mTvTitle.setText(item.title);
        // The label comes from list position, not from the item. Position 0 gives "vip1开启", so the
        // list order must match the level order.
        viewHolder.mTvVipName.setText("vip" + (position + 1) + "开启");

        mImageLoader.displayImage(ImageUrlUtils.getSizedImageUrl(item.titleIcon, ImageSize.SIZE_ORIGINAL), viewHolder.mIvImage, this.imageOptions);

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.iv_image)
        ImageView mIvImage;
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.tv_vip_name)
        TextView mTvVipName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
