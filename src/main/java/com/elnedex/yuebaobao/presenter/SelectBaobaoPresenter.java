/*
 * Shows the babies who grabbed the order in UserSession.getCurrentOrder. loadOrders checks that
 * the order is still there and not timed out, starts the countdown, and turns each grabber into a
 * SelectBaobaoEntity that joins the order's fields with the baby's. placeOrder picks one of them.
 * A single AudioPlayer plays the babies' voices and is stopped on pause and on detach.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.config.OrderCountDownManager;
import com.elnedex.yuebaobao.model.SelectBaobaoEntity;
import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.net.bean.resp.RespFilterServiceList;
import com.elnedex.yuebaobao.net.bean.resp.RespSelectBaobao;
import com.elnedex.yuebaobao.net.bean.resp.RespWriteOrder;
import com.elnedex.yuebaobao.presenter.contract.SelectBaobaoView;
import com.elnedex.yuebaobao.ui.adapter.SelectBaobaoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The babies who grabbed the user's written order (UserSession.getCurrentOrder), picking one of
 * them, and their voices.
 */
public class SelectBaobaoPresenter extends BasePresenter<SelectBaobaoView> {

    /**
     * Shared by all rows, so every voice goes through this one player.
     */
    private final AudioPlayer audio = new AudioPlayer();

    public void loadOrders() {
        final RespWriteOrder order = UserSession.getCurrentOrder();
        // With no order or an expired countdown, the view cancels and no request is sent.
        if (order == null || OrderCountDownManager.getInstance().hasTimedOut()) {
            view.cancelOrder();
            return;
        }
        view.startCountDown();
        view.onLoadStarted();
        request(OrderApi.getGrabbers(order.orderId), new Callback<RespFilterServiceList>() {
            @Override
            public void onSuccess(RespFilterServiceList data) {
                view.onLoadFinished();
                List<SelectBaobaoEntity> list = new ArrayList<>();
                // A missing list shows as an empty one, still as a full refresh.
                if (data.list != null) {
                    for (RespFilterServiceList.ListBean bean : data.list) {
                        list.add(toEntity(order, bean));
                    }
                }
                view.onOrdersLoaded(list, true);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onLoadFinished();
                view.onLoadFailed();
            }
        });
    }

    /** A baby who grabbed order, with the order's service and the baby's price for it. */
    private static SelectBaobaoEntity toEntity(RespWriteOrder order, RespFilterServiceList.ListBean bean) {
        SelectBaobaoEntity entity = new SelectBaobaoEntity();
        entity.orderId = order.orderId;
        entity.userId = bean.userId;
        entity.nickName = bean.nickName;
        entity.headImg = bean.headImg;
        entity.image = bean.headImg;
        entity.sex = bean.sex;
        entity.age = bean.age;
        entity.serviceId = bean.serviceId;
        entity.serviceName = order.serviceName;
        // The baby's unit wins; the order's unit fills in when the baby has none.
        entity.serviceUnit = bean.serviceUnit != null ? bean.serviceUnit : order.serviceUnit;
        entity.serviceLevel = bean.serviceLevel;
        entity.serviceTagId = order.serviceTagId;
        entity.serviceTagName = order.serviceTagName;
        entity.orderNum = bean.orderNum;
        entity.startTime = order.startTime;
        // The number of units ordered comes from the order, the price from the baby.
        entity.makeOrderCount = order.orderNum;
        entity.orderPrice = bean.price;
        // A discount of zero or less means no discount, i.e. 1.
        entity.discount = bean.discount <= 0 ? 1 : bean.discount;
        // The cast truncates: price 999 with discount 0.85 gives 849.15, so 849, and with a count
        // of 2, actualCost is 1698.
        entity.lastPrice = (int) (bean.price * entity.discount);
        entity.actualCost = entity.lastPrice * entity.makeOrderCount;
        return entity;
    }

    /** Picks the baby of order for the user's written order; the order then waits for payment. */
    public void placeOrder(final SelectBaobaoEntity order) {
        view.showProgress();
        request(OrderApi.selectServicer(order.orderId, order.userId), new Callback<RespSelectBaobao>() {
            @Override
            public void onSuccess(RespSelectBaobao data) {
                view.hideProgress();
                view.onOrderSuccess(order, data);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.hideProgress();
            }
        });
    }

    /** Plays the baby's voice, or stops it when it is playing. */
    public void playAudio(SelectBaobaoEntity order, SelectBaobaoAdapter.ViewHolder holder) {
        toggle(order, holder);
    }

    public void stopAudio(SelectBaobaoEntity order, SelectBaobaoAdapter.ViewHolder holder) {
        toggle(order, holder);
    }

    private void toggle(final SelectBaobaoEntity order, final SelectBaobaoAdapter.ViewHolder holder) {
        // A voice that is already playing is stopped instead of restarted.
        if (audio.isPlaying(order.audio)) {
            audio.stop();
            return;
        }
        // The row and its icon are marked before playback; the runnable passed to play resets
        // both.
        order.isPlayAudio = true;
        holder.mIvAudioPlayer.setSelected(true);
        audio.play(order.audio, new Runnable() {
            @Override
            public void run() {
                order.isPlayAudio = false;
                holder.mIvAudioPlayer.setSelected(false);
            }
        });
    }

    public void pauseAudio() {
        audio.stop();
    }

    @Override
    public void detachView() {
        // Stopping here keeps a voice from playing on after the screen is gone.
        audio.stop();
        super.detachView();
    }
}
