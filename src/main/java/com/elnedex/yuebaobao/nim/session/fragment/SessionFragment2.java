/*
 * A one-to-one chat screen that shows the make-order button only when the loaded order has a
 * serviceId. Tapping the button posts an EventMsgMakeOrder on the default EventBus, where a
 * subscriber starts the order.
 */
package com.elnedex.yuebaobao.nim.session.fragment;

import android.text.TextUtils;
import android.view.View;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.eventbus.EventMsgMakeOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespEachotherOrder;

import org.greenrobot.eventbus.EventBus;

/**
 * The one-to-one chat. When the peer offers a skill (the order between the two has a serviceId),
 * the input bar offers to make an order, which the screen starts.
 */
public class SessionFragment2 extends BaseSessionFragment {

    private View makeOrder;

    @Override
    protected void initView(View view) {
        super.initView(view);
        makeOrder = view.findViewById(R.id.tv_msg_make_order);
        makeOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventMsgMakeOrder());
            }
        });
    }

    /** The order (or skill) between the two users, as the screen loaded it. */
    public void setOrder(RespEachotherOrder order) {
        // setOrder does nothing if initView has not yet found the button. A null order or an empty
        // serviceId hides the button.
        if (makeOrder != null) {
            makeOrder.setVisibility(order != null && !TextUtils.isEmpty(order.serviceId) ? View.VISIBLE : View.GONE);
        }
    }
}
