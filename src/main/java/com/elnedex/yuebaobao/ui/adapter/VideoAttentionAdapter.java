/*
 * Shows the avatars of users who liked a video in a list adapter, each cell holding one circular
 * image. getView reuses a recycled cell when one is passed in, keeping its holder in the view's
 * tag. It then loads the entry's head image at SIZE_200.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.ImageLoaderUtils;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespVedioAllDetail;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

public class VideoAttentionAdapter extends BaseListAdapter<RespVedioAllDetail.VedioHeartBean> {

    public VideoAttentionAdapter(Context context, List<RespVedioAllDetail.VedioHeartBean> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new cell is inflated only when nothing is given to recycle. The holder stored as the
        // tag is read back on later reuse, so the tag must hold nothing else on these views.
        if(convertView == null){
            convertView = getLayoutInflater().inflate(R.layout.item_dynamic_heart_image,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RespVedioAllDetail.VedioHeartBean vedioHeartBean = getItem(position);
        // The image is loaded on every call, reused cells included, so a recycled cell shows the
        // avatar for its current position.
        ImageLoaderUtils.displayImage
                (ImageUrlUtils.buildSizedUrl(vedioHeartBean.headImg, ImageSize.SIZE_200), viewHolder.mIvHeadView, ImageOptions.getHeadImageOptions());

        return convertView;
    }



    static class ViewHolder{
        @Bind(R.id.iv_head_view)
        CircleImageView mIvHeadView;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
