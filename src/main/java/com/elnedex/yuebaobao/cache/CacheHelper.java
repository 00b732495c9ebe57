/*
 * Keeps one process-wide map from string keys to objects, so one screen can hand objects to the
 * next without an intent. Entries stay until a later put replaces or deletes them, and get does
 * not remove them.
 */
package com.elnedex.yuebaobao.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Objects handed from one screen to the next in memory, by key. Putting null removes the key.
 */
public class CacheHelper {

    private static final Map<String, Object> CACHE = new ConcurrentHashMap<>();

    public static void put(String key, Object value) {
        if (value == null) {
            CACHE.remove(key);
        } else {
            CACHE.put(key, value);
        }
    }

    public static Object get(String key) {
        return CACHE.get(key);
    }

    public static boolean contains(String key) {
        return CACHE.containsKey(key);
    }
}
