/*
 * Supplies list rows for a set of SkillScreenEntity filter choices, each row a single text view
 * showing the entry's desc. getView reuses recycled rows through a ViewHolder kept in the view's
 * tag. It styles each row as focused or normal from the entry's isSelected flag, so changing the
 * selection means updating those flags before the list redraws.
 */
package com.elnedex.yuebaobao.ui.widget.pop.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.model.SkillScreenEntity;
import com.elnedex.yuebaobao.ui.adapter.BaseListAdapter;

import java.util.List;

public class SkillGeneralScreenAdapter extends BaseListAdapter<SkillScreenEntity> {

    private DisplayImageOptions options = null;


    public SkillGeneralScreenAdapter(Context context, List<SkillScreenEntity> list) {
        super(context, list);
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated and its holder stored in the tag only when there is nothing to
        // recycle. Otherwise the tag still holds the holder created at the first inflation.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_skill_screen_desc, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SkillScreenEntity item = getItem(position);

        holder.mBtnScreenDesc.setText(item.desc);

        // Both branches set the background and the text color, because a recycled row still
        // carries the style of whatever entry it showed before.
        if (item.isSelected) {
            holder.mBtnScreenDesc.setBackgroundResource(R.drawable.shape_skill_screen_bg_focus);
            holder.mBtnScreenDesc.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            holder.mBtnScreenDesc.setBackgroundResource(R.drawable.shape_skill_screen_bg_normal);
            holder.mBtnScreenDesc.setTextColor(getContext().getResources().getColor(R.color.selector_order_item_value_hint));
        }
        return convertView;
    }


    /**
     * Keeps the bound text view so getView avoids repeated lookups; ButterKnife.bind fills
     * mBtnScreenDesc from the row.
     */
    static class ViewHolder {

        @Bind(R.id.btn_screen_desc)
        TextView mBtnScreenDesc;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
