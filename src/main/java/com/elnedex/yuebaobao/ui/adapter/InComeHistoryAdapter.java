/*
 * Lists money income records in a RecyclerView with one row layout and a single view type. Binding
 * maps the record's type code to a label and formats the insert time without the year. The amount
 * is formatted by MoneyUtils and given a leading plus sign.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespIncomeHistory;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.MoneyUtils;

import java.util.List;

public class InComeHistoryAdapter extends BaseRecyclerAdapter<RespIncomeHistory.IncomeListBean> {

    public InComeHistoryAdapter(Context context, List<RespIncomeHistory.IncomeListBean> items) {
        super(context, items);
    }

    @Override
    protected int getItemType(int itemPosition) {
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup viewGroup, int viewType) {
        // Uses the same item_recharge layout as the diamond income list, so both holders bind the
        // same view ids.
        View itemView = getInflater().inflate(R.layout.item_recharge, null, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position, int itemViewType) {
        bindIncome((ViewHolder)holder,position,itemViewType);
    }


    private void bindIncome(ViewHolder holder, int position, int itemViewType) {
        RespIncomeHistory.IncomeListBean bean = getItem(position);
        
        // Code 1 and code 2 get their own labels, and every other code falls to the default
        // other-income label, so each row sets a label.
        switch (bean.type) {
            case "1":
                holder.mTvType.setText("订单");
                break;
            case "2":
                holder.mTvType.setText("红包");
                break;
            default:
                holder.mTvType.setText("其他收入");
                break;
        }
        String time = DateUtils.formatDate(bean.insdt, "MM-dd HH:mm");
        holder.mTvTime.setText(time);
        // Unlike the diamond list, the amount passes through MoneyUtils.formatMoney before the
        // plus sign is added, e.g. a formatted 12.50 shows as +12.50.
        holder.mTvMoney.setText("+" + MoneyUtils.formatMoney(bean.income));
    }

    @Override
    protected int[] getFooterTypes() {
        // An empty array reports no footer view types to the base adapter.
        return new int[0];
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_type)
        TextView mTvType;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tv_money)
        TextView mTvMoney;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
