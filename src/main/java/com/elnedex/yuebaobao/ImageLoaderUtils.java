package com.elnedex.yuebaobao;

import com.elnedex.yuebaobao.util.ImageLoader2;

/**
 * The shared image loader's display calls (ImageLoader2) under the name the adapters use.
 */
public class ImageLoaderUtils extends ImageLoader2 {
}
