/*
 * Draws a pulse of concentric rings. rippleCount hidden child views, each a circle of rippleRadius
 * centred in this RelativeLayout, are scaled from 1 up to scaleFactor and faded from opaque to
 * clear in a loop. The XML constructors read the styled attributes, build the paint and call
 * createAnimators, which adds the children and gathers three endless animators per child into one
 * AnimatorSet. start() shows the children and starts the set, and stop() ends it. stopDelayed()
 * posts a handler message that calls stop() 2400 ms later unless start() cancels it first.
 * setRippleRadius rebuilds the children and their animators.
 */
package com.elnedex.yuebaobao.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.elnedex.yuebaobao.R;

import java.util.ArrayList;

public class RippleView extends RelativeLayout {
    private AnimatorSet animatorSet;
    private ArrayList<Animator> animators;
    private LayoutParams circleLayoutParams;

    private int rippleColor;
    private float rippleStrokeWidth;
    private float rippleRadius;
    private int duration;
    private int rippleCount;//view个数
    private float scaleFactor;//扩散系数
    private int fillMode;//0填充，1空心
    private Paint paint;
    private ArrayList<RippleCircle> circles;
    private int delayStep;
    /**
     * Records whether start() has launched the set; isRunning() reads only this flag, not the
     * AnimatorSet.
     */
    private boolean running = false;
    /**
     * True while a delayed stop message is queued; stopDelayed() checks it so that repeated calls
     * do not push the deadline back.
     */
    private boolean stopScheduled = false;
    /**
     * Created without a Looper argument, so it is bound to the thread that builds the view, and
     * the delayed stop() runs on that thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 20002:
                    stop();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Built from code, this view reads no attributes, so paint, circles and animatorSet stay null
     * and start() does nothing.
     */
    public RippleView(Context context) {
        super(context);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RippleView(Context context, AttributeSet attrs,
                      int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (isInEditMode())//是否是预览状态
            return;

        if (attrs == null) {
            throw new IllegalArgumentException(
                    "Attributes should be provided to this view,");
        }

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.RippleView);
        //获取属性值
        rippleColor = a.getColor(0, getResources().getColor(R.color.app_theme_color));
        rippleStrokeWidth = a.getDimension(1, getResources()
                .getDimension(R.dimen.rippleStrokeWidth));
        rippleRadius = a.getDimension(2, getResources().getDimension(
                R.dimen.rippleRadius));
        duration = a.getInt(3, 2400);
        rippleCount = a.getInt(4, 3);
        scaleFactor = a.getFloat(5, 1.2f);
        fillMode = a.getInt(6, 0);
        a.recycle();

        // Spreads the ring start times evenly over one cycle: 2400 / 3 gives 800 ms, so the rings
        // start at 0, 800 and 1600 ms. A rippleCount of 0 makes this integer division throw
        // ArithmeticException.
        delayStep = duration / rippleCount;

        //画笔
        paint = new Paint();
        paint.setAntiAlias(true);
        fillMode = 1;
        if (fillMode == 0) {
            rippleStrokeWidth = 0;
            paint.setStyle(Paint.Style.FILL);
        } else {
            // The ring is stroked rippleStrokeWidth thick, and RippleCircle.onDraw pulls the
            // circle's radius in by the same width.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(rippleStrokeWidth);
        }
        paint.setColor(rippleColor);

        createAnimators();
    }

    /**
     * 生成view
     * */
    private void createAnimators() {
        // 得到布局参数
        circleLayoutParams = new LayoutParams((int) (2 * rippleRadius),
                (int) (2 * rippleRadius));
        // One square LayoutParams with a side of 2 * rippleRadius, centred in this layout, is
        // shared by every ring, so all the rings sit on the same centre.
        circleLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,
                RelativeLayout.TRUE);

        // 得到动画
        animatorSet = new AnimatorSet();
        // When set on the AnimatorSet, the interpolator is passed to each child animation, so the
        // scaling and the fade speed up and slow down together.
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animators = new ArrayList<>();
        circles = new ArrayList<>();

        ObjectAnimator scaleXAnimator;//x动画
        ObjectAnimator scaleYAnimator;//y
        ObjectAnimator alphaAnimator;//透明度

