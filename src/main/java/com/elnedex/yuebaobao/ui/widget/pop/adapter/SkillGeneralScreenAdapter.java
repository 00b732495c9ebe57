package com.elnedex.yuebaobao.ui.widget.pop.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.c.a.b.a.d_2;
import com.c.a.b.c_2;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.model.SkillScreenEntity;
import com.elnedex.yuebaobao.ui.adapter.BaseListAdapter;

import java.util.List;

public class SkillGeneralScreenAdapter extends BaseListAdapter<SkillScreenEntity> {

    private c_2 options = null;


    public SkillGeneralScreenAdapter(Context context, List<SkillScreenEntity> list) {
        super(context, list);
        options = new c_2.a_2().b(true).c(true).e(true).a(Bitmap.Config.RGB_565)
                .a(d_2.EXACTLY)
                .a();

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_skill_screen_desc, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SkillScreenEntity item = getItem(position);

        holder.mBtnScreenDesc.setText(item.desc);

        if (item.isSelected) {
            holder.mBtnScreenDesc.setBackgroundResource(R.drawable.shape_skill_screen_bg_focus);
            holder.mBtnScreenDesc.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            holder.mBtnScreenDesc.setBackgroundResource(R.drawable.shape_skill_screen_bg_normal);
            holder.mBtnScreenDesc.setTextColor(getContext().getResources().getColor(R.color.selector_order_item_value_hint));
        }
        return convertView;
    }


    static class ViewHolder {

        @Bind(R.id.btn_screen_desc)
        TextView mBtnScreenDesc;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
