/*
 * An image view that draws one of two looks, picked by its checked state. Every setter stores its
 * value and calls refresh. So the looks can be set in any order, before or after setChecked, and
 * the view is redrawn at once.
 */
package com.elnedex.yuebaobao.nim.common.ui.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Checkable;
import android.widget.ImageView;

/** An image button with a normal and a checked look (picture and background each). */
public class CheckableImageView extends ImageView implements Checkable {

    private boolean checked;
    private int normalImageId;
    private int checkedImageId;
    private Bitmap normalImage;
    private Bitmap checkedImage;
    private int normalBkResId;
    private int checkedBkResId;

    public CheckableImageView(Context context) {
        super(context);
    }

    public void setNormalImageId(int id) {
        normalImageId = id;
        refresh();
    }

    public void setCheckedImageId(int id) {
        checkedImageId = id;
        refresh();
    }

    public void setNormalImage(Bitmap bitmap) {
        normalImage = bitmap;
        refresh();
    }

    public void setCheckedImage(Bitmap bitmap) {
        checkedImage = bitmap;
        refresh();
    }

    public void setNormalBkResId(int id) {
        normalBkResId = id;
        refresh();
    }

    public void setCheckedBkResId(int id) {
        checkedBkResId = id;
        refresh();
    }

    public void setPaddingValue(int padding) {
        setPadding(padding, padding, padding, padding);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        refresh();
    }

    @Override
    public void toggle() {
        // Goes through setChecked so that the look follows the new state.
        setChecked(!checked);
    }

    private void refresh() {
        // For the current state a bitmap wins over a resource id. With neither set, the image is
        // left as it was. For example, a checked view with only checkedImageId set shows that
        // resource.
        Bitmap bitmap = checked ? checkedImage : normalImage;
        int imageId = checked ? checkedImageId : normalImageId;
        if (bitmap != null) {
            setImageBitmap(bitmap);
        } else if (imageId != 0) {
            setImageResource(imageId);
        }
        // A background id of 0 leaves the current background, so switching to a state without one
        // keeps the other state's background.
        int background = checked ? checkedBkResId : normalBkResId;
        if (background != 0) {
            setBackgroundResource(background);
        }
    }
}