        for (int i = 0; i < rippleCount; i++) {
            RippleCircle rippleCircle = new RippleCircle(getContext());
            addView(rippleCircle, circleLayoutParams);//添加的rippleCircle是空的view
            circles.add(rippleCircle);//rippleCircle是装在集合里
            //x
            scaleXAnimator = ObjectAnimator.ofFloat(rippleCircle, "ScaleX", 1.0F,
                    scaleFactor);
            scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);//设置重复的次数（-1代表无限）
            scaleXAnimator.setRepeatMode(ValueAnimator.RESTART);//设置重复的模式（从头开始）
            // Ring i is offset by i * delayStep. The delay applies only to the first run and later
            // repeats follow back to back, so the stagger persists.
            scaleXAnimator.setStartDelay(i * delayStep);//开启多个view间隔的时间
            scaleXAnimator.setDuration(duration);//动画的时间
            animators.add(scaleXAnimator);

            //y
            scaleYAnimator = ObjectAnimator.ofFloat(rippleCircle, "ScaleY", 1.0F,
                    scaleFactor);
            scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
            scaleYAnimator.setRepeatMode(ValueAnimator.RESTART);
            scaleYAnimator.setStartDelay(i * delayStep);
            scaleYAnimator.setDuration(duration);
            animators.add(scaleYAnimator);

            //透明度
            alphaAnimator = ObjectAnimator.ofFloat(rippleCircle, "Alpha", 1.0f, 0f);
            alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
            alphaAnimator.setRepeatMode(ValueAnimator.RESTART);
            alphaAnimator.setStartDelay(i * delayStep);
            alphaAnimator.setDuration(duration);
            animators.add(alphaAnimator);
        }
        animatorSet.playTogether(animators);
        // 设置animatorSet里的东西会同时开始执行
    }

    /**
     * 开启波纹
     * */
    public synchronized void start() {
        if (!isRunning()) {
            //如果circles不为空
            if (circles != null) {
                running = true;
                for (RippleCircle rippleCircle : circles) {
                    rippleCircle.setVisibility(VISIBLE);
                }
                //启动animatorSet
                animatorSet.start();
            }
        }else {
            //已经开启，若已安排延迟停止则取消
            if(stopScheduled){
                // Calling start() on a running ripple keeps it running by cancelling any pending
                // delayed stop.
                handler.removeMessages(20002);
                stopScheduled = false;
            }
        }
    }

    /**延迟2400毫秒后停止*/
    public synchronized void stopDelayed(){
        if(isRunning() && !stopScheduled){
            stopScheduled = true;
            handler.sendEmptyMessageDelayed(20002, 2400);
        }
    }

    public void stop() {
        //判断有没有开启
        if (animatorSet != null && isRunning()) {
            animatorSet.end();// Ends the animation
        }
        // The flags are cleared even when nothing was running, so a stale stopScheduled cannot
        // block a later stopDelayed().
        running = false;
        stopScheduled = false;
    }

    /**设置圆环的半径*/
    public void setRippleRadius(float rippleRadius) {
        this.rippleRadius = rippleRadius;
        // The circles made at inflation give way to the new ones: their animators end and their
        // views go, and a running ripple goes on with the new circles.
        boolean wasRunning = isRunning();
        if (circles != null) {
            stop();
            for (RippleCircle rippleCircle : circles) {
                removeView(rippleCircle);
            }
        }
        // createAnimators uses the new radius for the shared LayoutParams, and reuses the
        // duration, count and delay read at inflation.
        createAnimators();
        if (wasRunning) {
            start();
        }
    }

    private class RippleCircle extends View {

        public RippleCircle(Context context) {
            super(context);
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The view is a square with a side of 2 * rippleRadius, so radius equals rippleRadius.
            // With 50 px and a 4 px stroke, the circle is drawn at radius 46 around (50, 50), and
            // its stroke reaches out to 48.
            int radius = Math.min(getWidth(), getHeight()) / 2;
            canvas.drawCircle(radius, radius, radius - rippleStrokeWidth,
                    paint);
        }
    }

    public boolean isRunning(){
        return running;
    }
}
