/*
 * Lists recharge amount choices as ListView rows, one per RechargeListEntity. getView reuses a
 * recycled row and the ButterKnife-bound holder kept in its tag. It then writes the price, a bonus
 * line and the selected or unselected styling from the entity. Selection is only read here, from
 * each entity's isSelect flag.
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

import java.util.List;

/**
 * 充值金额列表
 */
public class RechargeListAdapter extends BaseListAdapter<RespRechargeList.RechargeListEntity> {

    public RechargeListAdapter(Context context, List<RespRechargeList.RechargeListEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // A row is inflated and bound only once. Later calls get the holder back from the tag, so
        // the tag always holds a ViewHolder.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_recharge_list, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        RespRechargeList.RechargeListEntity item = getItem(position);
        // Integer division by 100 drops any remainder, so a rechargeMoney of 5050 shows ¥50.
        vh.mTvRechargeMoney.setText("¥" + String.valueOf(item.rechargeMoney / 100));
        // The bonus is ownMoney minus rechargeMoney, divided by 100 and truncated toward zero. For
        // example, 11000 and 10000 give 10, shown as 赠送10元.
        int sendMoney = (item.ownMoney - item.rechargeMoney) / 100;
        vh.mTvSendMoney.setText("赠送" + String.valueOf(sendMoney) + "元");
        // The bonus line is hidden when the result is below 1. A difference of 99 gives 0, and a
        // negative difference gives 0 or less. Both branches set visibility because a recycled row
        // keeps its previous state.
        if (sendMoney < 1) {
            vh.mTvSendMoney.setVisibility(View.GONE);
        } else {
            vh.mTvSendMoney.setVisibility(View.VISIBLE);
        }
        // The background and bonus colour are set in both branches, so a reused row never keeps
        // another item's selection look.
        if (item.isSelect) {// 选中
            vh.mLayoutRechargeItem.setBackgroundResource(R.drawable.shape_balance_edit_selected);
            vh.mTvSendMoney.setTextColor(getContext().getResources().getColor(R.color.app_theme_color));
        } else {
            vh.mLayoutRechargeItem.setBackgroundResource(R.drawable.shape_balance_edit);
            vh.mTvSendMoney.setTextColor(getContext().getResources().getColor(R.color.item_content_text_color));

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
