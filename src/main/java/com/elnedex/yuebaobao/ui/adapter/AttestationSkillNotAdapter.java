/*
 * Shows the services of one skill group as grid cells, each with its name, its icon and a small
 * category tag image. getView reuses cells through the holder kept in the view tag. It loads both
 * images and sets a click listener that opens the apply screen for that service. It is the nested
 * adapter that AttestationSkillDescAdapter and AttestationSkillListAdapter attach to their grids.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.net.bean.resp.RespAttestationSkillList;

import java.util.List;

public class AttestationSkillNotAdapter extends BaseListAdapter<RespAttestationSkillList.SeviceListBean.ServiceListBean> {

    public AttestationSkillNotAdapter(Context ctx, List<RespAttestationSkillList.SeviceListBean.ServiceListBean> models) {
        super(ctx, models);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // This uses the same layout as AttestationSkillItemAdapter, but the holder here also
            // binds R.id.ll_item and R.id.iv_skill_category_tag, so that layout must contain both
            // ids.
            convertView = getInflater().inflate(R.layout.item_attestation_skill_deatil, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final RespAttestationSkillList.SeviceListBean.ServiceListBean skill = getItem(position);
        viewHolder.mTvName.setText(skill.serviceName);
        // Both images are requested at ImageSize.SIZE_ORIGINAL with the plain display options, not
        // the round ones used by AttestationSkillItemAdapter.
        imageLoader.displayImage(ImageUrlUtils.getSizedImageUrl(skill.serviceIcon, ImageSize.SIZE_ORIGINAL), viewHolder.mIvImage,
                ImageOptions.getPlainOptions());
        // The tag image comes from serviceSmallIcon, a field separate from the main icon.
        imageLoader.displayImage(ImageUrlUtils.getSizedImageUrl(skill.serviceSmallIcon, ImageSize.SIZE_ORIGINAL), viewHolder.mIvSkillCategoryTag,
                ImageOptions.getPlainOptions());
        viewHolder.mLlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike AttestationSkillItemAdapter, this cell ignores applyState and always
                // opens the apply screen with a null state.
                Navigator.openSkillApply(getContext(), skill.serviceId, null, skill.serviceName);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.iv_image)
        ImageView mIvImage;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.iv_skill_category_tag)
        ImageView mIvSkillCategoryTag;
        @Bind(R.id.ll_item)
        LinearLayout mLlItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
