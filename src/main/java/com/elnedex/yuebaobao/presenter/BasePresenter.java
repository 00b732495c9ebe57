/*
 * Subclasses call attachView before any request. Each request is subscribed on the io scheduler,
 * observed on the main thread and kept in one CompositeSubscription, so detachView can cancel all
 * of them. The overloads build on each other: the Loading forms show the indicator and then go
 * through a Callback. That Callback turns both error kinds into onFail.
 */
package com.elnedex.yuebaobao.presenter;

import android.text.TextUtils;

import com.elnedex.yuebaobao.net.callback.base.ResponseCallback;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the order and skill presenters: holds the view and runs API calls off the main thread,
 * handing their results to a ResponseCallback on it. detachView drops the view and cancels the
 * calls still running.
 */
public abstract class BasePresenter<V> {

    /** Rows asked for per page. */
    public static final int ROWS = 20;

    protected V view;
    /**
     * detachView clears it instead of unsubscribing it, so the presenter stays usable and can be
     * attached again to issue new requests.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        subscriptions.clear();
        view = null;
    }

    protected boolean isViewAttached() {
        return view != null;
    }

    protected <T> void request(Observable<T> call, ResponseCallback<T> callback) {
        // This form adds no view check; the Action1 overloads wrap the callback with one.
        subscriptions.add(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback));
    }

    /**
     * A call whose result goes to onSuccess while the view is attached; a failure shows the
     * server's reason.
     */
    protected <T> void request(Observable<T> call, final Action1<T> onSuccess) {
        request(call, new Callback<T>() {
            @Override
            public void onSuccess(T data) {
                // A response that arrives after detachView is dropped, so onSuccess can use view
                // without a null check.
                if (isViewAttached()) {
                    onSuccess.call(data);
                }
            }
        });
    }

    /** A view that shows while a call runs. */
    public interface Loading {
        void showLoading();

        void hideLoading();
    }

    /** request(call, onSuccess) with loading shown until the call ends. */
    protected <T> void request(Loading loading, Observable<T> call, Action1<T> onSuccess) {
        request(loading, call, onSuccess, null);
    }

    /** The same; onFail, when set, runs after a failure. */
    protected <T> void request(final Loading loading, Observable<T> call, final Action1<T> onSuccess,
                               final Action0 onFail) {
        // Shown at once on the calling thread. It is hidden again only while the view is attached,
        // so after a detach the indicator is left as it is.
        loading.showLoading();
        request(call, new Callback<T>() {
            @Override
            public void onSuccess(T data) {
                if (isViewAttached()) {
                    loading.hideLoading();
                    onSuccess.call(data);
                }
            }

            @Override
            public void onFail(String msg) {
                // The reason is toasted even when the view has gone; hiding loading and running
                // onFail happen only while it is attached.
                super.onFail(msg);
                if (isViewAttached()) {
                    loading.hideLoading();
                    if (onFail != null) {
                        onFail.call();
                    }
                }
            }
        });
    }

    /**
     * A ResponseCallback whose two failures (refused by the server, or the server not reached)
     * both go to onFail, which shows the server's reason unless overridden.
     */
    public abstract static class Callback<T> extends ResponseCallback<T> {
        @Override
        public void onError(int code, String msg, Object data) {
            onFail(msg);
        }

        @Override
        public void onError(String msg) {
            // A network failure passes null, so the base onFail shows no toast; a subclass that
            // wants a message must override onFail.
            onFail(null);
        }

        public void onFail(String msg) {
            // A null or empty reason is skipped, so a refusal without a message stays silent.
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.show(msg);
            }
        }
    }
}
