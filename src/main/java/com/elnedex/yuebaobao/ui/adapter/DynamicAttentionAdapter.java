/*
 * Shows, for an AdapterView, the avatar of each DynamicHeartBean of a dynamic, reusing row views
 * through a ViewHolder kept in each view's tag.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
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

import java.util.List;

public class DynamicAttentionAdapter extends BaseListAdapter<RespDynamicDetail.DynamicHeartBean> {
    public DynamicAttentionAdapter(Context context, List<RespDynamicDetail.DynamicHeartBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and tagged with its holder only once. A recycled convertView
        // already carries its holder, so the ButterKnife lookup runs once per row view.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_dynamic_heart_image, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RespDynamicDetail.DynamicHeartBean heartBean = getItem(position);
        // Only the avatar changes per item. The head image URL is requested at SIZE_200 and loaded
        // into the circular view with the avatar options on every call.
        imageLoader.displayImage(ImageUrlUtils.getImageUrl(heartBean.headImg, ImageSize.SIZE_200),
                holder.mIvHeadView, ImageOptions.getAvatarOptions());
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
