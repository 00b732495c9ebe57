package com.elnedex.yuebaobao.util;

import android.text.TextUtils;

import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.net.api.ApiClient;

/**
 * Addresses of the images the server keeps: a stored path becomes a full url, and a size other
 * than SIZE_ORIGINAL asks for a square thumbnail of that edge ("size" parameter).
 */
public class ImageUrlUtils {

    public static String getSizedUrl(String path, ImageSize size) {
        // Empty and local paths never get a size parameter; toFileUrl returns null and empty text
        // unchanged and prefixes only absolute paths.
        if (TextUtils.isEmpty(path) || isLocal(path)) {
            return toFileUrl(path);
        }
        String url = ApiClient.fileUrl(path);
        if (size == null || size == ImageSize.SIZE_ORIGINAL) {
            return url;
        }
        // Appends with & when the url already has a query: "a.jpg" with a size of 200 pixels gives
        // "a.jpg?size=200", and "a.jpg?x=1" gives "a.jpg?x=1&size=200".
        return url + (url.contains("?") ? "&" : "?") + "size=" + size.pixels;
    }

    /** Full url of a stored file (video, voice...), or of a file on the device. */
    public static String getFileUrl(String path) {
        return isLocal(path) ? toFileUrl(path) : ApiClient.fileUrl(path);
    }

    /** A path on the device (a picked or recorded file) rather than one the server keeps. */
    private static boolean isLocal(String path) {
        // A leading slash marks a raw file path. Addresses starting with file: or content: are
        // already device addresses and need no server prefix.
        return path != null && (path.startsWith("/") || path.startsWith("file:") || path.startsWith("content:"));
    }

    /** A file on the device as an address ("file://..."); other addresses stay as they are. */
    public static String toFileUrl(String path) {
        return path != null && path.startsWith("/") ? "file://" + path : path;
    }

    public static String getThumbUrl(String path, ImageSize size) { return getSizedUrl(path, size); }
    public static String buildUrl(String path, ImageSize size) { return getSizedUrl(path, size); }
    public static String getImageUrl(String path, ImageSize size) { return getSizedUrl(path, size); }
    public static String getThumbnailUrl(String path, ImageSize size) { return getSizedUrl(path, size); }
    public static String getShareImageUrl(String path, ImageSize size) { return getSizedUrl(path, size); }
    public static String getSizedImageUrl(String path, ImageSize size) { return getSizedUrl(path, size); }
    public static String getImageUrlWithSize(String path, ImageSize size) { return getSizedUrl(path, size); }
    public static String getResizedUrl(String path, ImageSize size) { return getSizedUrl(path, size); }
    public static String thumbnail(String path, ImageSize size) { return getSizedUrl(path, size); }

    /** Like getThumbUrl, with a time stamp so a just replaced image is not served from a cache. */
    public static String getRefreshedThumbUrl(String path, ImageSize size) {
        String url = getSizedUrl(path, size);
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // The current time differs on every call, so "a.jpg?size=200" becomes "a.jpg?size=200&t="
        // plus the milliseconds, a url no cache has seen before.
        return url + (url.contains("?") ? "&" : "?") + "t=" + System.currentTimeMillis();
    }

    /** A password in the form the server keeps (see EncryptUtils). */
    public static String encode(String password) { return EncryptUtils.encrypt(password); }
    public static String encrypt(String password) { return EncryptUtils.encrypt(password); }

    public static String getHeadUrl(String path, ImageSize size) { return getSizedUrl(path, size); }
    public static String getHeadImageUrl(String path, ImageSize size) { return getSizedUrl(path, size); }

    /** A JSON value as text; null gives "". */
    public static String parseString(Object value) {
        // String.valueOf keeps the Java form of numbers, so 5.0 gives "5.0" and not "5".
        return value == null ? "" : String.valueOf(value);
    }

    /** A JSON value (number or numeric text) as an int; anything else gives 0. */
    public static int parseInt(Object value) {
        if (value instanceof Number) {
            // Numbers are truncated toward zero: 3.9 gives 3.
            return ((Number) value).intValue();
        }
        try {
            // Parsing as a double first lets " 12.7 " give 12. The cast clamps values outside the
            // int range to Integer.MAX_VALUE or MIN_VALUE, and "NaN" gives 0.
            return value == null ? 0 : (int) Double.parseDouble(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int toInt(Object value) { return parseInt(value); }

    /** How wide text shows: Chinese and other wide characters count 2, the rest 1. */
    public static int getDisplayLength(String text) {
        if (text == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            // Every char above 0x7F counts 2, so accented Latin letters count as wide too, and a
            // character stored as two chars counts 4; "ab中" gives 1 + 1 + 2 = 4.
            length += text.charAt(i) > 0x7F ? 2 : 1;
        }
        return length;
    }

    public static String buildSizedUrl(String path, ImageSize size) { return getSizedUrl(path, size); }
    public static String buildOriginalUrl(String path, ImageSize size) { return getSizedUrl(path, size); }
    public static String getScaledImageUrl(String path, ImageSize size) { return getSizedUrl(path, size); }

    /** The address of a video file the server keeps. */
    public static String getVideoUrl(String path) { return getFileUrl(path); }

    /** A local file as an image address, or a file of the server as its address. */
    public static String getImageUrl(String path) {
        return path != null && path.startsWith("/") ? "file://" + path : getFileUrl(path);
    }

    public static String getUrl(String path, ImageSize size) { return getSizedUrl(path, size); }

    public static String getIconUrl(String path, ImageSize size) { return getSizedUrl(path, size); }

    // ----- names the post and video screens use -----

    public static String getFullUrl(String path) { return getFileUrl(path); }
    public static String getAvatarUrl(String path, ImageSize size) { return getSizedUrl(path, size); }
    public static String buildImageUrl(String path, ImageSize size) { return getSizedUrl(path, size); }
    public static int getTextLength(String text) { return getDisplayLength(text); }
    public static int getCharLength(String text) { return getDisplayLength(text); }
}
