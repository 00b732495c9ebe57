/*
 * Holds one shared unread count and tells every registered listener each time it is set, even to
 * an unchanged value. Each listener is added only once, and listeners are called in the order they
 * were added.
 */
package com.elnedex.yuebaobao.nim.common.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Number of unread chat messages, set by the message list and shown by the main screen's badge.
 */
public class UnreadCounter {

    public interface Listener {
        void onUnreadChanged(int count);
    }

    private static final UnreadCounter INSTANCE = new UnreadCounter();

    private final List<Listener> listeners = new ArrayList<>();
    private int unreadCount;

    public static UnreadCounter getInstance() {
        return INSTANCE;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int count) {
        unreadCount = count;
        // Iterates a copy, so a listener may add or remove listeners from inside its callback
        // without breaking the loop.
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onUnreadChanged(count);
        }
    }

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }
}
