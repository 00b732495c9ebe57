/*
 * Caches message texts by message id in one shared map, with every access locked. init and
 * clearCache both empty the map.
 */
package com.elnedex.yuebaobao.nim.helper;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the texts shown for the last messages of the chats (looked up once per message), until
 * the chat history is cleared.
 */
public class ChatHelper {

    private static final ChatHelper INSTANCE = new ChatHelper();

    private final Map<String, String> digests = new HashMap<>();

    public static ChatHelper getInstance() {
        return INSTANCE;
    }

    /** Starts a fresh cache for a new list. */
    public synchronized void init() {
        digests.clear();
    }

    public synchronized void clearCache() {
        digests.clear();
    }

    public synchronized String getDigest(String messageId) {
        return digests.get(messageId);
    }

    public synchronized boolean hasDigest(String messageId) {
        // Kept apart from getDigest so that a cached empty text still counts as found.
        return digests.containsKey(messageId);
    }

    public synchronized void putDigest(String messageId, String digest) {
        digests.put(messageId, digest);
    }
}
