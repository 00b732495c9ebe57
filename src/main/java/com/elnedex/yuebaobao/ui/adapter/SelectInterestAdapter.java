/*
 * Lists InterestEntity items as text rows whose selected state follows each item's isSelect flag.
 * Row views and their ViewHolders are reused through the view tag.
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

public class SelectInterestAdapter extends BaseListAdapter<InterestEntity> {

    public SelectInterestAdapter(Context context, List<InterestEntity> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A view is inflated only when none is offered for reuse. The holder travels in the tag,
        // so reused views skip the id lookups.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_interest, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        InterestEntity entity = getItem(position);
        holder.mTvProfession.setText(entity.name);
        // Both branches set the state, because a reused view may still be selected from an earlier
        // item.
        if (entity.isSelect) {
            holder.mTvProfession.setSelected(true);
        } else {
            holder.mTvProfession.setSelected(false);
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
