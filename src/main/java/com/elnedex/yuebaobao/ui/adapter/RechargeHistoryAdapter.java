/*
 * Lists balance recharge records in a RecyclerView, in one of two units chosen by historyType. All
 * rows use one view type and the item_recharge layout. bindHistoryItem labels each record by its
 * rechargeSource code, formats the amount for the chosen unit and shows the time. setHistoryType
 * should be called before rows are bound, since binding reads the field each time and nothing here
 * refreshes rows already shown.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespRechargeHistory;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.MoneyUtils;

import java.util.List;

public class RechargeHistoryAdapter extends BaseRecyclerAdapter<RespRechargeHistory.RechargeListBean> {

    /**
     * 1 selects the diamond history; any other value, including the default 0, selects the yuan
     * history.
     */
    private int historyType;

    public RechargeHistoryAdapter(Context context, List<RespRechargeHistory.RechargeListBean> dataList) {
        super(context, dataList);
    }

    public void setHistoryType(int historyType) {
        this.historyType = historyType;
    }

    @Override
    protected int[] getFixedViewTypes() {
        return new int[0];
    }

    /**
     * Every record uses view type 0, matching the single layout created in createItemViewHolder.
     */
    @Override
    protected int getItemType(int position) {
        return 0;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, int viewType) {
        bindHistoryItem((ViewHolder) holder, position, viewType);
    }

    private void bindHistoryItem(ViewHolder holder, int position, int viewType) {
        RespRechargeHistory.RechargeListBean rechargeListBean = getItem(position);
        // Diamond sources are 11, 12 and 13. The amount is ownMoney as String.valueOf renders it,
        // prefixed with +, and the diamond icon is set on the money view.
        if (historyType == 1) {// 钻石
            String rechargeSource = rechargeListBean.rechargeSource;
            if (TextUtils.equals(rechargeSource, "11")) {
                holder.mTvType.setText("充值");
            } else if (TextUtils.equals(rechargeSource, "12")) {
                holder.mTvType.setText("订单退款");
            } else if (TextUtils.equals(rechargeSource, "13")) {
                holder.mTvType.setText("宝宝币兑换");
            }
            holder.mTvMoney.setText("+" + String.valueOf(rechargeListBean.ownMoney));
            holder.mTvMoney.setImage(R.mipmap.icon_recharge_diamond_tag);
        } else {//元
            String rechargeSource = rechargeListBean.rechargeSource;
            // 来源 ：（1-充值， 2-订单退款, 3-收入转入）
            if (TextUtils.equals(rechargeSource, "1")) {
                holder.mTvType.setText("充值");
            } else if (TextUtils.equals(rechargeSource, "2")) {
                holder.mTvType.setText("订单退款");
            } else if (TextUtils.equals(rechargeSource, "3")) {
                holder.mTvType.setText("收入转入");
            }
            // Yuan amounts go through MoneyUtils.formatMoney instead, and no image is set on
            // mTvMoney in this branch.
            holder.mTvMoney.setText("+" + MoneyUtils.formatMoney(rechargeListBean.ownMoney));
        }
        // Both units share the time line, in month-day hour:minute form.
        String timeStr = DateUtils.formatTime(rechargeListBean.rechargeTime, "MM-dd HH:mm");
        holder.mTvTime.setText(timeStr);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            default:
                // The parent with attachToRoot false keeps the row's layout params and returns it
                // unattached, as the RecyclerView requires.
                View view = getInflater().inflate(R.layout.item_recharge, parent, false);
                return new ViewHolder(view);
        }
    }

    /**
     * Holder for item_recharge. Its three fields are filled by ButterKnife.bind in the constructor
     * through the matching ViewBinder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_type)
        TextView mTvType;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tv_money)
        ImageTextView mTvMoney;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
