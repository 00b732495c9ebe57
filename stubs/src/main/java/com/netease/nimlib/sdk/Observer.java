// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk;

import java.io.Serializable;

/** Receives one kind of event; registered and removed with the same instance and a boolean flag. */
public interface Observer<T> extends Serializable {
    void onEvent(T event);
}
