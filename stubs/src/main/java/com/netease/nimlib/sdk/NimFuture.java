// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk;

/** A request whose outcome is already known; the callback gets it later, on the main thread. */
final class NimFuture<T> implements AbortableFuture<T> {
    private final T value;
    private final int code;

    private NimFuture(T value, int code) {
        this.value = value;
        this.code = code;
    }

    static <T> NimFuture<T> success(T value) {
        return new NimFuture<>(value, 200);
    }

    static <T> NimFuture<T> failed(int code) {
        return new NimFuture<>(null, code);
    }

    @Override
    public void setCallback(final RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        NIMClient.post(new Runnable() {
            @Override
            public void run() {
                if (code == 200) {
                    callback.onSuccess(value);
                } else {
                    callback.onFailed(code);
                }
            }
        });
    }
}
