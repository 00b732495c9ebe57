package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespHomeTab;
import com.elnedex.yuebaobao.net.callback.base.ResponseCallback;
import com.elnedex.yuebaobao.presenter.contract.HomeTabView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads the home content of a city for a HomeTabView.
 */
public class HomePresenter {

    private HomeTabView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public void attachView(HomeTabView view) {
        this.view = view;
    }

    /** Drops the view and cancels the requests still running, so their answers never reach it. */
    public void detachView() {
        subscriptions.clear();
        view = null;
    }

    /** First load: the page picks its city, then refreshes for it. */
    public void loadData() {
        view.checkLocation();
    }

    /** Asks for the content of city; lat and lng are null for the whole country. */
    public void requestHomeTab(String city, String lat, String lng) {
        view.onPullStart();
        view.onPageShown();
        subscriptions.add(UserApi.getHomeTab(city, lat, lng)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<RespHomeTab>() {
                    @Override
                    public void onSuccess(RespHomeTab data) {
                        end();
                        if (data != null) {
                            view.showHomeTab(data, true);
                        }
                    }

                    @Override
                    public void onError(int code, String msg, Object data) {
                        fail();
                    }

                    @Override
                    public void onError(String msg) {
                        fail();
                    }
                }));
    }

    public void loadHomeData(String city, String lat, String lng) {
        requestHomeTab(city, lat, lng);
    }

    private void end() {
        view.stopRefresh();
        view.finishRefresh();
    }

    private void fail() {
        end();
        view.onRefreshError();
        view.onPageHidden();
    }
}
