/*
 * Lists weekdays for choosing repeat days, each row showing the weekDay text and a checkbox icon
 * that reflects the entity's isSelect flag. getView uses the item_profession row layout with
 * SelectProfessionAdapter's holder, stored in the row tag and reused when the list recycles the
 * row. Nothing here changes the selection flag; it is only read.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.model.RepetitionWeekEntity;

import java.util.List;

public class RepetitionDateAdatper extends BaseListAdapter<RepetitionWeekEntity> {

    public RepetitionDateAdatper(Context context, List<RepetitionWeekEntity> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder type is SelectProfessionAdapter.ViewHolder, matching the item_profession
        // layout. The tag is always set to that type, so the cast on reuse holds.
        SelectProfessionAdapter.ViewHolder vh = null;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_profession, null);
            vh = new SelectProfessionAdapter.ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (SelectProfessionAdapter.ViewHolder) convertView.getTag();
        }
        RepetitionWeekEntity repetitionWeekEntity = getItem(position);
        vh.mTvProfession.setText(repetitionWeekEntity.weekDay);
        // The icon is made visible on every bind, so it shows whatever state the inflated or
        // recycled row had.
        vh.mIvProfessionSelect.setVisibility(View.VISIBLE);
        // The checked and unchecked icons are both written, so a reused row reflects only its
        // current entity.
        if (repetitionWeekEntity.isSelect) {
            vh.mIvProfessionSelect.setImageResource(R.mipmap.icon_check_box_checked);
        } else {
            vh.mIvProfessionSelect.setImageResource(R.mipmap.icon_check_box_normal);
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_profession)
        TextView mTvProfession;
        @Bind(R.id.iv_profession_select)
        ImageView mIvProfessionSelect;
    }
}
