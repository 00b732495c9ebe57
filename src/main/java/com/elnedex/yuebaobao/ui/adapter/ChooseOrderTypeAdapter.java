/*
 * Lists skill categories, each row showing the category image and name above a grid of that
 * category's services. getView reuses a row through the holder stored as its tag. On every call it
 * builds a ChooseTypeNameAdapter for the category's serviceList and installs it in the row's grid.
 * The mode set through setMode picks the text color here and is handed on to each grid adapter.
 * Clicks in any grid go to the listener set through setOnItemClickListener.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespAllSkillCategory;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.ScrollGridView;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

public class ChooseOrderTypeAdapter extends BaseListAdapter<RespAllSkillCategory.ListEntity> {

    private AdapterView.OnItemClickListener onItemClickListener;

    /**
     * 文字颜色模式：1 为白色，其余为默认颜色
     */
    private int mode;


    public ChooseOrderTypeAdapter(Context context, List<RespAllSkillCategory.ListEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows use AllSkillCategoryAdapter.ViewHolder with the item_all_skill layout, so the tag
        // must hold that type for the cast on reuse.
        final AllSkillCategoryAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_all_skill, null, false);
            holder = new AllSkillCategoryAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AllSkillCategoryAdapter.ViewHolder) convertView.getTag();
        }

        RespAllSkillCategory.ListEntity data = getItem(position);

        // The category image is loaded from summaryImgNew at SIZE_ORIGINAL with default options.
        imageLoader.displayImage(ImageUrlUtils.getScaledImageUrl(data.summaryImgNew, ImageSize.SIZE_ORIGINAL),
                holder.mIvSkillCategory,
                ImageOptions.getDefaultOptions());

        holder.mTvSkillCategoryName.setText(data.summary);

        // Mode 1 gives white text; any other value, including the default 0, uses
        // home_skill_cate_text_color.
        if (mode == 1) {
            holder.mTvSkillCategoryName.setTextColor(Color.WHITE);
        } else {
            holder.mTvSkillCategoryName.setTextColor(getContext().getResources().getColor(R.color.home_skill_cate_text_color));
        }

        // A new grid adapter is built on every getView, so a later setMode reaches a grid only
        // when its row is bound again.
        ChooseTypeNameAdapter chooseTypeNameAdapter = new ChooseTypeNameAdapter(getContext(), data.serviceList);
        chooseTypeNameAdapter.setMode(mode);
        holder.mGvSkillCategory.setAdapter(chooseTypeNameAdapter);
        holder.mGvSkillCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid's own arguments are passed through. Position is the service's index
                // within that category's grid, not the category row's position.
                onItemClickListener.onItemClick(parent, view, position, id);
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

    }


    /**
     * Has to be set before any grid cell is tapped, since the forwarding handler calls it without
     * a check.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
