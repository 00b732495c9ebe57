package com.elnedex.yuebaobao.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Bitmap helpers: checks of image names, composing and saving pictures.
 */
public class BitmapUtil {

    private static final String[] IMAGE_TYPES = {".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp"};

    public static boolean isNotEmpty(String value) {
        return !TextUtils.isEmpty(value);
    }

    /** True when the path or url names a picture file (by its extension, query ignored). */
    public static boolean isValidImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        int query = path.indexOf('?');
        String name = (query >= 0 ? path.substring(0, query) : path).toLowerCase(Locale.US);
        for (String type : IMAGE_TYPES) {
            if (name.endsWith(type)) {
                return true;
            }
        }
        return false;
    }

    /** A copy of background with overlay drawn size x size pixels at (left, top). */
    public static Bitmap mergeBitmap(Bitmap background, Bitmap overlay, int left, int top, int size) {
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(overlay, null, new Rect(left, top, left + size, top + size), null);
        return result;
    }

    /** Saves the bitmap as a JPEG in the pictures folder and shows it in the gallery; null on failure. */
    public static File saveToAlbum(Context context, Bitmap bitmap) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "yuebaobao_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file;
    }
}
