/*
 * Draws a crop overlay. The area outside a centered rectangle, sized by setBorderWidth and
 * setBorderHeight, is painted with a translucent color from resources, and the rectangle is
 * outlined with a white line. Both sizes start at 0 and are in pixels.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.DensityUtil;

public class ClipView extends View {

    private float borderWidth; // 裁剪边框宽度
    private float borderHeight; // 裁剪边框高度
    private int strokeWidth = 2; // 裁剪边框画笔宽度
    private Paint paint = new Paint();

    public ClipView(Context context) {
        this(context, null);
    }

    public ClipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The field default of 2 is replaced by 1dp in pixels, e.g. 3 px at density 3.
        strokeWidth = DensityUtil.dp2px(getContext(), 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        paint.setColor(getResources().getColor(R.color.pop_menu_back_trans_40));
        // The frame is centered: a 1080 px wide view with a 720 px border gives a left edge of 180
        // and a right edge of 900.
        float leftRever = (width - borderWidth) / 2;
        float topRever = (height - borderHeight) / 2;
        // When the border is exactly as wide as the view, the left line would sit on x 0 with half
        // its stroke off the canvas, so it moves in by the stroke width; the right line follows
        // through rightRever.
        if (leftRever == 0) {
            leftRever = strokeWidth;
        }
        float bottomRever = (height + borderHeight) / 2;
        float rightRever = width - leftRever;
        float rightRever2 = width - leftRever;
        // 画布四边阴影
        canvas.drawRect(0, 0, width, topRever, paint);
        canvas.drawRect(0, bottomRever, width, height, paint);
        canvas.drawRect(0, topRever, leftRever, bottomRever, paint);
        canvas.drawRect((width + borderWidth) / 2, topRever, width, bottomRever, paint);

        // 裁剪边框
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(strokeWidth);
        // 上  下
        canvas.drawLine(leftRever, topRever, rightRever, topRever, paint);
        canvas.drawLine(leftRever, bottomRever, rightRever2, bottomRever, paint);
        // 左 右
        canvas.drawLine(leftRever, topRever, leftRever, bottomRever, paint);
        canvas.drawLine(rightRever, topRever, rightRever2, bottomRever, paint);
    }

    public void setBorderHeight(int borderHeight) {
        this.borderHeight = borderHeight;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }
}
