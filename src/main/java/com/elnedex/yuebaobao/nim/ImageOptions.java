/*
 * Builds and hands out shared DisplayImageOptions for the image loader, one set per kind of
 * picture. Each getter builds its set on the first call, under the class lock, and returns that
 * same object from then on. The many alias methods only forward to one of the four getters, so
 * every alias of a kind shares one instance. avatarBitmap uses the head set for a blocking load.
 */
package com.elnedex.yuebaobao.nim;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.elnedex.yuebaobao.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Display options of the image loader, one set per kind of picture (photos, head images, icons,
 * video covers), each under the names the screens use; all cache in memory and on disk.
 */
public class ImageOptions {

    /**
     * Each stays null until its getter first runs, and is never replaced after that.
     */
    private static DisplayImageOptions photo;
    private static DisplayImageOptions head;
    private static DisplayImageOptions icon;
    private static DisplayImageOptions cover;

    /**
     * One drawable serves as the image while loading, for a null or empty uri and after a failure,
     * so a view is never left blank. RGB_565 keeps two bytes per pixel instead of the four of
     * ARGB_8888, which halves decoded memory but drops alpha. considerExifParams lets the loader
     * rotate photos by their EXIF orientation.
     */
    private static DisplayImageOptions build(int placeholder) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /** Photos and other pictures. */
    public static synchronized DisplayImageOptions getDefaultOptions() {
        // The method is synchronized on the class, so two threads asking first at the same moment
        // still build only one set.
        if (photo == null) {
            photo = build(R.drawable.shape_image_placeholder);
        }
        return photo;
    }

    /** Head images. */
    public static synchronized DisplayImageOptions getHeadOptions() {
        if (head == null) {
            head = build(R.drawable.shape_head_placeholder);
        }
        return head;
    }

    /** Skill, gift and level icons: nothing shown while loading. */
    public static synchronized DisplayImageOptions getIconOptions() {
        if (icon == null) {
            // There are no placeholders here: loading, empty and failed icons leave the view as it
            // was. Results are still cached in memory and on disk.
            icon = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        }
        return icon;
    }

    /** Video and chat room covers. */
    public static synchronized DisplayImageOptions getCoverOptions() {
        if (cover == null) {
            cover = build(R.drawable.shape_cover_placeholder);
        }
        return cover;
    }

    /**
     * All of these return the very object getDefaultOptions holds, so changing one kind's setup
     * means changing its getter, not an alias.
     */
    public static DisplayImageOptions getDefault() { return getDefaultOptions(); }
    public static DisplayImageOptions defaultOptions() { return getDefaultOptions(); }
    public static DisplayImageOptions createDefaultOptions() { return getDefaultOptions(); }
    public static DisplayImageOptions getDisplayOptions() { return getDefaultOptions(); }
    public static DisplayImageOptions imageOptions() { return getDefaultOptions(); }
    public static DisplayImageOptions getImageOptions() { return getDefaultOptions(); }
    public static DisplayImageOptions getPlainOptions() { return getDefaultOptions(); }
    public static DisplayImageOptions thumbOptions() { return getDefaultOptions(); }
    public static DisplayImageOptions getOriginalOptions() { return getDefaultOptions(); }
    public static DisplayImageOptions getDiskCacheOptions() { return getDefaultOptions(); }
    public static DisplayImageOptions getOrderOptions() { return getDefaultOptions(); }

    public static DisplayImageOptions getAvatarOptions() { return getHeadOptions(); }
    public static DisplayImageOptions headOptions() { return getHeadOptions(); }
    public static DisplayImageOptions getHeadImageOptions() { return getHeadOptions(); }
    public static DisplayImageOptions headImageOptions() { return getHeadOptions(); }
    public static DisplayImageOptions smallHeadOptions() { return getHeadOptions(); }
    public static DisplayImageOptions getCircleHeadOptions() { return getHeadOptions(); }
    public static DisplayImageOptions getRoundOptions() { return getHeadOptions(); }
    public static DisplayImageOptions getBarrageHeadOptions() { return getHeadOptions(); }
    public static DisplayImageOptions barrageHeadOptions() { return getHeadOptions(); }
    public static DisplayImageOptions getDanmakuHeadOptions() { return getHeadOptions(); }

    public static DisplayImageOptions iconImageOptions() { return getIconOptions(); }
    public static DisplayImageOptions getSkillIconOptions() { return getIconOptions(); }
    public static DisplayImageOptions getSkillOptions() { return getIconOptions(); }
    public static DisplayImageOptions getGiftOptions() { return getIconOptions(); }

    public static DisplayImageOptions getVideoThumbOptions() { return getCoverOptions(); }
    public static DisplayImageOptions getVideoCoverOptions() { return getCoverOptions(); }
    public static DisplayImageOptions coverOptions() { return getCoverOptions(); }
    public static DisplayImageOptions coverImageOptions() { return getCoverOptions(); }

    /** The head image, loaded synchronously (for notices, off the UI thread); null without a url. */
    public static Bitmap avatarBitmap(String url) {
        // An empty url returns null without touching the loader, and the isInited check keeps
        // calls away from a loader that was never configured.
        if (TextUtils.isEmpty(url) || !ImageLoader.getInstance().isInited()) {
            return null;
        }
        // loadImageSync blocks the calling thread until the bitmap is decoded, or returns null if
        // the load fails. The head set's disk cache lets a repeat call for the same url skip the
        // network.
        return ImageLoader.getInstance().loadImageSync(url, getHeadOptions());
    }
}
