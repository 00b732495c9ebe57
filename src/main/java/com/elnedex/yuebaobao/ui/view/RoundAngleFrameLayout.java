/*
 * Cuts the four corners of this FrameLayout and its children to rounded shapes. The constructor
 * reads one default radius and four per-corner radii. dispatchDraw draws the children into an
 * offscreen layer. Then, for each corner whose radius is above 0, it fills the wedge between the
 * corner and a quarter circle with a DST_OUT paint, which erases those pixels before the layer is
 * composited back.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.elnedex.yuebaobao.R;

public class RoundAngleFrameLayout extends FrameLayout {

    private Paint cornerPaint;
    private Paint layerPaint;

    private float radiusTopLeft;
    private float radiusTopRight;
    private float radiusBottomLeft;
    private float radiusBottomRight;


    public RoundAngleFrameLayout(Context context) {
        this(context, null);
    }

    public RoundAngleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAngleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Built from code without attributes, every radius stays 0 and no corner is cut.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleFrameLayout);

            // Index 4 is a shared radius that indices 0 to 3 (top-left, top-right, bottom-left,
            // bottom-right) fall back to, so one attribute rounds every corner and a per-corner
            // value overrides it.
            float defaultRadius = ta.getDimension(4, 0);
            radiusTopLeft = ta.getDimension(0, defaultRadius);
            radiusTopRight = ta.getDimension(1, defaultRadius);
            radiusBottomLeft = ta.getDimension(2, defaultRadius);
            radiusBottomRight = ta.getDimension(3, defaultRadius);

            ta.recycle();
        }

        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setStyle(Paint.Style.FILL);
        // DST_OUT keeps the destination only where this paint is transparent, so the opaque white
        // erases completely and its hue never shows.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        layerPaint = new Paint();
        layerPaint.setXfermode(null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The layer confines DST_OUT to what this layout and its children draw; without it, the
        // wedges would also erase whatever lies beneath on the same canvas.
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), layerPaint, Canvas.ALL_SAVE_FLAG);

        super.dispatchDraw(canvas);

        drawTopLeftCorner(canvas);
        drawTopRightCorner(canvas);
        drawBottomLeftCorner(canvas);
        drawBottomRightCorner(canvas);

        canvas.restore();
    }

    private void drawTopLeftCorner(Canvas canvas) {
        if (radiusTopLeft > 0) {

            Path path = new Path();

            path.moveTo(0, radiusTopLeft);
            path.lineTo(0, 0);
            path.lineTo(radiusTopLeft, 0);

            RectF rectF = new RectF(0, 0, radiusTopLeft * 2, radiusTopLeft * 2);
            // Worked case, radius 20: the path runs from (0,20) to (0,0) to (20,0). arcTo then
            // adds the quarter circle of the 40 by 40 box, starting at its top point at -90
            // degrees and sweeping -90 more to its left point (0,20). The result encloses the part
            // of the corner outside the curve.
            path.arcTo(rectF, -90, -90);

            path.close();

            canvas.drawPath(path, cornerPaint);
        }
    }

    private void drawTopRightCorner(Canvas canvas) {
        if (radiusTopRight > 0) {

            int width = getWidth();

            Path path = new Path();

            path.moveTo(width - radiusTopRight, 0);
            path.lineTo(width, 0);
            path.lineTo(width, radiusTopRight);

            RectF rectF = new RectF(width - radiusTopRight * 2, 0, width, radiusTopRight * 2);
            // Starting at 0 degrees, the right point (width, r), and sweeping -90 degrees ends at
            // the top point (width - r, 0), where the path began.
            path.arcTo(rectF, 0.0f, -90);

            path.close();

            canvas.drawPath(path, cornerPaint);
        }
    }

    private void drawBottomLeftCorner(Canvas canvas) {
        if (radiusBottomLeft > 0) {
            int height = getHeight();

            Path path = new Path();

            path.moveTo(0, height - radiusBottomLeft);
            path.lineTo(0, height);
            path.lineTo(radiusBottomLeft, height);

            RectF rectF = new RectF(0, height - radiusBottomLeft * 2, radiusBottomLeft * 2, height);
            path.arcTo(rectF, 90, 90);

            path.close();

            canvas.drawPath(path, cornerPaint);
        }
    }

    private void drawBottomRightCorner(Canvas canvas) {
        if (radiusBottomRight > 0) {
            int height = getHeight();
            int width = getWidth();

            Path path = new Path();

            path.moveTo(width - radiusBottomRight, height);
            path.lineTo(width, height);
            path.lineTo(width, height - radiusBottomRight);

            RectF rectF = new RectF(width - radiusBottomRight * 2, height - radiusBottomRight * 2, width, height);
            path.arcTo(rectF, 0.0f, 90.0f);

            path.close();

            canvas.drawPath(path, cornerPaint);
        }
    }
}
