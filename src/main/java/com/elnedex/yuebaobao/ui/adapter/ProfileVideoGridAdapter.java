/*
 * Shows video entries as grid cells, each holding a cover thumbnail. getView inflates a new cell
 * on each call and binds its three views through ViewHolder. Only the image is filled, from the
 * entry's vedioImage at SIZE_200. The video tag and the ratio layout keep whatever the layout file
 * sets.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.net.bean.entity.VideoListEntity;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.square_view.RatioRelativeLayout;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

public class ProfileVideoGridAdapter extends BaseListAdapter<VideoListEntity> {

    /**
     * Being protected, this constructor is reachable only from this package or a subclass; it
     * hands null for both the context and the list to BaseListAdapter.
     */
    protected ProfileVideoGridAdapter() {
        super(null, null);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The recycled convertView is ignored and a fresh cell is inflated each time.
        convertView = getInflater().inflate(R.layout.item_other_profile_video, null, false);

        ViewHolder viewHolder = new ViewHolder(convertView);
        VideoListEntity data = getItem(position);

        // The cover image URL is turned into a SIZE_200 thumbnail URL before loading with the
        // default image options.
        imageLoader.displayImage(ImageUrlUtils.getThumbUrl(data.vedioImage, ImageSize.SIZE_200),
                viewHolder.mIvSkill,
                ImageOptions.getDefaultOptions());

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.iv_skill)
        ImageView mIvSkill;
        @Bind(R.id.layout_thumb)
        RatioRelativeLayout mLayoutThumb;
        @Bind(R.id.iv_video_tag)
        ImageView mIvVideoTag;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
