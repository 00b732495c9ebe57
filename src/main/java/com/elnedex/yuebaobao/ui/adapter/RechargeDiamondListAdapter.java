/*
 * Adapts a list of recharge options for an AdapterView, showing each option's amount, its price in
 * yuan and whether it is the selected one. getView reuses a row view together with the ViewHolder
 * kept as that view's tag, then fills both from the item at the given position.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespRechargeList;
import com.elnedex.yuebaobao.util.MoneyUtils;

import java.util.List;

public class RechargeDiamondListAdapter extends BaseListAdapter<RespRechargeList.RechargeListEntity> {
    public RechargeDiamondListAdapter(Context context, List<RespRechargeList.RechargeListEntity> dataList) {
        super(context, dataList);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its holder stored as the tag only when no view is passed in to
        // reuse. Otherwise the tag set here is read back, so every convertView passed in must have
        // been created by this method.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_recharge_diamond_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RespRechargeList.RechargeListEntity rechargeListEntity = getItem(position);
        holder.mTvRechargeMoney.setText(String.valueOf(rechargeListEntity.ownMoney));
        holder.mTvSendMoney.setText("¥" + MoneyUtils.formatMoney(rechargeListEntity.rechargeMoney));
        // Both branches set a background because a reused row may still carry the selected
        // background from another position.
        if (rechargeListEntity.isSelect) {
            holder.mLayoutRechargeItem.setBackgroundResource(R.drawable.shape_balance_edit_selected);
        } else {
            holder.mLayoutRechargeItem.setBackgroundResource(R.drawable.shape_balance_edit);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_recharge_money)
        TextView mTvRechargeMoney;
        @Bind(R.id.tv_send_money)
        TextView mTvSendMoney;
        @Bind(R.id.layout_recharge_item)
        LinearLayout mLayoutRechargeItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
