/*
 * Rounds the corners of an AppCompatImageView in one of two ways. When no per-corner flag is set
 * and the platform is Lollipop or newer, initAttributes installs a clipping ViewOutlineProvider,
 * and draw() simply defers to the superclass. Otherwise draw() renders the image into an offscreen
 * ARGB_8888 bitmap and erases corner wedges with a DST_OUT paint, either all four or only the
 * flagged ones. It then draws that bitmap onto the real canvas. The radius and flags are set only
 * in initAttributes; this class has no setters.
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
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.elnedex.yuebaobao.R;

/**
 * 圆角的imageview
 * */
public class RoundAngleImageView extends AppCompatImageView {

    protected int roundRadius = 5; // 圆角半径
    private boolean drawLeftTop;//是否画左上
    private boolean drawLeftBottom;//是否画左下
    private boolean drawRightTop;//是否画右上
    private boolean drawRightBottom;//是否画右下
    private Paint maskPaint;//绘制遮罩色的作用
    private Paint layerPaint;//用于合成
    /**
     * True when no corner flag is set, which means all four corners are rounded; false limits
     * rounding to the flagged corners.
     */
    private boolean useOutlineClip = true;//是否使用ImageView的outlineProvider属性
    /**
     * Set only when the outline clip has been installed; draw() then skips the bitmap path.
     */
    private boolean outlineApplied = false;//是否已设置outlineProvider

    private static final String TAG = RoundAngleImageView.class
            .getSimpleName();

