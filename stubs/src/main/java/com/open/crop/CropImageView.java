// Stand-in for the crop view (com.open.crop.CropImageView): shows a picture under a fixed crop
// frame of the requested aspect ratio, centred in the view; the picture can be dragged and pinched
// to place it. getCropImage returns what lies inside the frame, at the requested size.
package com.open.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class CropImageView extends View {

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final ScaleGestureDetector scaleDetector;
    private Drawable drawable;
    private int cropWidth;
    private int cropHeight;
    /** The picture's place in view coordinates; null until laid out. */
    private RectF imageRect;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        shadePaint.setColor(0x99000000);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleImage(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    /** Shows drawable under a crop frame whose sides keep the ratio cropWidth : cropHeight. */
    public void setDrawable(Drawable drawable, int cropWidth, int cropHeight) {
        this.drawable = drawable;
        this.cropWidth = Math.max(1, cropWidth);
        this.cropHeight = Math.max(1, cropHeight);
        imageRect = null;
        invalidate();
    }

    private RectF frameRect() {
        float margin = getWidth() * 0.1f;
        float maxW = getWidth() - 2 * margin;
        float maxH = getHeight() - 2 * margin;
        float scale = Math.min(maxW / cropWidth, maxH / cropHeight);
        float w = cropWidth * scale;
        float h = cropHeight * scale;
        float left = (getWidth() - w) / 2f;
        float top = (getHeight() - h) / 2f;
        return new RectF(left, top, left + w, top + h);
    }

    private void placeImage() {
        RectF frame = frameRect();
        int iw = Math.max(1, drawable.getIntrinsicWidth());
        int ih = Math.max(1, drawable.getIntrinsicHeight());
        // The picture starts just covering the frame, centred on it.
        float scale = Math.max(frame.width() / iw, frame.height() / ih);
        float w = iw * scale;
        float h = ih * scale;
        imageRect = new RectF(frame.centerX() - w / 2, frame.centerY() - h / 2,
                frame.centerX() + w / 2, frame.centerY() + h / 2);
    }

    private void scaleImage(float factor, float focusX, float focusY) {
        if (imageRect == null) {
            return;
        }
        RectF frame = frameRect();
        float minFactor = Math.max(frame.width() / imageRect.width(), frame.height() / imageRect.height());
        factor = Math.max(factor, minFactor);
        imageRect.set(focusX - (focusX - imageRect.left) * factor, focusY - (focusY - imageRect.top) * factor,
                focusX + (imageRect.right - focusX) * factor, focusY + (imageRect.bottom - focusY) * factor);
        keepFrameCovered();
        invalidate();
    }

    private void keepFrameCovered() {
        RectF frame = frameRect();
        float dx = 0;
        float dy = 0;
        if (imageRect.left > frame.left) dx = frame.left - imageRect.left;
        if (imageRect.right < frame.right) dx = frame.right - imageRect.right;
        if (imageRect.top > frame.top) dy = frame.top - imageRect.top;
        if (imageRect.bottom < frame.bottom) dy = frame.bottom - imageRect.bottom;
        imageRect.offset(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (drawable == null || imageRect == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    imageRect.offset(event.getX() - lastX, event.getY() - lastY);
                    keepFrameCovered();
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        imageRect = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (imageRect == null) {
            placeImage();
        }
        drawable.setBounds(Math.round(imageRect.left), Math.round(imageRect.top),
                Math.round(imageRect.right), Math.round(imageRect.bottom));
        drawable.draw(canvas);
        RectF frame = frameRect();
        Path shade = new Path();
        shade.setFillType(Path.FillType.EVEN_ODD);
        shade.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        shade.addRect(frame, Path.Direction.CW);
        canvas.drawPath(shade, shadePaint);
        canvas.drawRect(frame, framePaint);
    }

    /** The part of the picture inside the frame, cropWidth x cropHeight pixels; null without a picture. */
    public Bitmap getCropImage() {
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        if (imageRect == null) {
            placeImage();
        }
        RectF frame = frameRect();
        Bitmap result = Bitmap.createBitmap(cropWidth, cropHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        float scale = cropWidth / frame.width();
        canvas.scale(scale, scale);
        canvas.translate(-frame.left, -frame.top);
        // A copy of the drawable keeps the bounds used on screen untouched while drawing off the UI thread.
        Drawable copy = drawable.getConstantState() != null
                ? drawable.getConstantState().newDrawable(getResources()) : drawable;
        copy.setBounds(Math.round(imageRect.left), Math.round(imageRect.top),
                Math.round(imageRect.right), Math.round(imageRect.bottom));
        copy.draw(canvas);
        return result;
    }
}
