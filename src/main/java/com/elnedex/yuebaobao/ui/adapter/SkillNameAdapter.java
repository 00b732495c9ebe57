/*
 * Grid or list adapter for the skills in one category. Each cell shows the service name, its
 * selected state, the service icon and an optional small tag icon. getView builds a fresh cell and
 * ViewHolder on every call. It reads the ServiceListEntity at that position and fills the widgets
 * directly from its fields.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespAllSkillCategory;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

public class SkillNameAdapter extends BaseListAdapter<RespAllSkillCategory.ListEntity.ServiceListEntity> {

    public SkillNameAdapter(Context context, List<RespAllSkillCategory.ListEntity.ServiceListEntity> list) {
        super(context, list);
    }

    /**
     * convertView is ignored and a new cell inflated each time, so no state carries over from
     * recycled cells, at the cost of an inflation per call.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = getLayoutInflater().inflate(R.layout.item_skill_name, null, false);
        ViewHolder holder = new ViewHolder(convertView);
        final RespAllSkillCategory.ListEntity.ServiceListEntity item = getItem(position);
        holder.mTvSkillName.setText(item.serviceName);
        // The selected state follows the item's isSelect flag, so the layout can style chosen
        // skills differently.
        holder.mTvSkillName.setSelected(item.isSelect);
        ImageLoader.getInstance().displayImage(ImageUrlUtils.getImageUrl(item.serviceIcon, ImageSize.SIZE_ORIGINAL), holder.mIvSkillImage, ImageOptions.getSkillIconOptions());
        // The tag icon is shown and loaded only when serviceSmallIcon is non-empty; otherwise it
        // is hidden.
        if (TextUtils.isEmpty(item.serviceSmallIcon)) {
            holder.mIvSkillCategoryTag.setVisibility(View.GONE);
        } else {
            holder.mIvSkillCategoryTag.setVisibility(View.VISIBLE);
            imageLoader.displayImage(ImageUrlUtils.getThumbnailUrl(item.serviceSmallIcon, ImageSize.SIZE_ORIGINAL), holder.mIvSkillCategoryTag, ImageOptions.getSkillIconOptions());
        }
        return convertView;
    }

    /**
     * Holds the three cell widgets, filled by Butter Knife in the constructor.
     */
    static class ViewHolder {
        @Bind(R.id.tv_skill_name)
        TextView mTvSkillName;
        @Bind(R.id.iv_skill_category)
        ImageView mIvSkillImage;
        @Bind(R.id.iv_skill_category_tag)
        ImageView mIvSkillCategoryTag;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
