/*
 * Both onNext and onError are final and rerouted through onMain, so subclasses never handle the
 * RxJava callbacks directly; a result runs inline when already on the main looper, else it is
 * posted to it.
 */
package com.elnedex.yuebaobao.net.callback.base;

import android.os.Handler;
import android.os.Looper;

import com.elnedex.yuebaobao.net.api.ApiException;

import rx.Subscriber;

/**
 * Subscriber for the Observables of net.api. Every result reaches it on the main thread:
 * onSuccess with the data; a refusal by the server (ApiException) goes to onCodeError, whose
 * default passes it on to onFailure(int,..), then onFailed, then onError(int,..); a failure to
 * reach the server goes to onNetError, then onFailure(String), then onError(String). A subclass
 * overrides the one of each chain it wants.
 */
public abstract class ResponseCallback<T> extends Subscriber<T> {

    /**
     * One handler on the main looper, shared by every callback; it only posts.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Names the request in logs; optional. */
    protected final String tag;

    public ResponseCallback() {
        this(null);
    }

    public ResponseCallback(String tag) {
        this.tag = tag;
    }

    /**
     * Runs on the main thread with the item from onNext, once per emitted item.
     */
    public abstract void onSuccess(T data);

    /**
     * Gets the code, message and data from the ApiException; override here to handle a refusal
     * before the default chain runs.
     */
    public void onCodeError(int code, String msg, Object data) {
        onFailure(code, msg, data);
    }

    public void onFailure(int code, String msg, Object data) {
        onFailed(code, msg, data);
    }

    public void onFailed(int code, String msg, Object data) {
        onError(code, msg, data);
    }

    /**
     * End of the coded chain; it does nothing, so a refusal no override handles is dropped
     * silently.
     */
    public void onError(int code, String msg, Object data) {
    }

    /**
     * Gets the failure's message, or null when the throwable was null.
     */
    public void onNetError(String msg) {
        onFailure(msg);
    }

    public void onFailure(String msg) {
        onError(msg);
    }

    /**
     * End of the network chain; likewise empty.
     */
    public void onError(String msg) {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public final void onNext(final T t) {
        onMain(new Runnable() {
            @Override
            public void run() {
                onSuccess(t);
            }
        });
    }

    @Override
    public final void onError(final Throwable e) {
        onMain(new Runnable() {
            @Override
            public void run() {
                if (e instanceof ApiException) {
                    ApiException ae = (ApiException) e;
                    onCodeError(ae.code, ae.getMessage(), ae.data);
                } else {
                    // Picks the message: null when e is null, else getMessage, else toString for
                    // exceptions without a message, e.g. a bare SocketTimeoutException gives its
                    // class name.
                    onNetError(e == null ? null : e.getMessage() != null ? e.getMessage() : e.toString());
                }
            }
        });
    }

    private static void onMain(Runnable r) {
        // On the main thread the runnable runs inline, keeping order with calls made there;
        // otherwise post queues it after pending main-thread work.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
