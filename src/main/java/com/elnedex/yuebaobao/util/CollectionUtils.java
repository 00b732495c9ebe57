/*
 * Null-tolerant emptiness check, so callers need no separate null test before calling isEmpty.
 */
package com.elnedex.yuebaobao.util;

import java.util.Collection;

public class CollectionUtils {

    /** True for null or an empty collection. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
