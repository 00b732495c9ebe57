/*
 * Draws a spinning loading ring: a full circle in the divider colour, topped by a 90-degree arc in
 * the theme colour, both stroked 3dp wide. Each `onDraw` advances the arc's start by 5 degrees and
 * calls `invalidate`, so the view redraws without pause while shown and completes a turn every 72
 * frames (360 / 5).
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.DensityUtil;

/**
 * 加载view
 */

public class AcceptOrderLoadView extends View {

    private Paint bgPaint = new Paint();
    private Paint progressPaint = new Paint();
    /**
     * The 3 is replaced in `initPaints` by 3dp in pixels; every constructor calls it.
     */
    private int strokeWidth = 3;
    private RectF arcRect = new RectF();
    private float startAngle = 0;

    public AcceptOrderLoadView(Context context) {
        super(context);
        initPaints();
    }

    public AcceptOrderLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public AcceptOrderLoadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    private void initPaints() {
        int bgColor = getResources().getColor(R.color.item_divider_color);
        int progressColor = getResources().getColor(R.color.app_theme_color);

        strokeWidth = DensityUtil.dip2px(getContext(), 3);
        bgPaint.setColor(bgColor);
        bgPaint.setStrokeWidth(strokeWidth);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setAntiAlias(true);


        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        // Insetting by the stroke width keeps the arc's stroke inside the view. The circle's
        // radius comes from half the width alone, so the circle and the arc line up only when the
        // view is square.
        arcRect.set(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);
        canvas.drawCircle(centerX, centerY, centerX - strokeWidth, bgPaint);
        canvas.drawArc(arcRect, startAngle, 90, false, progressPaint);
        startAngle += 5;
        // Wraps the angle back to 0 so it stays in [0, 360).
        if (startAngle >= 360) {
            startAngle = 0;
        }
        invalidate();
    }

}
