/*
 * Fills a RecyclerView list of send orders with one row layout, turning each order's codes into
 * visible text and states. bindOrder maps the sex code to a label, shows or hides the note and its
 * divider, and chooses between action buttons and a status text from orderState. Comma-separated
 * tag names become label views that are rebuilt on every bind. Stop and complete clicks are logged
 * through EventTracker and passed to an OnOrderActionListener set through setListener; with no
 * listener set, a click does nothing.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespSendOrdersList;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.MoneyUtils;

import java.util.List;

public class SendOrdersAdapter extends BaseRecyclerAdapter<RespSendOrdersList.ChatRoomOrderListEntity> {

    public SendOrdersAdapter(Context context, List<RespSendOrdersList.ChatRoomOrderListEntity> listData) {
        super(context, listData);
    }

    @Override
    protected int[] getIgnoredViewIds() {
        // An empty array: no view ids are excluded by the base adapter.
        return new int[0];
    }

    @Override
    protected int getViewType(int position) {
        // Every row uses the same type, so viewType is always 0 here and in
        // onCreateItemViewHolder.
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        // Every row, whatever its type, is inflated from item_send_orders.
        View view = getInflater().inflate(R.layout.item_send_orders, null, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, int viewType) {
        bindOrder((ViewHolder) viewHolder, position);
    }

    private void bindOrder(ViewHolder holder, final int position) {
        // Both click listeners below capture this order and the position final, so a click reports
        // the item that was bound at that moment.
        final RespSendOrdersList.ChatRoomOrderListEntity order = getItem(position);

        holder.mTvTime.setText(DateUtils.formatTime(order.insdt));

        holder.mTvSendOrderCategory.setText(order.serviceName);
        // 0-全部；1-帅哥；2-美女
        String sex = "全部";
        // TextUtils.equals tolerates null, so a null, empty or unknown code keeps the default
        // label; "1" and "2" choose the two other labels.
        if (TextUtils.equals(order.sex, "1")) sex = "帅哥";
        else if (TextUtils.equals(order.sex, "2")) sex = "美女";
        holder.mTvSendOrderSex.setText(sex);
        // The note and its divider are shown or hidden together; the else branch also clears the
        // text so a recycled row does not keep an earlier note.
        if (!TextUtils.isEmpty(order.description)) {
            holder.mTvDescription.setText("备注：" + order.description);
            holder.mTvDescription.setVisibility(View.VISIBLE);
            holder.mVDivider.setVisibility(View.VISIBLE);
        } else {
            holder.mTvDescription.setText("");
            holder.mTvDescription.setVisibility(View.GONE);
            holder.mVDivider.setVisibility(View.GONE);
        }

        // Only state "1" shows the stop and complete buttons; "2" shows a success status and every
        // other value, null included, shows the stopped status.
        if (TextUtils.equals(order.orderState, "1")) {
            holder.mLayoutAction.setVisibility(View.VISIBLE);
            holder.mTvSendOrderState.setVisibility(View.GONE);
            // Listeners are set again on each bind so they hold the current position and order;
            // the listener field is read at click time, so setListener may be called after rows
            // are bound.
            holder.mTvSendOrderPause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        EventTracker.onEvent(context, "SendOrder_OrderList_Stop_Click");
                        listener.onStop(position, order);
                    }

                }
            });
            holder.mTvSendOrderSuccess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        EventTracker.onEvent(context, "SendOrder_OrderList_Complete_Click");
                        listener.onComplete(position, order);
                    }
                }
            });
        } else {
            // The action layout is hidden rather than emptied, so the listeners from an earlier
            // bind stay attached but cannot be reached.
            holder.mLayoutAction.setVisibility(View.GONE);
            holder.mTvSendOrderState.setVisibility(View.VISIBLE);
            if (TextUtils.equals(order.orderState, "2")) {
                holder.mTvSendOrderState.setText("派单成功");
                holder.mTvSendOrderState.setTextColor(context.getResources().getColor(R.color.white));

                holder.mTvDescription.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                holder.mTvSendOrderState.setText("停止派单");
            }
        }

        //技能标签
        if (!TextUtils.isEmpty(order.serviceTagName)) {
            // Old labels are removed first because a recycled row still holds the label views
            // added for its previous order.
            holder.mLlLabel.removeAllViews();
            holder.mLayoutSendOrdersLabel.setVisibility(View.VISIBLE);
            // A tag string such as "a,b" yields two labels, "a" and "b", each created by
            // MoneyUtils.createLabelView in white on the white-outline background.
            String[] split = order.serviceTagName.split(",");
            for(String label : split) {
                TextView labelView = MoneyUtils.createLabelView(context, true, label);
                labelView.setTextColor(context.getResources().getColor(R.color.white));
                labelView.setBackgroundResource(R.drawable.shape_skilllabel_white);
                holder.mLlLabel.addView(labelView);
            }
        } else {
            holder.mLayoutSendOrdersLabel.setVisibility(View.GONE);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_time)              TextView mTvTime;
        @Bind(R.id.tv_send_order_category) TextView mTvSendOrderCategory;
        @Bind(R.id.tv_send_order_sex)      TextView mTvSendOrderSex;
        @Bind(R.id.tv_description)         TextView mTvDescription;
        @Bind(R.id.tv_send_order_pause)     TextView mTvSendOrderPause;
        @Bind(R.id.tv_send_order_state)     TextView mTvSendOrderState;
        @Bind(R.id.tv_send_order_success)   TextView mTvSendOrderSuccess;
        @Bind(R.id.v_divider)              View mVDivider;
        @Bind(R.id.layout_send_order_action) View mLayoutAction;
        @Bind(R.id.ll_label)               LinearLayout mLlLabel;
        @Bind(R.id.layout_send_orders_label) RelativeLayout mLayoutSendOrdersLabel;

        ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }

    /**
     * Null until setListener is called; the click handlers check it before logging or forwarding.
     */
    private OnOrderActionListener listener;

    /**
     * Both callbacks get the adapter position and the order entity captured when the row was
     * bound.
     */
    public interface OnOrderActionListener {
        void onStop(int position, RespSendOrdersList.ChatRoomOrderListEntity chatRoomOrderListEntity);
        void onComplete(int position, RespSendOrdersList.ChatRoomOrderListEntity chatRoomOrderListEntity);
    }

    public void setListener(OnOrderActionListener listener) {
        this.listener = listener;
    }
}
