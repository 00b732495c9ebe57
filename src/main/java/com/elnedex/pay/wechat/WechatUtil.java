/*
 * Encodes a bitmap as JPEG bytes for WeChat, optionally lowering quality to fit the thumbnail
 * limit.
 */
package com.elnedex.pay.wechat;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap encoding for WeChat shares.
 */
public class WechatUtil {

    /** WeChat refuses thumbnails above 32 KB. */
    private static final int MAX_THUMB_BYTES = 32 * 1024;

    /**
     * The bitmap as JPEG. With limitSize the quality is lowered until the data fits a WeChat
     * thumbnail; with recycle the bitmap is recycled afterwards.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean limitSize, boolean recycle) {
        int quality = 100;
        byte[] data;
        // Quality falls from 100 to 90 and down to 10. Without limitSize there is one pass;
        // otherwise the loop stops once the data fits or after quality 10, so the result can still
        // exceed 32 KB.
        do {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, out);
            data = out.toByteArray();
            quality -= 10;
        } while (limitSize && data.length > MAX_THUMB_BYTES && quality > 0);
        if (recycle) {
            bmp.recycle();
        }
        return data;
    }
}
