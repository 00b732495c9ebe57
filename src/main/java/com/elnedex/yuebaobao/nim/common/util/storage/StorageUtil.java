/*
 * Works out file paths in the chat storage. The root is the external files folder, or the internal
 * one when there is none. Under it comes "nim/" plus the StorageType's folder, made on demand.
 * getFilePath does the same as getWritePath with the app context, and isValidVideoFile judges a
 * path by its extension alone.
 */
package com.elnedex.yuebaobao.nim.common.util.storage;

import android.content.Context;
import android.text.TextUtils;

import com.elnedex.yuebaobao.app.AppApplication;

import java.io.File;
import java.util.Locale;

/**
 * Where the chats keep their files: under the app's external files folder (or its internal one
 * when there is no external storage), one folder per StorageType.
 */
public final class StorageUtil {

    private static final String[] VIDEO_EXTENSIONS = {"mp4", "3gp", "mov", "m4v"};

    private StorageUtil() {
    }

    private static File root(Context context) {
        File root = context.getExternalFilesDir(null);
        return root != null ? root : context.getFilesDir();
    }

    private static File folder(Context context, StorageType type) {
        // For example, TYPE_VIDEO gives <root>/nim/video/. The folder is made here when missing,
        // so every path helper creates it as a side effect.
        File folder = new File(root(context), "nim/" + type.getFolder());
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    /** Whether a file of that type can be written now; alert is kept for the callers. */
    public static boolean canWrite(Context context, StorageType type, boolean alert) {
        File folder = folder(context, type);
        // Writable means the folder exists as a folder after the attempt to make it, and it may be
        // written.
        return folder.isDirectory() && folder.canWrite();
    }

    public static String getWritePath(Context context, String fileName, StorageType type) {
        return new File(folder(context, type), fileName).getPath();
    }

    /** The path of a file of that type, in the app's storage. */
    public static String getFilePath(String fileName, StorageType type) {
        // Uses the application context kept in AppApplication, so the caller needs no context.
        return getWritePath(AppApplication.appContext, fileName, type);
    }

    public static boolean isValidVideoFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Lowercased with a fixed locale so that "CLIP.MP4" matches "mp4" under any device
        // language.
        String lower = path.toLowerCase(Locale.US);
        for (String extension : VIDEO_EXTENSIONS) {
            // The dot is required, so a name that ends in "mp4" without a dot does not count.
            if (lower.endsWith("." + extension)) {
                return true;
            }
        }
        return false;
    }
}
