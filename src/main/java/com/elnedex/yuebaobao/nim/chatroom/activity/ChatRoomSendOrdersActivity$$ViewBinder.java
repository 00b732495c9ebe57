/*
 * Binds the send-orders screen's seven views into the activity's fields and routes taps on three
 * of them to onViewClicked. bind looks each id up with ButterKnife's required lookup and casts it
 * to the field's type. For the back button and both tab labels, it also installs a
 * DebouncingOnClickListener that forwards the click. unbind nulls the seven fields.
 */
package com.elnedex.yuebaobao.nim.chatroom.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class ChatRoomSendOrdersActivity$$ViewBinder<T extends ChatRoomSendOrdersActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is what the finder uses when reporting this id, and it names both
        // the field and the click method that need the view.
        view = finder.findRequiredView(source, R.id.iv_back_new, "field 'mIvBackNew' and method 'onViewClicked'");
        target.mIvBackNew = finder.castView(view, R.id.iv_back_new, "field 'mIvBackNew'");
        // DebouncingOnClickListener drops a click that follows another too quickly, so a double
        // tap does not run onViewClicked twice. target is final so the anonymous listener can
        // capture it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose'");
        target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        view = finder.findRequiredView(source, R.id.tv_indicator_send_orders, "field 'mTvIndicatorSendOrders' and method 'onViewClicked'");
        target.mTvIndicatorSendOrders = finder.castView(view, R.id.tv_indicator_send_orders, "field 'mTvIndicatorSendOrders'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_indicator_send_orders_list, "field 'mTvIndicatorSendOrdersList' and method 'onViewClicked'");
        target.mTvIndicatorSendOrdersList = finder.castView(view, R.id.tv_indicator_send_orders_list, "field 'mTvIndicatorSendOrdersList'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The ViewPager gets no listener here; the activity adds its own page-change listener in
        // initData.
        view = finder.findRequiredView(source, R.id.vp, "field 'mVp'");
        target.mVp = finder.castView(view, R.id.vp, "field 'mVp'");
    }

    /**
     * Only the fields are cleared; the click listeners stay on the views and still refer to
     * target.
     */
    @Override
    public void unbind(T target) {
        target.mIvBackNew = null;
        target.mTvTitle = null;
        target.mIvClose = null;
        target.mLayoutTitle = null;
        target.mTvIndicatorSendOrders = null;
        target.mTvIndicatorSendOrdersList = null;
        target.mVp = null;
    }
}
