/*
 * One Gson instance, built once with a field filter, backs every conversion, so all callers share
 * the same skipping rule; Gson is thread-safe, so sharing it needs no locking.
 */
package com.elnedex.yuebaobao.net.util;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * JSON conversions shared by the net layer and the code that keeps server data (database rows,
 * IM message extensions).
 */
public final class JsonUtils {

    /** Bitmaps some beans keep beside their data are never part of the JSON. */
    private static final Gson GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            // Matches the field's declared type exactly, so a field typed as a subclass or as
            // Object holding a Bitmap is not skipped.
            return f.getDeclaredClass() == android.graphics.Bitmap.class;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            // No whole class is skipped; only Bitmap-typed fields are.
            return false;
        }
    }).create();

    private JsonUtils() {
    }

    /**
     * Exposes the shared instance for callers needing Gson's other methods, keeping the Bitmap
     * rule.
     */
    public static Gson gson() {
        return GSON;
    }

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    /** A map (e.g. an IM message's remote extension) read as a bean, through its JSON form. */
    public static <T> T fromJson(Map map, Class<T> type) {
        // toJsonTree turns the map into a JSON tree first and then reads it as the bean, with no
        // string in between; keys must match field names.
        return GSON.fromJson(GSON.toJsonTree(map), type);
    }

    /**
     * Same as fromJson(Map, Class).
     */
    public static <T> T fromMap(Map map, Class<T> type) {
        return fromJson(map, type);
    }
}
