/*
 * A TextView whose corners are cut to quarter ellipses of roundWidth by roundHeight. Every draw()
 * paints the text view into a new ARGB_8888 bitmap, erases corner wedges with a DST_OUT paint,
 * then draws the bitmap onto the real canvas. All four corners are cut when no corner flag is set;
 * otherwise only the flagged ones are cut. The setters change flags or radii and call invalidate,
 * and draw() recomputes the corner mode before using it.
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
import android.widget.TextView;

import com.elnedex.yuebaobao.R;

/**
 * 可以设置圆角的TextView
 * */
public class RoundAngleTextView extends TextView {

    private Paint maskPaint;
    private Paint layerPaint;

    /**
     * Horizontal and vertical corner radii in pixels; unequal values give elliptical corners.
     */
    private int roundWidth = 5;
    private int roundHeight = 5;

    private boolean drawLeftTop;
    private boolean drawLeftBottom;
    private boolean drawRightTop;
    private boolean drawRightBottom;

    private boolean drawAllCorners = true;

    /**
     * When true, draw() skips all rounding and draws as a plain TextView.
     */
    boolean bypassRounding = false;

    public RoundAngleTextView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public RoundAngleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RoundAngleTextView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.RoundAngleImageView);
            roundWidth = a.getDimensionPixelSize(0, roundWidth);
            roundHeight = a.getDimensionPixelSize(1, roundHeight);
            // The flags come from indices 5 to 2 in the order left-top, left-bottom, right-top,
            // right-bottom.
            drawLeftTop = a.getBoolean(5, false);
            drawLeftBottom = a.getBoolean(4, false);
            drawRightTop = a.getBoolean(3, false);
            drawRightBottom = a.getBoolean(2, false);

            updateCornerMode();
            a.recycle();
        } else {
            //dp to px
            final float density = context.getResources().getDisplayMetrics().density;
            // Only without attributes is the default of 5 scaled from dp: at density 2, both radii
            // become 10 px. XML values and the setters take pixels.
            roundWidth = (int) (roundWidth * density);
            roundHeight = (int) (density * roundHeight);
        }

        maskPaint = new Paint();
        maskPaint.setColor(Color.WHITE);
        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        layerPaint = new Paint();
        layerPaint.setXfermode(null);
    }

    private void updateCornerMode() {
        drawAllCorners = !drawLeftTop & !drawLeftBottom & !drawRightTop & !drawRightBottom;
    }

    @Override
    public void draw(Canvas canvas) {
        if(bypassRounding) {
            super.draw(canvas);
            return;
        }
        // Recomputed on every draw because the flag setters do not update drawAllCorners
        // themselves.
        updateCornerMode();

        // createBitmap rejects a zero size, so an unmeasured or empty view is drawn normally,
        // without rounding.
        if (getWidth() <= 0 || getHeight() <= 0) {
            super.draw(canvas);
            return;
        }

        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas scratchCanvas = new Canvas(bitmap);
        super.draw(scratchCanvas);

        if (drawAllCorners) {
            drawRoundedOutline(scratchCanvas);
        } else {
            if (drawLeftTop) {
                drawLeftTopCorner(scratchCanvas);
            }
            if (drawLeftBottom) {
                drawLeftBottomCorner(scratchCanvas);
            }
            if (drawRightTop) {
                drawRightTopCorner(scratchCanvas);
            }
            if (drawRightBottom) {
                drawRightBottomCorner(scratchCanvas);
            }
        }
        canvas.drawBitmap(bitmap, 0, 0, layerPaint);
        // A hardware canvas records the bitmap for later playback, so the bitmap is recycled at
        // once only on a software canvas, which has already drawn it.
        if (!canvas.isHardwareAccelerated()) {
            bitmap.recycle();
        }
    }

    private void drawRoundedOutline(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, roundHeight);
        path.lineTo(0, 0);
        path.lineTo(roundWidth, 0);
        // Worked case, roundWidth 10 and roundHeight 6: the top-left wedge runs from (0,6) to
        // (0,0) to (10,0), then back along the quarter ellipse in the box (0, 0, 20, 12).
        path.arcTo(new RectF(0, 0, roundWidth * 2, roundHeight * 2), -90, -90);
        // moveTo starts a new contour for each corner; filling closes each one, so one drawPath
        // erases all four wedges.
        path.moveTo(0, getHeight() - roundHeight);
        path.lineTo(0, getHeight());
        path.lineTo(roundWidth, getHeight());
        path.arcTo(new RectF(0, getHeight() - roundHeight * 2, roundWidth * 2, getHeight()), 90, 90);
        path.moveTo(getWidth() - roundWidth, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - roundHeight);
        path.arcTo(new RectF(getWidth() - roundWidth * 2, getHeight() - roundHeight * 2, getWidth(), getHeight()), 0, 90);
        path.moveTo(getWidth(), roundHeight);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - roundWidth, 0);
        path.arcTo(new RectF(getWidth() - roundWidth * 2, 0, getWidth(), roundHeight * 2), -90, 90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    private void drawLeftTopCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, roundHeight);
        path.lineTo(0, 0);
        path.lineTo(roundWidth, 0);
        RectF rectF = new RectF(0, 0, roundWidth * 2, roundHeight * 2);
        path.arcTo(rectF, -90, -90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    private void drawLeftBottomCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, getHeight() - roundHeight);
        path.lineTo(0, getHeight());
        path.lineTo(roundWidth, getHeight());
        RectF rectF = new RectF(0, getHeight() - roundHeight * 2, roundWidth * 2 + 0, getHeight());
        path.arcTo(rectF, 90, 90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    private void drawRightBottomCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth() - roundWidth, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - roundHeight);
        RectF rectF = new RectF(getWidth() - roundWidth * 2, getHeight() - roundHeight * 2, getWidth(), getHeight());
        path.arcTo(rectF, 0, 90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    private void drawRightTopCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth(), roundHeight);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - roundWidth, 0);
        RectF rectF = new RectF(getWidth() - roundWidth * 2, 0, getWidth(), roundHeight * 2 + 0);
        // Starting at the top point (width - roundWidth, 0) and sweeping 90 degrees reaches the
        // right point (width, roundHeight), where the path began.
        path.arcTo(rectF, -90, 90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    public void setDrawLeftTop(boolean drawLeftTop) {
        this.drawLeftTop = drawLeftTop;
        invalidate();
    }

    public void setDrawLeftBottom(boolean drawLeftBottom) {
        this.drawLeftBottom = drawLeftBottom;
        invalidate();
    }

    public void setDrawRightTop(boolean drawRightTop) {
        this.drawRightTop = drawRightTop;
        invalidate();
    }

    public void setDrawRightBottom(boolean drawRightBottom) {
        this.drawRightBottom = drawRightBottom;
        invalidate();
    }

    /**
     * Takes pixels, not dp; invalidate() makes the next draw use the new radius.
     */
    public void setRoundHeight(int roundHeight) {
        this.roundHeight = roundHeight;
        invalidate();
    }

    public void setRoundWidth(int roundWidth) {
        this.roundWidth = roundWidth;
        invalidate();
    }

}
