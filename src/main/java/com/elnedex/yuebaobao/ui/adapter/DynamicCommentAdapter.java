/*
 * Shows a list of head images, one per heart entry of a dynamic detail, with every row using the
 * same layout and view type. Binding only turns the entry's headImg into a 200-size URL and hands
 * it to the image loader with the shared head-image options, which fill the row's circular image
 * view.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespDynamicDetail;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

public class DynamicCommentAdapter extends BaseRecyclerAdapter<RespDynamicDetail.DynamicHeartBean> {
    @Override
    protected int getViewType(int position) {
        // Every row shares view type 0, so any recycled holder fits any position.
        return 0;
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position, int itemViewType) {
        bindHeadImage((ViewHolder) holder, position, itemViewType);
    }

    private void bindHeadImage(ViewHolder holder, int position, int itemViewType) {
        // getItem returns the heart entry at this adapter position; only its head image is used.
        RespDynamicDetail.DynamicHeartBean listBean = getItem(position);
        String url = ImageUrlUtils.getSizedUrl(listBean.headImg, ImageSize.SIZE_200);
        imageLoader.displayImage(url, holder.mIvHeadView, ImageOptions.getHeadOptions());
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.item_dynamic_heart_image, null, false);
        return new ViewHolder(view);
    }

    @Override
    protected int[] getExtraIds() {
        return new int[0];
    }

    /**
     * Passes null for both the context and the data list to the base constructor.
     */
    protected DynamicCommentAdapter() {
        super(null, null);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_head_view)
        CircleImageView mIvHeadView;

        ViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills mIvHeadView by its id from the inflated row, so a missing id
            // fails when the holder is created rather than later during binding.
            ButterKnife.bind(this, view);
        }
    }
}
