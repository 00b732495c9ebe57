/*
 * Shows skill categories in a list, each row holding an image, a title and a grid of the
 * category's services. getView reuses or creates the row holder, loads the original-size image,
 * and builds a fresh SkillNameAdapter over the item's serviceList for the grid. Tapping a grid
 * cell navigates to that service by its id and name.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.net.bean.resp.RespAllSkillCategory;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.ScrollGridView;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

/**
 * Des 二级技能列表
 */
public class AllSkillCategoryAdapter extends BaseListAdapter<RespAllSkillCategory.ListEntity> {

    public AllSkillCategoryAdapter(Context context, List<RespAllSkillCategory.ListEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = this.getInflater().inflate(R.layout.item_all_skill, null, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RespAllSkillCategory.ListEntity item = this.getItem(position);
        mImageLoader.displayImage(ImageUrlUtils.buildOriginalUrl(item.summaryImgNew, ImageSize.SIZE_ORIGINAL), viewHolder.mIvSkillCategory, ImageOptions.getSkillOptions());
        viewHolder.mTvSkillCategoryName.setText(item.summary);

        // A new adapter is made on every bind, so a recycled row's grid always shows the current
        // item's services.
        SkillNameAdapter adapter = new SkillNameAdapter(this.getContext(), item.serviceList);
        viewHolder.mGvSkillCategory.setAdapter(adapter);

        viewHolder.mGvSkillCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped cell's object is read back from the grid's adapter and cast. This
                // means SkillNameAdapter's items must be ServiceListEntity objects. The listener
                // is replaced on every bind.
                RespAllSkillCategory.ListEntity.ServiceListEntity serviceListEntity = (RespAllSkillCategory.ListEntity.ServiceListEntity) parent.getItemAtPosition(position);
                Navigator.navigateToService(AllSkillCategoryAdapter.this.getContext(), serviceListEntity.serviceId, serviceListEntity.serviceName);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.iv_skill_category)
        ImageView mIvSkillCategory;
        @Bind(R.id.tv_skill_category_name)
        TextView mTvSkillCategoryName;
        @Bind(R.id.gv_skill_category)
        ScrollGridView mGvSkillCategory;

        /**
         * Binding happens in the constructor, so a holder is ready as soon as getView tags it.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
