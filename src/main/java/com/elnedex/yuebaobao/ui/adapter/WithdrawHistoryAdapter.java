/*
 * Lists withdrawal history records using one row layout, where each record's type chooses the
 * label and which of the cash and diamond amounts appear. Every position maps to view type 0, so
 * createItemViewHolder always inflates the same row and onBindViewHolder casts to the one holder
 * class. The bind step sets both layouts' visibility on every branch because holders are reused,
 * then writes the formatted insert time.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespWithdrawHistory;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.MoneyUtils;

import java.util.List;

public class WithdrawHistoryAdapter extends BaseRecyclerAdapter<RespWithdrawHistory.DrawcashListBean> {

    public WithdrawHistoryAdapter(Context context, List<RespWithdrawHistory.DrawcashListBean> data) {
        super(context, data);
    }

    @Override
    protected int getViewType(int position) {
        // Every position returns 0, so the holder cast in onBindViewHolder always matches the
        // created holder.
        return 0;
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType) {
        bindWithdrawViewHolder((ViewHolder) holder, position, viewType);
    }

    private void bindWithdrawViewHolder(ViewHolder holder, int position, int viewType) {
        RespWithdrawHistory.DrawcashListBean record = getItem(position);
        if (record.type == 1) {
            holder.mTvType.setText("提现");
            // When neither drawCash nor drawDiamond is positive, the record falls back to cash:
            // for drawCash 0, drawDiamond 0 and cash 500 the diamond layout hides and the cash
            // layout shows "-" followed by formatMoney(500); cash of 0 or less hides both.
            if (record.drawCash <= 0 && record.drawDiamond <= 0) {
                holder.mLayoutWithdrawDiamond.setVisibility(View.GONE);
                if (record.cash > 0) {
                    holder.mLayoutWithdrawCash.setVisibility(View.VISIBLE);
                    holder.mTvWithdrawCash.setText("-" + MoneyUtils.formatMoney(record.cash));
                } else {
                    holder.mLayoutWithdrawCash.setVisibility(View.GONE);
                }
            } else {
                if (record.drawCash > 0) {
                    holder.mLayoutWithdrawCash.setVisibility(View.VISIBLE);
                } else {
                    holder.mLayoutWithdrawCash.setVisibility(View.GONE);
                }
                if (record.drawDiamond > 0) {
                    holder.mLayoutWithdrawDiamond.setVisibility(View.VISIBLE);
                } else {
                    holder.mLayoutWithdrawDiamond.setVisibility(View.GONE);
                }
                // Both amount texts are written even when their layout is hidden, so drawCash 300
                // with drawDiamond 0 shows only the cash layout while the hidden diamond text
                // holds "-0".
                holder.mTvWithdrawCash.setText("-" + MoneyUtils.formatMoney(record.drawCash));
                holder.mTvWithdrawDiamond.setText("-" + record.drawDiamond);
            }
        } else if (record.type == 2) {
            holder.mTvType.setText("转入余额");
            holder.mLayoutWithdrawCash.setVisibility(View.VISIBLE);
            holder.mLayoutWithdrawDiamond.setVisibility(View.GONE);
            // For drawCash 0 and cash 200 the text is built from 200; any nonzero drawCash,
            // negative included, is used instead.
            int displayCash = record.drawCash == 0 ? record.cash : record.drawCash;   // drawCash 为 0 时显示 cash
            holder.mTvWithdrawCash.setText("-" + MoneyUtils.formatMoney(displayCash));
        } else if (record.type == 12) {
            holder.mTvType.setText("兑换钻石");
            holder.mLayoutWithdrawCash.setVisibility(View.GONE);
            holder.mLayoutWithdrawDiamond.setVisibility(View.VISIBLE);
            holder.mTvWithdrawDiamond.setText("-" + record.drawDiamond);
        } else {
            holder.mTvType.setText("其他");
            holder.mLayoutWithdrawCash.setVisibility(View.GONE);
            holder.mLayoutWithdrawDiamond.setVisibility(View.GONE);
        }
        // The time is written after the type branches, so every record shows it whatever its type.
        String time = DateUtils.formatTime(record.insdt, "yyyy-MM-dd HH:mm");
        holder.mTvTime.setText(time);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.item_withdraw_record, null, false);
        return new ViewHolder(view);
    }

    @Override
    protected int[] getFooterTypes() {
        return new int[0];
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_type)
        TextView mTvType;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tv_withdraw_diamond)
        TextView mTvWithdrawDiamond;
        @Bind(R.id.layout_withdraw_diamond)
        RelativeLayout mLayoutWithdrawDiamond;
        @Bind(R.id.tv_withdraw_cash)
        TextView mTvWithdrawCash;
        @Bind(R.id.layout_withdraw_cash)
        RelativeLayout mLayoutWithdrawCash;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
