/*
 * Renders account transaction records (StatBean) as rows of title, time and signed amount. The
 * time text is getDatePart of the bean's name. The amount text is a sign followed by getDatePart
 * of formatPrice of the bean's tag. The bean's count picks a fixed title and a sign: counts 8, 2,
 * 6, 5 and 1 show "+", and counts 4, 7 and 3 show "-". setRecords replaces the list and refreshes
 * the view.
 */
package com.brarovia.smokefire.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.model.StatBean;
import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.util.UiUtils;

import java.util.List;

public final class TransactionAdapter extends BaseAdapter {

    private Context context;

    private List records;

    /**
     * Constructor
     *
     */
    public TransactionAdapter(Context context, List records) {
        this.context = context;
        this.records = records;
    }

    /**
     * Setter - set records
     *
     */
    public void setRecords(List records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int i) {
        // An out-of-range index returns null instead of throwing.
        return (i >= 0 && i < records.size()) ? records.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        TransactionViewHolder viewHolder;
        StatBean bean = (StatBean) getItem(i);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_transaction_record, null);

            viewHolder = new TransactionViewHolder();
            viewHolder.titleText = (TextView) view.findViewById(R.id.item_transaction_title);
            viewHolder.timeText = (TextView) view.findViewById(R.id.item_transaction_time);
            viewHolder.amountText = (TextView) view.findViewById(R.id.item_transaction_amount);

            view.setTag(viewHolder);
        }else {
            viewHolder = (TransactionViewHolder) view.getTag();
        }
        // The time is set on every bind, before the count is checked.
        viewHolder.timeText.setText(SmokeFireUtils.getDatePart(bean.getName()));
        // Only counts 1 to 8 match a case. Any other count sets neither the title nor the amount.
        switch (bean.getCount()) {
            // 充值
            case 8:
                viewHolder.titleText.setText("充值");
                viewHolder.amountText.setText("+" + SmokeFireUtils.getDatePart(UiUtils.formatPrice(bean.getTag())));
                break;
            // 提现
            case 4:
                viewHolder.titleText.setText("提现");
                viewHolder.amountText.setText("-" + SmokeFireUtils.getDatePart(UiUtils.formatPrice(bean.getTag())));
                break;
            // 抽奖
            case 2:
            // Counts 2 and 6 share one title and the "+" sign.
            case 6:
                viewHolder.titleText.setText("抽奖");
                viewHolder.amountText.setText("+" + SmokeFireUtils.getDatePart(UiUtils.formatPrice(bean.getTag())));
                break;
            // 报名费用
            case 7:
                viewHolder.titleText.setText("报名费用");
                viewHolder.amountText.setText("-" + SmokeFireUtils.getDatePart(UiUtils.formatPrice(bean.getTag())));
                break;
            // 报名返现
            case 5:
                viewHolder.titleText.setText("报名返现");
                viewHolder.amountText.setText("+" + SmokeFireUtils.getDatePart(UiUtils.formatPrice(bean.getTag())));
                break;
            // 聚会服务费
            case 3:
                viewHolder.titleText.setText("聚会服务费");
                viewHolder.amountText.setText("-" + SmokeFireUtils.getDatePart(UiUtils.formatPrice(bean.getTag())));
                break;
            // 聚会收入
            case 1:
                viewHolder.titleText.setText("聚会收入");
                viewHolder.amountText.setText("+" + SmokeFireUtils.getDatePart(UiUtils.formatPrice(bean.getTag())));
                break;
        }
        return view;
    }
}
