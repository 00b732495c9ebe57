package com.elnedex.yuebaobao.ui.view.square_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout as high as its width times the banner ratio (185/375).
 */
public class RatioRelativeLayout extends RelativeLayout {

    private static final float RATIO = 185f / 375f;

    public RatioRelativeLayout(Context context) {
        super(context);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec((int) (width * RATIO), View.MeasureSpec.EXACTLY));
    }
}
