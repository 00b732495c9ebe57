/*
 * A TextView whose text paint draws underlined and anti-aliased text. The flags are set in
 * onFinishInflate, which runs only when the view is inflated from XML, so an instance built in
 * code gets no underline.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;

/**
 * 带有下划线的TextView
 */

public class UnderlineTextView extends AppCompatTextView {
    public UnderlineTextView(Context context) {
        super(context);
    }

    public UnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnderlineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        TextPaint paint = getPaint();
        paint.setAntiAlias(true);//抗锯齿
        // setFlags replaces every paint flag with exactly these two, so any other flag already on
        // the paint is dropped.
        paint.setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//下划线
    }

}
