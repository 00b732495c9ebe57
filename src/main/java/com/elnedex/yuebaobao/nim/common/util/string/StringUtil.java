/*
 * Small text helpers: a blank check and a random file name.
 */
package com.elnedex.yuebaobao.nim.common.util.string;

import java.util.UUID;

/** Text helpers of the chats. */
public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(String text) {
        // Text of spaces alone counts as empty, so "  " gives true.
        return text == null || text.trim().isEmpty();
    }

    /** A name no other file has (for temporary recordings). */
    public static String generateUniqueName() {
        // A random UUID with its dashes removed: 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
