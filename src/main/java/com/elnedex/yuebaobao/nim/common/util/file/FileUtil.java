/*
 * Reads a file extension out of a path.
 */
package com.elnedex.yuebaobao.nim.common.util.file;

/** File name helpers. */
public final class FileUtil {

    private FileUtil() {
    }

    /** The extension after the last dot of the name ("" without one). */
    public static String getExtension(String path) {
        // A dot counts only when it comes after the last slash, so "dir.v/file" gives "" and
        // "photo.jpg" gives "jpg".
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        return dot > slash ? path.substring(dot + 1) : "";
    }
}
