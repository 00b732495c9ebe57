/*
 * Resolves the app's storage folders, copies a stream into a file, and deletes or checks files.
 * The folder getters call mkdirs and return the path without looking at its result. Failures come
 * back as false or are swallowed, except in createFile, which passes on an IOException from
 * createNewFile.
 */
package com.elnedex.yuebaobao.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /** The app's download folder, made if missing. */
    public static String getDownloadDir(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable, and a download
        // folder under the internal files folder is used instead.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        // mkdirs also returns false when the folder already exists, so its result would not tell
        // success here.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Copies the stream into the file (replacing it) and closes the stream; false on failure. */
    public static boolean writeStream(File file, InputStream in) {
        OutputStream out = null;
        try {
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            // FileOutputStream truncates an existing file, so a shorter copy leaves no old bytes
            // behind.
            out = new FileOutputStream(file);
            // Copies 8 KB at a time until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            try {
                // The input is closed on success too, so callers must not reuse the stream
                // afterwards.
                in.close();
            } catch (IOException ignored) {
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** Public folder Download/Yuebaobao where the app update is downloaded. */
    public static String getDownloadDir() {
        // Unlike getDownloadDir(Context), this points into the shared public Downloads folder and
        // does not create it.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Yuebaobao").getAbsolutePath();
    }

    /** The app's cache folder. */
    public static String getCachePath(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }

    public static boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }

    /** Deletes what dir holds, sub-folders too; dir itself stays. */
    public static void deleteFiles(File dir) {
        // A null dir, or a path that is not a readable folder, makes listFiles return null and
        // ends the call.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                // Sub-folders are emptied first because delete fails on a folder that still holds
                // files.
                deleteFiles(f);
            }
            f.delete();
        }
    }

    /** True when the file at path decodes as an image. */
    public static boolean isValidImage(String path) {
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // inJustDecodeBounds reads only the header and sizes and allocates no pixels. An
        // unreadable or non-image file leaves outWidth and outHeight not above 0.
        android.graphics.BitmapFactory.decodeFile(path, options);
        return options.outWidth > 0 && options.outHeight > 0;
    }

    /** The app's own folder on the shared storage, made if missing. */
    public static String getAppDir() {
        File dir = Environment.getExternalStoragePublicDirectory("Yuebaobao");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Makes the file (and its folders) unless it is there; false when it cannot be made. */
    public static boolean createFile(File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        // An existing file counts as success, and createNewFile is only tried for a missing one.
        return file.exists() || file.createNewFile();
    }
}