    public RoundAngleImageView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.RoundAngleImageView);
            // A radius read from XML is used as given, in pixels; if the attribute is missing, the
            // field default of 5 applies as 5 px.
            roundRadius = a.getDimensionPixelSize(0, roundRadius);
            // The flags sit at indices 5 to 2 in the order left-top, left-bottom, right-top,
            // right-bottom; index 1 is not read here.
            drawLeftTop = a.getBoolean(5, false);
            drawLeftBottom = a.getBoolean(4, false);
            drawRightTop = a.getBoolean(3, false);
            drawRightBottom = a.getBoolean(2, false);

            //是否使用系统设置
            useOutlineClip = !drawLeftTop & !drawLeftBottom & !drawRightTop & !drawRightBottom;
            a.recycle();
        } else {
            //dp to px
            final float density = context.getResources().getDisplayMetrics().density;
            // Only the view built from code treats the default as dp: 5 at density 3 gives 15 px.
            roundRadius = (int) (roundRadius * density);
        }

        if (useOutlineClip && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            outlineApplied = true;
            // 使用系统裁剪
            setClipToOutline(true);
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                public void getOutline(View view, Outline outline) {
                    // Width and height are read each time the outline is requested, so the outline
                    // follows the view's current size, with all four corners at roundRadius.
                    outline.setRoundRect(new Rect(0, 0, view.getWidth(),
                            view.getHeight()), roundRadius);
                }
            });
        }

        maskPaint = new Paint();
        maskPaint.setColor(Color.WHITE);
        maskPaint.setAntiAlias(true);
        // DST_OUT with an opaque colour makes every pixel under a wedge transparent in the bitmap.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        layerPaint = new Paint();
        layerPaint.setXfermode(null);
    }

    @Override
    public void draw(Canvas canvas) {
        if (useOutlineClip && outlineApplied) {
            super.draw(canvas);
            return;
        }

        Bitmap bitmap = null;
        Canvas scratchCanvas = null;
        try {
            // A new bitmap is made on every draw. A width or height of 0 makes createBitmap throw
            // IllegalArgumentException, and this, like running out of memory, leaves scratchCanvas
            // null, so nothing is drawn that frame.
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                    Bitmap.Config.ARGB_8888);
            scratchCanvas = new Canvas(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {
            //出现oom
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            System.gc();
        }

        //创建bitmap失败时不绘制
        if (scratchCanvas == null) {
            return;
        }
        // The superclass draws the background and the image into the bitmap, so the corner erasing
        // acts on the finished picture.
        super.draw(scratchCanvas);

        if (useOutlineClip) {
            if (!outlineApplied) {
                drawAllCorners(scratchCanvas);
                canvas.drawBitmap(bitmap, 0, 0, layerPaint);
                // A hardware-accelerated canvas records the bitmap for later rendering, so the
                // bitmap is recycled only on a software canvas, where drawing has already
                // happened.
                if (!canvas.isHardwareAccelerated()) {
                    bitmap.recycle();
                }
            }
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
            canvas.drawBitmap(bitmap, 0, 0, layerPaint);
            if (!canvas.isHardwareAccelerated()) {
                bitmap.recycle();
            }
        }
    }

    private void drawAllCorners(Canvas canvas) {
        Path path = new Path();

        path.moveTo(0, roundRadius);
        path.lineTo(0, 0);
        path.lineTo(roundRadius, 0);
        // Each corner forms its own contour, started by moveTo. Filling treats every contour as
        // closed, so the single close() and drawPath erase all four wedges.
        path.arcTo(new RectF(0, 0, roundRadius * 2, roundRadius * 2), -90, -90);

        path.moveTo(0, getHeight() - roundRadius);
        path.lineTo(0, getHeight());
        path.lineTo(roundRadius, getHeight());
        path.arcTo(new RectF(0, getHeight() - roundRadius * 2, roundRadius * 2,
                getHeight()), 90, 90);

        path.moveTo(getWidth() - roundRadius, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - roundRadius);
        path.arcTo(new RectF(getWidth() - roundRadius * 2, getHeight()
                - roundRadius * 2, getWidth(), getHeight()), 0, 90);

        path.moveTo(getWidth(), roundRadius);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - roundRadius, 0);
        // Worked case, roundRadius 15 on a 100 by 60 view: this last wedge lies in the box (70, 0,
        // 100, 30), between the corner (100, 0) and the arc from (85, 0) to (100, 15).
        path.arcTo(new RectF(getWidth() - roundRadius * 2, 0, getWidth(),
                roundRadius * 2), -90, 90);

        path.close();

        canvas.drawPath(path, maskPaint);
    }

    private void drawLeftTopCorner(Canvas canvas) {

        Path path = new Path();

        path.moveTo(0, roundRadius);

        path.lineTo(0, 0);

        path.lineTo(roundRadius, 0);

        RectF rectF = new RectF(0, 0, roundRadius * 2, roundRadius * 2);

        // Sweeping -90 degrees from the top point (roundRadius, 0) reaches the left point (0,
        // roundRadius), back where the path began.
        path.arcTo(rectF, -90, -90);

        path.close();

        canvas.drawPath(path, maskPaint);
    }

    private void drawLeftBottomCorner(Canvas canvas) {

        Path path = new Path();

        path.moveTo(0, getHeight() - roundRadius);
        path.lineTo(0, getHeight());
        path.lineTo(roundRadius, getHeight());
        RectF rectF = new RectF(0, getHeight() - roundRadius * 2, roundRadius
                * 2 + 0, getHeight());
        path.arcTo(rectF, 90, 90);

        path.close();

        canvas.drawPath(path, maskPaint);
    }

    private void drawRightBottomCorner(Canvas canvas) {

        Path path = new Path();

        path.moveTo(getWidth() - roundRadius, getHeight());

        path.lineTo(getWidth(), getHeight());

        path.lineTo(getWidth(), getHeight() - roundRadius);

        RectF rectF = new RectF(getWidth() - roundRadius * 2, getHeight()
                - roundRadius * 2, getWidth(), getHeight());

        path.arcTo(rectF, 0, 90);

        path.close();

        canvas.drawPath(path, maskPaint);
    }

    private void drawRightTopCorner(Canvas canvas) {

        Path path = new Path();

        path.moveTo(getWidth(), roundRadius);

        path.lineTo(getWidth(), 0);

        path.lineTo(getWidth() - roundRadius, 0);
        RectF rectF = new RectF(getWidth() - roundRadius * 2, 0, getWidth(),
                roundRadius * 2 + 0);
        path.arcTo(rectF, -90, 90);

        path.close();

        canvas.drawPath(path, maskPaint);
    }
}
