/*
 * Provides the home skill category grid or list in the classic view-recycling style. getView
 * inflates item_home_skill_category only when no recycled view is passed in, and keeps a
 * ViewHolder in the view's tag. It then fills the row from the BtnListEntity at that position:
 * name, main image, and a small tag icon that is shown only when one is set.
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

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespHomeTab;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

/**
 * 首页技能分类列表。
 */
public class HomeSkillCategoryAdapter extends BaseListAdapter<RespHomeTab.BtnListEntity> {

    public HomeSkillCategoryAdapter(Context context, List<RespHomeTab.BtnListEntity> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The holder is stored as the tag so that later calls with a recycled convertView skip the
        // id lookups.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_home_skill_category, null, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //设置数据。
        RespHomeTab.BtnListEntity data = getItem(position);
        viewHolder.mTvSkillName.setText(data.serviceName);
        ImageLoader.displayImage(ImageUrlUtils.getImageUrl(data.serviceImg, ImageSize.SIZE_ORIGINAL), viewHolder.mIvSkillCategory, ImageOptions.getDefaultOptions());
        // When serviceSmallIcon is null or empty the tag is hidden. Both branches set visibility,
        // so a reused row does not keep the previous item's tag.
        if (TextUtils.isEmpty(data.serviceSmallIcon)) {
            viewHolder.mIvSkillCategoryTag.setVisibility(View.GONE);
        } else {
            viewHolder.mIvSkillCategoryTag.setVisibility(View.VISIBLE);
            ImageLoader.displayImage(ImageUrlUtils.getImageUrl(data.serviceSmallIcon, ImageSize.SIZE_ORIGINAL), viewHolder.mIvSkillCategoryTag, ImageOptions.getDefaultOptions());
        }
        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.iv_skill_category)
        ImageView mIvSkillCategory;
        @Bind(R.id.iv_skill_category_tag)
        ImageView mIvSkillCategoryTag;
        @Bind(R.id.tv_skill_name)
        TextView mTvSkillName;

        /**
         * This holder has no base class, because BaseListAdapter rows only need the bound view
         * references.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
