/*
 * Extends a rich text view with one sized compound image and optional rounded corners. init reads
 * the ImageTextView attributes, builds two paints and shows the image named by the resource
 * attribute; setImage sizes a drawable to imageWidth by imageHeight and places it on the side
 * chosen by imagePosition. draw renders the text into an offscreen bitmap, erases the four corner
 * regions and copies the result to the real canvas. The size, margin and position setters only
 * store values, so they affect the next setImage call, not an image already shown.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;

import com.elnedex.yuebaobao.R;

/**
 * Text with an image pic.
 */
public class ImageTextView extends RichTextView {

    protected Context context;

    public int imageMargin;
    public int imageWidth;
    public int imageHeight;
    //标签左右icon 宽高
    public int iconHeight;
    public int iconWidth;

    /**
     * 1 is left, 2 top, 3 right, 4 bottom; see setImage.
     */
    public int imagePosition = 1;
    private int cornerRadius;//圆角

    private Paint imagePaint;
    private Paint cornerPaint;

    public ImageTextView(Context context) {
        super(context);
        init(context, null);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // With no attributes the paints stay null and cornerRadius stays 0, so draw never reaches
        // the code that uses them.
        if (attrs != null) {

            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageTextView);
            imagePosition = a.getInt(0, 1);
            // These defaults are raw pixel counts, not dp: a 7 by 7 image, a 3 px gap and a 12 by
            // 28 icon.
            imageHeight = a.getDimensionPixelSize(1, 7);
            imageWidth = a.getDimensionPixelSize(2, 7);
            imageMargin = a.getDimensionPixelSize(3, 3);
            int imageResId = a.getResourceId(4, 0);

            iconWidth = a.getDimensionPixelSize(7, 12);
            iconHeight = a.getDimensionPixelSize(8, 28);

            cornerRadius = a.getDimensionPixelSize(9, 0);
            a.recycle();


            cornerPaint = new Paint();
            cornerPaint.setColor(0xFFFFFFFF);
            cornerPaint.setAntiAlias(true);
            // DST_OUT removes destination pixels wherever this paint draws, so painting the corner
            // path makes those areas transparent; the white color only supplies full alpha.
            cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

            imagePaint = new Paint();
            imagePaint.setXfermode(null);

            setImage(imageResId);
        }
    }

    public void setImageSize(int imgWidth, int imgHeight) {
        this.imageWidth = imgWidth;
        this.imageHeight = imgHeight;
    }

    public void setImageMargin(int margin) {
        this.imageMargin = margin;
    }

    public void setImagePosition(int imgPosition) {
        this.imagePosition = imgPosition;
    }

    public void setImage(int resId) {
        // Zero clears all four compound drawables, including one set on another side earlier.
        if (resId == 0) {
            setCompoundDrawables(null, null, null, null);
            return;
        }
        Drawable drawable = context.getResources().getDrawable(resId);
        if (drawable != null) {
            setImage(drawable);
        }
    }

    public void setImage(Drawable drawable) {
        // setCompoundDrawables uses the bounds as given, so they must be set before the call; with
        // the defaults the image is 7 by 7 pixels.
        drawable.setBounds(new Rect(0, 0, imageWidth, imageHeight));
        // Any other position value leaves the existing drawables untouched, though the padding
        // below is still applied.
        switch (imagePosition) {
            case 1:
                setCompoundDrawables(drawable, null, null, null);
                break;
            case 2:
                setCompoundDrawables(null, drawable, null, null);
                break;
            case 3:
                setCompoundDrawables(null, null, drawable, null);
                break;
            case 4:
                setCompoundDrawables(null, null, null, drawable);
                break;
        }

        setCompoundDrawablePadding(imageMargin);
    }

    public void setImage(Bitmap bitmap) {
        try {
            Drawable drawable = new BitmapDrawable(getResources(), bitmap);
            setImage(drawable);
        } catch (Exception e) {
            Log.e("e", e.toString());
        }
    }

        @Override
        public void draw(Canvas canvas) {
            // A zero-sized view skips the offscreen path, since Bitmap.createBitmap rejects a zero
            // width or height.
            if (getWidth() == 0 || getHeight() == 0) {
                super.draw(canvas);
                return;
            }

            if (cornerRadius == 0) {
                super.draw(canvas);
                return;
            }

            Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas cv = new Canvas(bitmap);
            // The view draws into the bitmap, not the screen canvas, so the corners can be erased
            // before anything is shown.
            super.draw(cv);

            Path path = new Path();
            // Each corner is one closed piece, running from an edge point to the square corner, on
            // to the other edge point and back along a quarter arc. For width 100, height 40 and
            // radius 8, the top-left piece runs (0,8) to (0,0) to (8,0), then along the arc of the
            // rect (0,0,16,16) from its top point to its left point.
            path.moveTo(0, cornerRadius);
            path.lineTo(0, 0);
            path.lineTo(cornerRadius, 0);
            path.arcTo(new RectF(0, 0, cornerRadius * 2, cornerRadius * 2), -90, -90);
            path.moveTo(0, getHeight() - cornerRadius);
            path.lineTo(0, getHeight());
            path.lineTo(cornerRadius, getHeight());
            path.arcTo(new RectF(0, getHeight() - cornerRadius * 2, cornerRadius * 2, getHeight()), 90, 90);
            path.moveTo(getWidth() - cornerRadius, getHeight());
            path.lineTo(getWidth(), getHeight());
            path.lineTo(getWidth(), getHeight() - cornerRadius);
            path.arcTo(new RectF(getWidth() - cornerRadius * 2, getHeight() - cornerRadius * 2, getWidth(), getHeight()), 0, 90);
            path.moveTo(getWidth(), cornerRadius);
            path.lineTo(getWidth(), 0);
            path.lineTo(getWidth() - cornerRadius, 0);
            path.arcTo(new RectF(getWidth() - cornerRadius * 2, 0, getWidth(), cornerRadius * 2), -90, 90);
            path.close();

            // Only the four corner wedges are erased; the rest of the bitmap keeps the drawn text.
            cv.drawPath(path, cornerPaint);

            canvas.drawBitmap(bitmap, 0, 0, imagePaint);

            // A new bitmap is made on every draw; a software canvas has used it by now, so its
            // pixels are freed right away. A hardware canvas only records it, so it is left to GC.
            if (!canvas.isHardwareAccelerated()) {
                bitmap.recycle();
            }
        }

}
