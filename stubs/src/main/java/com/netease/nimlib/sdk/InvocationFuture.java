// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk;

/** Handle of a request; the callback is called on the main thread once the result is known. */
public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
