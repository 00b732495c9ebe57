/*
 * Decodes a picture from a stream through the platform bitmap factory.
 */
package com.elnedex.yuebaobao.nim.common.util.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/** Reads pictures for the chat parts. */
public final class BitmapDecoder {

    private BitmapDecoder() {
    }

    /** The picture in the stream, or null when it is none. */
    public static Bitmap decode(InputStream in) {
        // BitmapFactory gives null when the data is no picture it can read; the stream is not
        // closed here.
        return BitmapFactory.decodeStream(in);
    }
}
