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
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        String url = ApiClient.fileUrl(path);
        if (size == null || size == ImageSize.SIZE_ORIGINAL) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "size=" + size.pixels;
    }

    /** Full url of a stored file (video, voice...). */
    public static String getFileUrl(String path) {
        return ApiClient.fileUrl(path);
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
        return url + (url.contains("?") ? "&" : "?") + "t=" + System.currentTimeMillis();
    }
}
