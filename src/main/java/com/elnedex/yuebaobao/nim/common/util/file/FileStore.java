/*
 * Static helpers that copy a file by streams and move it by renaming, or else by copying and then
 * deleting. Both make the target's parent folders first, and move falls back on copy.
 */
package com.elnedex.yuebaobao.nim.common.util.file;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Copies and moves the files the chats send. */
public final class FileStore {

    private FileStore() {
    }

    /**
     * False for an empty path, a missing file or a folder.
     */
    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /** Copies src to dst; answers the bytes copied, or -1 on failure. */
    public static long copy(String src, String dst) {
        // Parent folders are made before opening, since the output stream cannot create them.
        File target = new File(dst);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            long total = 0;
            int n;
            // Reads 8 KB chunks until read reports the end, and adds each chunk to the running
            // total that is returned.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                total += n;
            }
            return total;
        } catch (IOException e) {
            return -1;
        } finally {
            // Both streams are closed on every path, each on its own, so a failing close of one
            // still lets the other close.
            close(in);
            close(out);
        }
    }

    /** Moves src to dst (renaming when it can, else copying and deleting). */
    public static boolean move(String src, String dst) {
        File source = new File(src);
        File target = new File(dst);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        // Renaming fails across storage volumes, for instance, and then the copy below is used.
        if (source.renameTo(target)) {
            return true;
        }
        if (copy(src, dst) == -1) {
            return false;
        }
        // The source is deleted only after a copy that returned something other than -1.
        source.delete();
        return true;
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing more to do with it
            }
        }
    }
}
