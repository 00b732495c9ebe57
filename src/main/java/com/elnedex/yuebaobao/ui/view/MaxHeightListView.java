/*
 * Lets a ListView's height be capped at a chosen pixel value during measurement.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MaxHeightListView extends ListView {
    private int listViewHeight;

    public int getListViewHeight() {
        return listViewHeight;
    }

    public void setListViewHeight(int listViewHeight) {
        this.listViewHeight = listViewHeight;
    }

    public MaxHeightListView(Context context) {
        super(context);
    }

    public MaxHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MaxHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any value above -1, including the field's initial 0, replaces the parent's height spec
        // with AT_MOST that size; for example, 600 lets the list grow to at most 600 pixels.
        // Negative values keep the parent's spec, and a new value takes effect on the next measure
        // pass.
        super.onMeasure(widthMeasureSpec, (listViewHeight > -1) ? MeasureSpec.makeMeasureSpec(listViewHeight, MeasureSpec.AT_MOST) : heightMeasureSpec );
    }
}
