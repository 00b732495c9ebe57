/*
 * A pull-down red-envelope control: an icon bobs up and down until the user drags it, and dragging
 * it down slides a full-height background in from above along with it. A release more than 300 px
 * below the start plays the pull on to the full background height, records an event and opens the
 * red-packet page; a shorter release animates back to rest. All three paths move the views through
 * updateDragOffset, which also stops or restarts the bobbing. While a finger is down, the
 * ancestors, including a PtrLayout three levels up, are told not to intercept touches.
 */
package com.elnedex.yuebaobao.ui.view.home_view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;

public class RedEnvelopeDragView extends RelativeLayout {

    /**
     * Icon bounds captured at touch-down; of these only startTop is read, as the base for the move
     * offset.
     */
    int startLeft = 0;
    int startTop = 0;
    int startRight = 0;
    int startBottom = 0;
    /**
     * Raw screen Y at touch-down, so travel is measured on the screen and not against the moving
     * icon.
     */
    int touchStartY;
    private ImageView dragIcon;
    private ImageView dragBackground;
    private ValueAnimator shakeAnimator;

    /**
     * Height the background covers, set in onFinishInflate; it is also the end value of the open
     * animation and the background's hidden offset.
     */
    int dragHeight;

    public RedEnvelopeDragView(Context context) {
        super(context);
        init();
    }

    public RedEnvelopeDragView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RedEnvelopeDragView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Looked up here rather than in the constructors because the children exist only once
        // inflation finishes.
        dragIcon = (ImageView) findViewById(R.id.iv_red_envelope_drag);
        dragBackground = (ImageView) findViewById(R.id.iv_red_envelope_drag_bg);

        //背景高度动态设置
        Rect rect = new Rect();
        getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = DensityUtil.getStatusBarHeight(getContext());
        int bottomHeight = DensityUtil.dip2px(getContext(), 44);
        // Example: a 1920 px visible frame, a 75 px status bar and 44 dp at density 3 (132 px)
        // give 1920 - 75 - 132 = 1713 px.
        dragHeight = rect.height() - statusBarHeight - bottomHeight;
        RelativeLayout.LayoutParams params = new LayoutParams(rect.width(), dragHeight);
        dragBackground.setLayoutParams(params);

        if (dragIcon != null) {
            dragIcon.setOnTouchListener(dragTouchListener);
        }
        dragBackground.setOnTouchListener(backgroundTouchListener);

        startShakeAnimation();
    }

    private void startShakeAnimation() {
        // The icon moves 0 to 20 dp and back, 600 ms each way, repeating until a drag or detach cancels it.
        shakeAnimator = ValueAnimator.ofInt(0, DensityUtil.dip2px(getContext(), 20));
        shakeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ViewHelper.setTranslationY(dragIcon, value);
            }
        });
        shakeAnimator.setInterpolator(new LinearInterpolator());
        shakeAnimator.setDuration(600);
        shakeAnimator.setRepeatCount(ValueAnimator.INFINITE);
        shakeAnimator.setRepeatMode(ValueAnimator.REVERSE);
        shakeAnimator.start();
    }

    private void init() {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the bobbing after a detach cancelled it; the isRunning check keeps a running
        // animation from jumping back to zero.
        if (shakeAnimator != null && !shakeAnimator.isRunning()) {
            shakeAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (shakeAnimator != null) {
            shakeAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    private View.OnTouchListener dragTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // Parents are barred from intercepting from the first event on, so they cannot
                    // take over the gesture mid-drag.
                    requestParentIntercept(true);
                    touchStartY = (int) event.getRawY();
                    startLeft = v.getLeft();
                    startTop = v.getTop();
                    startRight = v.getRight();
                    startBottom = v.getBottom();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    requestParentIntercept(true);
                    // The move offset is startTop plus finger travel, e.g. startTop 40 and a 100
                    // px move give 140; the release case below uses the travel alone.
                    float movedValueY = event.getRawY() - touchStartY;
                    int offsetY = (int) (startTop + movedValueY);
                    updateDragOffset(offsetY);
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    requestParentIntercept(false);
                    int offsetY = (int) (event.getRawY() - touchStartY);
                    // Travel over 300 raw pixels, e.g. 350, opens the packet; 300 or less springs
                    // back.
                    if (offsetY > 300) {
                        animateOpenRedPacket(offsetY);
                    } else {
                        springBack(offsetY);
                    }
                    break;
                }
            }
            // Consuming every event keeps the later move and up events coming to this listener.
            return true;
        }
    };
    /**
     * Consumes touches on the background so they do not reach views below, and keeps parents from
     * intercepting while it is pressed.
     */
    private View.OnTouchListener backgroundTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    requestParentIntercept(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    requestParentIntercept(false);
                    break;
            }
            return true;
        }
    };

    private void springBack(int offsetY) {
        // Animates from the release offset to 0 over 200 ms; the final frame at 0 hides the
        // background and restarts the bobbing through updateDragOffset.
        ValueAnimator animator = ValueAnimator.ofInt(offsetY, 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int offsetY = (int) animation.getAnimatedValue();
                updateDragOffset(offsetY);
            }
        });
        animator.setDuration(200);
        animator.start();
    }

    private void animateOpenRedPacket(int offsetY) {
        // Runs on from the release offset to dragHeight in 300 ms, leaving the background fully in
        // view since -dragHeight + dragHeight = 0.
        ValueAnimator animator = ValueAnimator.ofInt(offsetY, dragHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int tempOffsetY = (int) animation.getAnimatedValue();
                updateDragOffset(tempOffsetY);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only once the slide has finished are the event recorded and the page opened,
                // then the view reset.
                EventTracker.trackEvent(getContext(), "Index_RedPacket");
                Navigator.openRedPacketPage(getContext());
                resetView();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setDuration(300);
        animator.start();
    }

    private void resetView() {
        // The reset runs 1000 ms later, keeping the covered state until then; it then puts the
        // icon back, parks the background above at -dragHeight, hides it and restarts the bobbing.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewHelper.setTranslationY(dragIcon, 0);
                ViewHelper.setTranslationY(dragBackground, -dragHeight);
                dragBackground.setVisibility(View.GONE);

                if (shakeAnimator != null) {
                    shakeAnimator.start();
                }
            }
        }, 1000); //延时复原
    }

    private void updateDragOffset(int offsetY) {
        // A positive offset moves the icon down by it and the background up from -dragHeight, e.g.
        // dragHeight 1713 and offset 500 put it at -1213, and stops the bobbing; zero or less
        // hides the background and restarts it.
        if (offsetY > 0) {
            dragBackground.setVisibility(View.VISIBLE);
            ViewHelper.setTranslationY(dragIcon, offsetY);
            ViewHelper.setTranslationY(dragBackground, -dragHeight + offsetY);

            if (shakeAnimator != null && shakeAnimator.isRunning()) {
                shakeAnimator.cancel();
            }
        } else {
            dragBackground.setVisibility(View.GONE);
            if (shakeAnimator != null) {
                shakeAnimator.start();
            }
        }
    }

    private void requestParentIntercept(boolean isIntercept) {
        //禁止父类拦截自己处理
        ViewParent ptrParent = getParent().getParent().getParent();
        if (ptrParent instanceof PtrLayout) {
            ((PtrLayout) ptrParent).setDisallowIntercept(isIntercept);
        }
        getParent().getParent().requestDisallowInterceptTouchEvent(isIntercept);
        getParent().requestDisallowInterceptTouchEvent(isIntercept);
    }
}
