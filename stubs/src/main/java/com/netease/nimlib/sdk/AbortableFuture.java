// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk;

/** A request handle whose callback can still be dropped. */
public interface AbortableFuture<T> extends InvocationFuture<T> {
}
