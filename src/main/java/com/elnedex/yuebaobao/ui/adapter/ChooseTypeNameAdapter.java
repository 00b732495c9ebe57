/*
 * Renders the services of one skill category as grid cells, each with an icon and a name whose
 * selected state follows the entity's isSelect. ChooseOrderTypeAdapter creates one of these per
 * category row and sets its mode before installing it in the row's grid.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespAllSkillCategory;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

public class ChooseTypeNameAdapter extends BaseListAdapter<RespAllSkillCategory.ListEntity.ServiceListEntity> {

    /**
     * 文字颜色模式：1 为白色，其余为默认颜色
     */
    private int mode;

    public ChooseTypeNameAdapter(Context context, List<RespAllSkillCategory.ListEntity.ServiceListEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused. A fresh cell and holder are inflated on every call, so
        // nothing carries over between cells.
        convertView = getLayoutInflater().inflate(R.layout.item_order_type_name, null, false);
        ViewHolder holder = new ViewHolder(convertView);
        RespAllSkillCategory.ListEntity.ServiceListEntity data = getItem(position);

        holder.mTvSkillName.setText(data.serviceName);
        // The selected state mirrors isSelect only at bind time. Changing it needs the entity
        // updated and the cell drawn again.
        holder.mTvSkillName.setSelected(data.isSelect);
        // Uses the ImageLoader singleton directly, with the icon URL from getImageUrl at
        // SIZE_ORIGINAL and icon options.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(ImageUrlUtils.getImageUrl(data.serviceIcon, ImageSize.SIZE_ORIGINAL),
                holder.mIvSkillImage,
                ImageOptions.getIconOptions());
        // Mode 1 gives white; any other value uses item_title_text_color. Either way a fixed color
        // replaces any color state list the layout set on the name.
        if (mode == 1) {
            holder.mTvSkillName.setTextColor(Color.WHITE);
        } else {
            holder.mTvSkillName.setTextColor(getContext().getResources().getColor(R.color.item_title_text_color));
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.iv_skill_image)
        ImageView mIvSkillImage;
        @Bind(R.id.tv_skill_name)
        TextView mTvSkillName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
