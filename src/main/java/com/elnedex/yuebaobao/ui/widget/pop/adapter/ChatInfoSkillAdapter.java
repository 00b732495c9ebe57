/*
 * Fills each row of a service list with the service icon, the name and a discounted price per
 * unit, reusing row views through a ViewHolder kept in the view's tag.
 */
package com.elnedex.yuebaobao.ui.widget.pop.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.MoneyUtils;
import com.elnedex.yuebaobao.net.bean.resp.RespChatInfo;
import com.elnedex.yuebaobao.ui.adapter.BaseListAdapter;

import java.util.List;

public class ChatInfoSkillAdapter extends BaseListAdapter<RespChatInfo.AllServicesBean>{


    private DisplayImageOptions displayOptions;

    public ChatInfoSkillAdapter(Context activity, List<RespChatInfo.AllServicesBean> list) {
        super(activity, list);

        // Built once per adapter and shared by every row; RGB_565 stores two bytes per pixel with
        // no alpha, and images are cached both in memory and on disk.
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY).build();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A new row is inflated and its holder stored as the tag only when there is no view to
        // reuse; a reused view already carries its holder.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_chat_info_skill, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //数据绑定
        RespChatInfo.AllServicesBean user = getItem(position);
        holder.mTvName.setText(user.serviceName);

        // The price shown is discount times price: a discount of 0.8 on a price of 100 passes 80
        // to formatPrice, and the text is the yuan sign, the formatted value, a slash and
        // serviceUnit.
        holder.mTvTime.setText("¥" + MoneyUtils.formatPrice(user.discount * user.price) + "/" + user.serviceUnit);

        mImageLoader.displayImage(ImageUrlUtils.getImageUrl(user.service_icon, ImageSize.SIZE_ORIGINAL), holder.mIvImage, displayOptions);
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.iv_image)
        ImageView mIvImage;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_time)
        TextView mTvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
