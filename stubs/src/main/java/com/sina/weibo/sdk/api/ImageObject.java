// Stand-in for the Sina Weibo SDK's ImageObject: the picture of a Weibo post, as a bitmap or a
// file path.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    public String imagePath;
    Bitmap image;

    public void setImageObject(Bitmap bitmap) {
        image = bitmap;
    }
}
