/*
 * Feeds a list of reward avatars as a plain list adapter. Each row's layout is inflated once, and
 * its ViewHolder is stored in the view's tag so recycled rows skip the view lookups. Each call
 * then loads the item's head image, sized to 200, with the avatar display options.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespVedioAllDetail;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

public class VideoRewardAdapter extends BaseListAdapter<RespVedioAllDetail.VedioHeartBean> {
    public VideoRewardAdapter(Context context, List<RespVedioAllDetail.VedioHeartBean> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no recycled row, so one is inflated and its holder is
        // cached in the tag. Otherwise the cached holder is read back from the tag.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_dynamic_heart_image, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        RespVedioAllDetail.VedioHeartBean item = getItem(position);
        mImageLoader.displayImage(ImageUrlUtils.getSizedImageUrl(item.headImg, ImageSize.SIZE_200), viewHolder.mIvHeadView, ImageOptions.getAvatarOptions());

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.iv_head_view)
        CircleImageView mIvHeadView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
