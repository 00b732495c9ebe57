/*
 * Lists score spending records as RecyclerView rows, with one view type and no header types.
 * onCreateItemViewHolder inflates item_recharge into a ViewHolder. bindData fills it from the
 * RespScoreCostList.ScoreCostListBean at the position with a type label, a formatted time and the
 * score shown as a negative amount.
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
import com.elnedex.yuebaobao.net.bean.resp.RespScoreCostList;
import com.elnedex.yuebaobao.util.DateUtils;

import java.util.List;

public class UseIntergralAdapter extends BaseRecyclerAdapter<RespScoreCostList.ScoreCostListBean> {

    public UseIntergralAdapter(Context context, List<RespScoreCostList.ScoreCostListBean> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemType(int position) {
        return 0;
    }

    @Override
    protected void bindData(RecyclerView.ViewHolder holder, int position, int type) {
        // The cast holds because onCreateItemViewHolder only creates this class's ViewHolder.
        bindData((ViewHolder) holder, position, type);
    }

    private void bindData(ViewHolder holder, int position, int type) {
        RespScoreCostList.ScoreCostListBean item = getItem(position);

        // Only costType "1" has a label. Any other value clears the text, so a recycled row shows
        // no stale label. costType must not be null, because a switch on a null String throws
        // NullPointerException.
        switch (item.costType) {
            case "1"://积分礼物
                holder.mTvType.setText("积分礼物");
                break;
            default://未知类型
                holder.mTvType.setText("");
                break;

        }

        // The timestamp is formatted with the pattern MM-dd HH:mm, without year or seconds.
        String date = DateUtils.formatTime(item.timestamp, "MM-dd HH:mm");
        holder.mTvTime.setText(date);

        // The score is shown with a minus sign in front; for example, a score of 20 appears as
        // "-20".
        holder.mTvMoney.setText("-" + item.score);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int type) {
        View view = getInflater().inflate(R.layout.item_recharge, null, false);
        return new ViewHolder(view);
    }

    @Override
    protected int[] getHeaderTypes() {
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
