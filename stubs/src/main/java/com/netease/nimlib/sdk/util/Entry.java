// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk.util;

import java.io.Serializable;

/** A key and its value, as a chat-room queue holds them. */
public class Entry<K, V> implements Serializable {
    public final K key;
    public final V value;

    public Entry(K key, V value) {
        this.key = key;
        this.value = value;
    }
}
