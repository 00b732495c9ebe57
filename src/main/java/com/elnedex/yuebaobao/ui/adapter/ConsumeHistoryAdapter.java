/*
 * Shows spending records in a RecyclerView, one row per CostListBean. The base adapter calls
 * createItemViewHolder to inflate the item layout and onBindViewHolder to fill it, and every row
 * uses view type 0. The bind step reads the type field set by setType to choose between the
 * diamond and the cash look. Rows already bound keep their old look until they are bound again, so
 * setType belongs before the data is shown.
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
import com.elnedex.yuebaobao.net.bean.resp.RespConsumeHistory;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.MoneyUtils;

import java.util.List;

public class ConsumeHistoryAdapter extends BaseRecyclerAdapter<RespConsumeHistory.CostListBean> {
    /**
     * Chooses the presentation. It starts at 0, so until setType(1) is called every row is shown
     * as cash spending.
     */
    private int type;

    public ConsumeHistoryAdapter(Context context, List<RespConsumeHistory.CostListBean> list) {
        super(context, list);
    }

    @Override
    protected int getViewType(int position) {
        return 0;
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, int type) {
        // The third argument is the row's view type, which is always 0; bindHistoryItem ignores
        // its own type parameter and branches on this.type.
        bindHistoryItem(((ViewHolder) holder), position, type);
    }

    private void bindHistoryItem(ViewHolder holder, int position, int type) {
        RespConsumeHistory.CostListBean item = getItem(position);
        // Type 1 lists diamond spending, everything else cash spending
        if (this.type == 1) {
            // TextUtils.equals tolerates a null costType, which simply falls through to the
            // generic label. Any unknown code also gets a label, so a recycled row never keeps the
            // previous row's text.
            if (TextUtils.equals("12", item.costType)) {
                holder.mTvType.setText("钻石礼物");
            } else if (TextUtils.equals("13", item.costType)) {
                holder.mTvType.setText("视频弹幕");
            } else if (TextUtils.equals("14", item.costType)) {
                holder.mTvType.setText("开启动态");
            } else if (TextUtils.equals("15", item.costType)) {
                holder.mTvType.setText("视频打赏");
            } else if (TextUtils.equals("16", item.costType)) {
                holder.mTvType.setText("聊天室弹幕");
            } else {
                holder.mTvType.setText("新支出");
            }
            // Diamond amounts are shown unformatted with a minus sign, so 50 becomes "-50", next
            // to the diamond icon; the cash branch passes the amount through
            // MoneyUtils.formatMoney instead.
            holder.mTvMoney.setText("-" + item.costRecharge);
            holder.mTvMoney.setImage(R.mipmap.icon_recharge_diamond_tag);
        } else {
            if (TextUtils.equals("1", item.costType)) {
                holder.mTvType.setText("订单支付");
            } else if (TextUtils.equals("2", item.costType)) {
                holder.mTvType.setText("红包");
            } else {
                holder.mTvType.setText("其他支出");
            }
            holder.mTvMoney.setText("-" + MoneyUtils.formatMoney(item.costRecharge));
        }
        // The colour is set on every bind, whichever branch ran.
        holder.mTvMoney.setTextColor(context.getResources().getColor(R.color.item_title_text_color));
        // The pattern gives month, day, hour and minute but no year.
        String dateString = DateUtils.formatDate(item.insdt, "MM-dd HH:mm");
        holder.mTvTime.setText(dateString);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = getInflater().inflate(R.layout.item_recharge, null, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected int[] getSpanSizes() {
        return new int[0];
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Views are bound once, when the holder is created; mTvMoney is an ImageTextView so the
     * diamond branch can attach an icon to the amount.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_type)
        TextView mTvType;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tv_money)
        ImageTextView mTvMoney;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
