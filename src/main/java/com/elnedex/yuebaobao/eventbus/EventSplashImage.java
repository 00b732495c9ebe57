/*
 * Carries one Android Bitmap for the splash image, which is null until set.
 */
package com.elnedex.yuebaobao.eventbus;

import android.graphics.Bitmap;

/**
 * Description : 启动广告
 */

public class EventSplashImage {

    public Bitmap bitmap;
}
