/*
 * Derives a stable hex key for a file from its path, size and modification time.
 */
package com.elnedex.yuebaobao.nim.common.util.string;

import java.io.File;
import java.security.MessageDigest;

/** The key a chat file is kept under: the MD5 of its path, size and time, so a file gets one copy. */
public final class FileKeyUtil {

    private FileKeyUtil() {
    }

    public static String getKey(String path) {
        File file = new File(path);
        // A missing file has length and time 0, so its key rests on the path alone; an edited file
        // gets a new key.
        String source = path + ":" + file.length() + ":" + file.lastModified();
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes("UTF-8"));
            StringBuilder key = new StringBuilder();
            for (byte b : digest) {
                // Masking keeps each byte to two hex digits (byte -1 becomes "ff"), so an MD5 key
                // is 32 characters.
                key.append(String.format("%02x", b & 0xff));
            }
            return key.toString();
        } catch (Exception e) {
            // On failure a random name is used instead, so the same file then gets a different key
            // on each call.
            return StringUtil.generateUniqueName();
        }
    }
}
