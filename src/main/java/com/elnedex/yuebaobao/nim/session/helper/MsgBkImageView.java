/*
 * Displays message backgrounds with CENTER_CROP scaling, but when the image overflows vertically
 * it is shifted down so that its top edge, rather than its middle, aligns with the view's top.
 */
package com.elnedex.yuebaobao.nim.session.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressWarnings("unused")
public class MsgBkImageView extends ImageView {

    public MsgBkImageView(Context context) {
        super(context);
        applyCenterCrop();
    }

    public MsgBkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCenterCrop();
    }

    public MsgBkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCenterCrop();
    }

    /**
     * Calls super because the overridden setScaleType ignores every request, which locks the scale
     * type at CENTER_CROP.
     */
    private final void applyCenterCrop() {
        super.setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    public final void setScaleType(ImageView.ScaleType scaleType) {
        // Do nothing.
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            super.onDraw(canvas);
        } else {
            final int drawableWidth = drawable.getBounds().width();
            final int drawableHeight = drawable.getBounds().height();

            final int desPrimaryWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            final int desPrimaryHeight = getHeight() - getPaddingTop() - getPaddingBottom();

            float dy = 0;
            float dx = 0;
            boolean dstLTsrcLTOverlay;
            // True when the view is relatively taller than the drawable. CENTER_CROP then trims
            // the sides, and dy stays 0, so there is no vertical shift.
            dstLTsrcLTOverlay = desPrimaryHeight * drawableWidth > desPrimaryWidth * drawableHeight;

            if (dstLTsrcLTOverlay) {
                dx = (desPrimaryWidth - desPrimaryHeight / (float) drawableHeight * drawableWidth) * 0.5f;
            } else {
                dy = (desPrimaryHeight - desPrimaryWidth / (float) drawableWidth * drawableHeight) * 0.5f;
            }

            canvas.save();
            // Translating by minus the rounded dy moves the centred image down to the top.
            // Example: a 100x100 area and a 100x200 drawable give dy = (100 - 200) * 0.5 = -50.
            // The int cast of -49.5 is -49, so the canvas moves down 49 px.
            canvas.translate(0, -(int) (dy + 0.5f));
            super.onDraw(canvas);
            canvas.restore();
        }
    }
}
