/*
 * Shows a list of score income records. Each row is inflated from the item_recharge layout and
 * wrapped in ViewHolder. bindItem then fills it with a label chosen from the record's incomeType,
 * the timestamp formatted as month-day hour:minute, and the score prefixed with a plus sign. Every
 * position reports view type 0 and no extra types are declared, so only one holder kind is ever
 * created.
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
import com.elnedex.yuebaobao.net.bean.resp.RespScoreIncomeList;
import com.elnedex.yuebaobao.util.DateUtils;

import java.util.List;

public class GetIntergralAdapter extends BaseRecyclerAdapter<RespScoreIncomeList.ScoreIncomeListBean> {

    public GetIntergralAdapter(Context context, List<RespScoreIncomeList.ScoreIncomeListBean> list) {
        super(context, list);
    }

    @Override
    protected int getItemType(int position) {
        return 0;
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType) {
        bindItem((ViewHolder) holder, position, viewType);
    }

    private void bindItem(ViewHolder holder, int position, int viewType) {
        RespScoreIncomeList.ScoreIncomeListBean bean = getItem(position);
        // A String switch compares with equals, so a null incomeType throws NullPointerException
        // here. Any code not listed, such as "T0005", falls to the default "未知获取" label.
        switch (bean.incomeType) {
            case "1":
                holder.mTvType.setText("签到");
                break;
            case "T0001":
                holder.mTvType.setText("完善个人资料");
                break;
            case "T0002":
                holder.mTvType.setText("绑定手机号");
                break;
            case "T0003":
                holder.mTvType.setText("身份认证");
                break;
            case "T0004":
                holder.mTvType.setText("绑定支付宝");
                break;
            default:
                holder.mTvType.setText("未知获取");
                break;
        }
        // With the pattern "MM-dd HH:mm" the year and seconds are dropped, giving text such as
        // "03-07 14:05".
        holder.mTvTime.setText(DateUtils.format(bean.timestamp, "MM-dd HH:mm"));
        // A score of 5 is shown as "+5积分".
        holder.mTvMoney.setText("+" + bean.score + "积分");
    }

    @Override
    protected int[] getExtraTypes() {
        return new int[0];
    }

    @Override
    protected RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with no parent, so the inflater does not apply the root's XML
        // layout parameters.
        View view = getInflater().inflate(R.layout.item_recharge, null, false);
        return new ViewHolder(view);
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
