/*
 * Queries the local database on an io thread and delivers the result on the main thread to
 * whatever view is attached at that moment. Unlike the BasePresenter subclasses, it keeps its own
 * view and subscription. attachView must come before loadData. detachView cancels the pending
 * query and drops the view, so late results are ignored.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.db.dao.DbManager;
import com.elnedex.yuebaobao.db.entity.OrderMsgEntity;
import com.elnedex.yuebaobao.db.gen.OrderMsgEntityDao;
import com.elnedex.yuebaobao.presenter.contract.OrderMsgView;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Reads the order messages IMService stored from the order account (55555555) for this user,
 * newest first, and marks that account read.
 */
public class OrderMsgPresenter {

    public static final String ORDER_ACCOUNT = "55555555";

    private OrderMsgView view;
    private Subscription loading;

    public void attachView(OrderMsgView view) {
        this.view = view;
    }

    public void detachView() {
        // loading is null until the first loadData. Unsubscribing stops a pending result from
        // reaching the callbacks.
        if (loading != null) {
            loading.unsubscribe();
        }
        view = null;
    }

    public void loadData() {
        view.showLoading();
        // Each call replaces loading, so detachView cancels only the latest subscription.
        loading = Observable.fromCallable(new Callable<List<OrderMsgEntity>>() {
            @Override
            public List<OrderMsgEntity> call() {
                return DbManager.getOrderMsgDao().queryBuilder()
                        .where(OrderMsgEntityDao.Properties.MsgAccount.eq(ORDER_ACCOUNT),
                                OrderMsgEntityDao.Properties.UserId.eq(String.valueOf(UserSession.getUserId())))
                        .orderDesc(OrderMsgEntityDao.Properties.MsgTime)
                        .list();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<OrderMsgEntity>>() {
                    @Override
                    public void call(List<OrderMsgEntity> orders) {
                        // The view may have been detached while the query ran. The null check
                        // keeps the callback from touching a released view.
                        if (view != null) {
                            view.hideLoading();
                            view.showData(orders);
                        }
                        // Runs whether or not a view is still attached, and only after a
                        // successful query. A failed query leaves the unread count as it was.
                        com.netease.nimlib.sdk.NIMClient.getService(com.netease.nimlib.sdk.msg.MsgService.class)
                                .clearUnreadCount(ORDER_ACCOUNT, com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.P2P);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view != null) {
                            view.hideLoading();
                            view.showError();
                        }
                    }
                });
    }
}
