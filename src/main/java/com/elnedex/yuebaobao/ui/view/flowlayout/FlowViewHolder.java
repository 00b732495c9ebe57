/*
 * Wraps its visible children into rows. onMeasure walks them to find the widest row and the total
 * height, and onLayout walks them the same way to place each one. Every child is followed by a
 * fixed 8 dp gap to its right and below it.
 */
package com.elnedex.yuebaobao.ui.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in rows, left to right, starting a new row when one is full; children
 * are spaced by their margins plus a small gap.
 */
public class FlowViewHolder extends ViewGroup {

    private final int gap;

    public FlowViewHolder(Context context) {
        this(context, null);
    }

    public FlowViewHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The room for children inside the padding. It is ignored when the width is UNSPECIFIED,
        // where nothing ever wraps.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int x = 0, y = 0, rowHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth() + gap;
            // A child that does not fit starts a new row, unless it is first in its row, so a
            // child wider than maxWidth still gets a row of its own. For example, with maxWidth
            // 300, gap 8 and children 100 wide, x goes 0, 108, 216, and 216 + 108 = 324 > 300
            // sends the third child to a new row.
            if (!unbounded && x > 0 && x + w > maxWidth) {
                y += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            x += w;
            widest = Math.max(widest, x);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + gap);
        }
        // widest and the row heights include the trailing gap. resolveSize then fits the wanted
        // size to the parent's spec.
        int width = resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Fits are tested here without the trailing gap; the gap is added only after a child
            // is placed.
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x;
            int top = getPaddingTop() + y;
            child.layout(left, top, left + w, top + h);
            x += w + gap;
            rowHeight = Math.max(rowHeight, h + gap);
        }
    }
}
