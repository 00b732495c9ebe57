/*
 * Fills a list of professions, where each row shows an entity's name and shows the check mark only
 * when that entity is selected. getView reuses a recycled row by reading its ViewHolder back from
 * the view tag. Because of this, inflation and the view lookup in the holder's constructor run
 * only for new rows.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.model.ProfessionEntity;

import java.util.List;

public class SelectProfessionAdapter extends BaseListAdapter<ProfessionEntity> {


    public SelectProfessionAdapter(Context context, List<ProfessionEntity> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // With a null parent, the layout root's own layout parameters are not applied. The
            // holder is kept as the tag so that later passes over this view skip the lookup.
            convertView = getInflater().inflate(R.layout.item_profession, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ProfessionEntity entity = getItem(position);
        holder.mTvProfession.setText(entity.name);
        // Both branches set visibility because a recycled row may still show the mark from the
        // entity it held before.
        if (entity.isSelect) {
            holder.mIvProfessionSelect.setVisibility(View.VISIBLE);
        } else {
            holder.mIvProfessionSelect.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * The constructor binds both annotated fields from the given row, so they are set as soon as a
     * holder exists.
     */
    static class ViewHolder {
        @Bind(R.id.tv_profession)
        TextView mTvProfession;
        @Bind(R.id.iv_profession_select)
        ImageView mIvProfessionSelect;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
