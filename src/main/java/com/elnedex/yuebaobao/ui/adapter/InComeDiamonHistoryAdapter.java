/*
 * Lists diamond income records in a RecyclerView with one row layout and one view type. Each bind
 * reads the record at its position, turns its type code into a label and formats its insert time.
 * It then shows the income with a plus sign beside a diamond icon.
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
import com.elnedex.yuebaobao.net.bean.resp.RespIncomeDiamondHistory;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.util.DateUtils;

import java.util.List;

public class InComeDiamonHistoryAdapter extends BaseRecyclerAdapter<RespIncomeDiamondHistory.IncomeListBean> {

    public InComeDiamonHistoryAdapter(Context context, List<RespIncomeDiamondHistory.IncomeListBean> items) {
        super(context, items);
    }

    @Override
    protected int getItemType(int itemPosition) {
        // Every row reports the same view type, so only one kind of holder is created.
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup viewGroup, int viewType) {
        View itemView = getInflater().inflate(R.layout.item_recharge, null, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position, int itemViewType) {
        // The cast holds because onCreateItemHolder only returns this class's ViewHolder.
        bindDiamonIncome((ViewHolder)holder,position,itemViewType);
    }

    private void bindDiamonIncome(ViewHolder holder, int position, int itemViewType) {
        RespIncomeDiamondHistory.IncomeListBean bean = getItem(position);
        
        // Maps the record's string type code to the label text; the codes are matched with
        // String.equals, so they must match exactly.
        switch (bean.type) {
            case "12":
                holder.mTvType.setText("钻石礼物");
                break;
            case "14":
                holder.mTvType.setText("开启动态");
                break;
            case "15":
                holder.mTvType.setText("视频打赏");
                break;
        }
        // The pattern keeps month, day, hour and minute and drops the year and seconds.
        String time = DateUtils.formatDate(bean.insdt, "MM-dd HH:mm");
        holder.mTvTime.setText(time);
        // The raw income value is shown unformatted after a plus sign, e.g. 30 becomes +30.
        holder.mTvMoney.setText("+" + bean.income);
        holder.mTvMoney.setImage(R.mipmap.ic_income_diamon_icon);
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
        ImageTextView mTvMoney;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
