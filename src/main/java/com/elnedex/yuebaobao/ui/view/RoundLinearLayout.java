/*
 * Lays out children as a LinearLayout whose four corners are rounded. On Lollipop and later, an
 * outline provider clips the view to a round rectangle and drawing is left to the parent class. On
 * older versions, draw renders the whole view into an off-screen ARGB bitmap, drawCorners erases
 * the corner regions from it with a DST_OUT paint, and the bitmap is then copied to the real
 * canvas. Every constructor calls initAttributes after its super constructor, so the radii and
 * paints are ready before the first draw.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

import com.elnedex.yuebaobao.R;

public class RoundLinearLayout extends LinearLayout {

    /**
     * Corner radii in pixels: X is the horizontal reach of each corner and Y the vertical reach.
     * The outline path passes only the X radius to setRoundRect.
     */
    protected int mCornerRadiusX = 5;
    protected int mCornerRadiusY = 5;
    private Paint mCornerPaint;
    private Paint mBitmapPaint;
    /**
     * True when the outline clip does the rounding, so draw takes the plain path and allocates no
     * bitmap.
     */
    private boolean mUseOutlineClip;

    public RoundLinearLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Reads attributes only when they are given. Index 0 of the styleable is the X radius and index 1
     * the Y radius, both in pixels, defaulting to 5.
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
        // DST_OUT removes what is already drawn wherever this paint fills, so filling the corner
        // path leaves those corners transparent; the colour matters only for being opaque.
        mCornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        mBitmapPaint = new Paint();
        mBitmapPaint.setXfermode(null);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mUseOutlineClip = true;
            setClipToOutline(true);
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                public void getOutline(View view, Outline outline) {
                    // Reads the view's width and height each time the outline is asked for, so the
                    // rectangle matches the current size.
                    outline.setRoundRect(new Rect(0, 0, view.getWidth(), view.getHeight()), mCornerRadiusX);
                }
            });
        }

        // Layouts set the will-not-draw flag by default; clearing it keeps this view's own drawing
        // pass running.
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        if (mUseOutlineClip) {
            super.draw(canvas);
        } else {
            Bitmap bitmap = null;
            Canvas bitmapCanvas = null;
            try {
                // A new bitmap the size of the view is made for every frame. A zero width or
                // height makes createBitmap throw, bitmapCanvas stays null, and nothing at all is
                // drawn for that frame.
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

            // Content goes into the bitmap first and the corners are erased second. Erasing with
            // DST_OUT on the window canvas itself would also clear whatever lies beneath the view.
            if (bitmapCanvas != null) {
                super.draw(bitmapCanvas);
                drawCorners(bitmapCanvas);
                canvas.drawBitmap(bitmap, 0, 0, mBitmapPaint);
                // The bitmap is recycled at once only when the canvas is not hardware accelerated;
                // otherwise it is left to the garbage collector.
                if (!canvas.isHardwareAccelerated()) {
                    bitmap.recycle();
                }
            }
        }
    }

    /**
     * Builds one path from four corner pieces and fills it with the erasing paint. Each piece runs
     * from an edge to the view's corner, along the other edge, and back over a quarter ellipse
     * with radii X and Y. With X = Y = 5 on a 100 by 40 view, the top-right piece covers (95, 0)
     * to (100, 5).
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
