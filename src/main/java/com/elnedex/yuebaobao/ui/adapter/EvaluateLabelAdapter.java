/*
 * Lists evaluation labels as text items whose selected state follows each entity's isSelect flag,
 * reusing rows through a holder kept in the view's tag.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.model.InterestEntity;

import java.util.List;

/**
 * 描述：服务评价标签适配器 <br/>
 * 包名：com.elnedex.yuebaobao.ui.adapter <br/>
 */
public class EvaluateLabelAdapter extends BaseListAdapter<InterestEntity> {


    public EvaluateLabelAdapter(Context context, List<InterestEntity> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when there is no view to reuse; its holder goes into the tag,
        // so a reused row skips the id lookup.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_evaluate_label, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        InterestEntity item = getItem(position);
        viewHolder.mTvProfession.setText(item.name);

        // Both branches set the selected state, so a recycled row never keeps the previous label's
        // selection.
        if (item.isSelect) {
            viewHolder.mTvProfession.setSelected(true);
        } else {
            viewHolder.mTvProfession.setSelected(false);
        }


        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_profession)
        TextView mTvProfession;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
