/*
 * Lists cancellation reasons as CancelOrderEntity rows through BaseListAdapter. getView inflates a
 * fresh item_cancel_order view on each call and binds it through a new ViewHolder. It then sets
 * the reason name, shows the marker only on selected entries and hides the divider on the last
 * row.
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
import com.elnedex.yuebaobao.model.CancelOrderEntity;

import java.util.List;

public class CancelOrderListAdapter extends BaseListAdapter<CancelOrderEntity> {

    public CancelOrderListAdapter(Context context, List<CancelOrderEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = getInflater().inflate(R.layout.item_cancel_order, null);
        ViewHolder holder = new ViewHolder(itemView);

        final CancelOrderEntity cancelOrderEntity = getItem(position);
        holder.mTvProfession.setText(cancelOrderEntity.reasonName);

        // isSelect is read for each entry, so several rows show the marker if more than one entry
        // is flagged.
        if (cancelOrderEntity.isSelect) {
            holder.mIvProfessionSelect.setVisibility(View.VISIBLE);
        } else {
            holder.mIvProfessionSelect.setVisibility(View.GONE);
        }
        // Only the last row loses its divider: with three reasons, positions 0 and 1 show it and
        // position 2 does not.
        if (position == getCount() - 1) {
            holder.mVDivider.setVisibility(View.GONE);
        } else {
            holder.mVDivider.setVisibility(View.VISIBLE);
        }
        return itemView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_profession)
        TextView mTvProfession;
        @Bind(R.id.iv_profession_select)
        ImageView mIvProfessionSelect;// 选中标识
        @Bind(R.id.v_divider)
        View mVDivider;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
