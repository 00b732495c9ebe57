/*
 * Static image helpers that build on one another. decodeSampled and decodeBitmap shrink files
 * while decoding, saveBitmap and saveToAlbum write bitmaps out, and compressImage,
 * getVideoThumbnail and saveToGallery chain these together. Nothing is stored between calls. Most
 * failures come back as null, false or an empty path rather than as exceptions.
 */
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

    /**
     * Compared against a lowercased name, so the entries must stay lowercase.
     */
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
        // Example: "a.JPG?w=100" is cut to "a.JPG", lowercased to "a.jpg" and matches ".jpg".
        // Locale.US keeps the lowercasing independent of the device language.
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
        // Canvas needs a mutable bitmap, so drawing goes onto a mutable ARGB_8888 copy and the
        // background itself is left unchanged.
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        // A null source rect takes the whole overlay and scales it into the square; left 10, top
        // 20, size 50 gives the rect 10,20 to 60,70.
        canvas.drawBitmap(overlay, null, new Rect(left, top, left + size, top + size), null);
        return result;
    }

    /** Saves the bitmap as a JPEG in the pictures folder and shows it in the gallery; null on failure. */
    public static File saveToAlbum(Context context, Bitmap bitmap) {
        // The app-specific external pictures folder is null when external storage is unavailable,
        // hence the internal fallback.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The millisecond time in the name keeps saves from overwriting each other, unless two
        // fall in the same millisecond.
        File file = new File(dir, "yuebaobao_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = null;
        try {
            // An unopenable file throws FileNotFoundException, an IOException, which is caught
            // here; finally closes the stream on every path.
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
        // Asks the media scanner to index the new file so gallery apps can list it.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file;
    }

    /**
     * A picture of the file scaled to width x height: a frame of a video, or the image itself;
     * null when the file is neither.
     */
    public static Bitmap decodeBitmap(String path, int width, int height) {
        // The video attempt comes first; for a file that is not a video it yields null and the
        // image decode below runs.
        Bitmap bitmap = android.media.ThumbnailUtils.createVideoThumbnail(path,
                android.provider.MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap == null) {
            android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            android.graphics.BitmapFactory.decodeFile(path, options);
            // The bounds-only decode fills outWidth and outHeight without pixels, and the smaller
            // ratio keeps both sides at least the target size. For 4000x3000 into 400x400, min(10,
            // 7) = 7, which the decoder rounds down to a power of two, 4, giving 1000x750;
            // extractThumbnail then centre-crops to 400x400. An unreadable file leaves sizes of
            // -1, the ratios become 0, and the max keeps the sample at 1.
            options.inSampleSize = Math.max(1, Math.min(options.outWidth / width, options.outHeight / height));
            options.inJustDecodeBounds = false;
            bitmap = android.graphics.BitmapFactory.decodeFile(path, options);
        }
        return bitmap == null ? null : android.media.ThumbnailUtils.extractThumbnail(bitmap, width, height);
    }

    /** An image resource written to the cache as a file, for sharing; its path ("" if it cannot be written). */
    public static String getImagePath(Context context, int resId) {
        // Named by resource id, so a file written once is reused on later calls without decoding
        // again.
        File file = new File(context.getCacheDir(), "share_" + resId + ".png");
        if (!file.exists()) {
            Bitmap bitmap = android.graphics.BitmapFactory.decodeResource(context.getResources(), resId);
            if (bitmap == null) {
                // decodeResource gives null for a resource that is not a bitmap, such as an XML
                // drawable.
                return "";
            }
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (java.io.IOException e) {
                return "";
            }
        }
        return file.getAbsolutePath();
    }

    public static String getResourceImagePath(Context context, int resId) { return getImagePath(context, resId); }

    // ----- used by the post and video screens -----

    /** Longest edge of a picture the app sends or crops. */
    private static final int MAX_EDGE = 1280;

    /** The image file, shrunk (by whole factors) to at most maxEdge on its longer side; null if it does not decode. */
    private static Bitmap decodeSampled(String path, int maxEdge) {
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample until the longer edge fits. With maxEdge 1280, a 4000x3000 image goes
        // 1, 2, 4 and stops because 4000 <= 5120, so it decodes at 1000x750. An unreadable file
        // leaves sizes of -1, so the loop never runs and the decode returns null.
        while (Math.max(options.outWidth, options.outHeight) > maxEdge * sample) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return android.graphics.BitmapFactory.decodeFile(path, options);
    }

    /** An image to crop, at most MAX_EDGE pixels on its longer side. */
    public static Bitmap decodeBitmap(String path) {
        // A null or empty path returns null before any decode.
        return TextUtils.isEmpty(path) ? null : decodeSampled(path, MAX_EDGE);
    }

    public static Bitmap decodeFile(File file) {
        return file == null ? null : android.graphics.BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /** Writes the bitmap into file; false when it cannot be written. */
    public static boolean saveBitmap(Bitmap bitmap, Bitmap.CompressFormat format, int quality, File file) {
        if (bitmap == null || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null) {
            // Creates missing folders; if that fails, opening the stream throws and the method
            // returns false.
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // The result of compress is passed back, so a failed encode also gives false;
            // try-with-resources closes the stream either way.
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** The picture at source, shrunk to at most MAX_EDGE and saved as a JPEG at target; false on failure. */
    public static boolean compressImage(String source, String target) {
        Bitmap bitmap = decodeBitmap(source);
        // Saved as a quality-80 JPEG; saveBitmap creates the target's parent folders.
        return bitmap != null && saveBitmap(bitmap, Bitmap.CompressFormat.JPEG, 80, new File(target));
    }

    /** A frame of the video at width x height. */
    public static Bitmap getVideoThumbnail(String path, int width, int height) {
        // The floor of 1 keeps decodeBitmap's size divisions from dividing by zero.
        return decodeBitmap(path, Math.max(1, width), Math.max(1, height));
    }

    /** A copy of the image file in the gallery; null on failure. */
    public static File saveToGallery(Context context, File image) {
        Bitmap bitmap = decodeFile(image);
        // Decodes at full size, then re-encodes as a new JPEG through saveToAlbum.
        return bitmap == null ? null : saveToAlbum(context, bitmap);
    }

    /** A round copy of a head image (its centre square), for the barrages. */
    public static Bitmap createHeadBitmap(Bitmap source) {
        if (source == null) {
            return null;
        }
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        // The opaque circle drawn first is the mask: SRC_IN then keeps source pixels only inside
        // it, leaving the corners transparent.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
        // Centre square: a 300x200 source gives size 200, left 50 and top 0.
        int left = (source.getWidth() - size) / 2;
        int top = (source.getHeight() - size) / 2;
        canvas.drawBitmap(source, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
        return out;
    }

    public static Bitmap getHeadBitmap(Bitmap source) { return createHeadBitmap(source); }

    public static File saveBitmapToFile(Context context, Bitmap bitmap) { return saveToAlbum(context, bitmap); }
}
