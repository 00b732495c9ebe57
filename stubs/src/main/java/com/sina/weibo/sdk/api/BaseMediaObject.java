// Stand-in for the Sina Weibo SDK's BaseMediaObject: a linked item of a Weibo post.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class BaseMediaObject {
    public String title;
    public String description;
    public String actionUrl;
    public String identify;
    Bitmap thumb;

    public void setThumbImage(Bitmap bitmap) {
        thumb = bitmap;
    }
}
