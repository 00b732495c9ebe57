/*
 * Draws a RelativeLayout with its four corners cut round on every API level. draw renders the view
 * into an off-screen ARGB bitmap, drawCorners erases the corner regions with a DST_OUT paint, and
 * the result is copied to the real canvas. Each constructor calls initAttributes, which reads the
 * radii from the RoundAngleImageView styleable.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.elnedex.yuebaobao.R;

public class RoundRelativeLayout extends RelativeLayout {

    /**
     * Corner radii in pixels. They stay 5 unless the attributes set index 0 (X) or index 1 (Y).
     */
    protected int mCornerRadiusX = 5;
    protected int mCornerRadiusY = 5;
    private Paint mCornerPaint;
    private Paint mBitmapPaint;

    public RoundRelativeLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Without attributes the radii keep their defaults. The paints are built either way, because
     * draw uses them on every frame.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
            mCornerRadiusX = a.getDimensionPixelSize(0, mCornerRadiusX);
            mCornerRadiusY = a.getDimensionPixelSize(1, mCornerRadiusY);
            a.recycle();
        }

        mCornerPaint = new Paint();
        mCornerPaint.setColor(Color.WHITE);
        mCornerPaint.setAntiAlias(true);
        // Wherever this paint fills, DST_OUT clears what is already drawn, which leaves the
        // corners transparent.
        mCornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        mBitmapPaint = new Paint();
        mBitmapPaint.setXfermode(null);

        // Clears the will-not-draw flag that layouts carry by default, so the drawing pass runs.
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap bitmap = null;
        Canvas bitmapCanvas = null;
        try {
            // The bitmap is reallocated on every frame at the current size. A zero width or height
            // makes createBitmap throw, leaves bitmapCanvas null, and draws nothing.
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            System.gc();
        }

        // Order matters: the content is drawn first, the corners are erased second, and the
        // composite is then copied with a plain paint.
        if (bitmapCanvas != null) {
            super.draw(bitmapCanvas);
            drawCorners(bitmapCanvas);
            canvas.drawBitmap(bitmap, 0, 0, mBitmapPaint);
            // Only software canvases have the bitmap recycled right away.
            if (!canvas.isHardwareAccelerated()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Each corner piece starts on one edge, runs to the view's corner, back along the other edge,
     * then follows a quarter ellipse with radii X and Y. With X = Y = 5 on a 100 by 40 view, the
     * bottom-left piece covers (0, 35) to (5, 40).
     */
    private void drawCorners(Canvas canvas) {
        Path path = new Path();
        // top_left
        path.moveTo(0, mCornerRadiusY);
        path.lineTo(0, 0);
        path.lineTo(mCornerRadiusX, 0);
        path.arcTo(new RectF(0, 0, mCornerRadiusX * 2, mCornerRadiusY * 2), -90, -90);

        // bottom_left
        path.moveTo(0, getHeight() - mCornerRadiusY);
        path.lineTo(0, getHeight());
        path.lineTo(mCornerRadiusX, getHeight());
        path.arcTo(new RectF(0, getHeight() - mCornerRadiusY * 2, mCornerRadiusX * 2, getHeight()), 90, 90);

        // bottom_right
        path.moveTo(getWidth() - mCornerRadiusX, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - mCornerRadiusY);
        path.arcTo(new RectF(getWidth() - mCornerRadiusX * 2,
                getHeight() - mCornerRadiusY * 2,
                getWidth(),
                getHeight()), 0, 90);

        // top_right
        path.moveTo(getWidth(), mCornerRadiusY);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - mCornerRadiusX, 0);
        path.arcTo(new RectF(getWidth() - mCornerRadiusX * 2, 0, getWidth(), mCornerRadiusY * 2), -90, 90);

        path.close();
        canvas.drawPath(path, mCornerPaint);
    }
}
