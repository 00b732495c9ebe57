/*
 * Lets a vertical scroll view give up horizontal gestures. From each down event it adds up
 * absolute x and y movement, and on any move where the horizontal total exceeds the vertical total
 * it declines to intercept, leaving the gesture to the child; otherwise ScrollView decides.
 */
package com.brarovia.smokefire.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 
 * 重写ScrollView，水平滑动为主时不拦截触摸事件，避免与水平滚动冲突
 *
 */

public class ScrollViewExtend extends ScrollView {

	private float lastX = 0, lastY = 0, horizontalMove = 0, verticalMove = 0;

	public ScrollViewExtend(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			horizontalMove = 0;
			verticalMove = 0;
			lastX = ev.getX();
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float currentX = ev.getX();
			float currentY = ev.getY();
			horizontalMove += Math.abs(currentX - lastX);
			verticalMove += Math.abs(currentY - lastY);
			lastX = currentX;
			lastY = currentY;
			if (horizontalMove > verticalMove) {
				return false;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
