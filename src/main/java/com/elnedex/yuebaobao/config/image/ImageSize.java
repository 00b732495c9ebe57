package com.elnedex.yuebaobao.config.image;

/**
 * Edge length in pixels of the thumbnail the image server is asked for; SIZE_ORIGINAL asks for
 * the image as uploaded.
 */
public enum ImageSize {
    SIZE_100(100),
    SIZE_200(200),
    SIZE_270(270),
    SIZE_300(300),
    SIZE_500(500),
    SIZE_600(600),
    SIZE_ORIGINAL(0);

    public final int pixels;

    ImageSize(int pixels) {
        this.pixels = pixels;
    }
}
