/*
 * Keeps one Matrix as the picture's whole transform. fitToBorder resets it to cover the frame, and
 * the pinch and drag listeners add scale and translation onto it. A refit happens whenever the
 * bitmap, the view size or the frame size changes, and it drops any earlier moves.
 * getClippedBitmap renders the view as shown and crops the centred frame out of it.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The picture under a ClipView's frame: it is moved with one finger and zoomed with two, starts
 * covering the frame, and getClippedBitmap cuts out what the frame (centred, borderWidth by
 * borderHeight pixels) shows.
 */
public class ClipImageView extends ImageView {

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector moveDetector;
    private int borderWidth;
    private int borderHeight;

    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling about the pinch focus keeps the point between the fingers in place.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
        moveDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The scroll distance is the previous position minus the current one, so it is
                // negated to follow the finger.
                matrix.postTranslate(-distanceX, -distanceY);
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    /** The frame's size in pixels, height first. */
    public void setBorderSize(int borderHeight, int borderWidth) {
        this.borderHeight = borderHeight;
        this.borderWidth = borderWidth;
        fitToBorder();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fitToBorder();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitToBorder();
    }

    /** Scales the picture to cover the frame and centres it. */
    private void fitToBorder() {
        Drawable d = getDrawable();
        // Returns before layout, when there is no picture, or when the drawable has no positive
        // intrinsic size.
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();
        // A frame size of 0 falls back to the whole view.
        float frameW = borderWidth > 0 ? borderWidth : getWidth();
        float frameH = borderHeight > 0 ? borderHeight : getHeight();
        // The larger ratio covers the frame on both axes: an 800 by 600 picture in a 300 by 300
        // frame gives max(0.375, 0.5) = 0.5 and is drawn at 400 by 300.
        float scale = Math.max(frameW / dw, frameH / dh);
        matrix.reset();
        matrix.postScale(scale, scale);
        // Centres the picture in the view, where the frame is also centred: in a 1080 by 1920
        // view, that 400 by 300 picture moves to (340, 810).
        matrix.postTranslate((getWidth() - dw * scale) / 2, (getHeight() - dh * scale) / 2);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Dragging is fed only while no pinch is under way, so a two-finger zoom does not also
        // pan.
        if (!scaleDetector.isInProgress()) {
            moveDetector.onTouchEvent(event);
        }
        return true;
    }

    /**
     * What the frame shows, at screen size. Throws IllegalArgumentException when the frame does
     * not fit the view.
     */
    public Bitmap getClippedBitmap() {
        // Needs a laid-out view, because a zero width or height makes createBitmap throw.
        Bitmap whole = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(whole));
        int w = borderWidth > 0 ? borderWidth : getWidth();
        int h = borderHeight > 0 ? borderHeight : getHeight();
        // Crops at the centred frame: a 1080 by 1920 view with a 600 by 600 frame starts the crop
        // at (240, 660).
        return Bitmap.createBitmap(whole, (getWidth() - w) / 2, (getHeight() - h) / 2, w, h);
    }
}
