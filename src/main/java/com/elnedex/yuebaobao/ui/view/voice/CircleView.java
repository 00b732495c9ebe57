/*
 * Shows a 15-second recording count as a ring that fills clockwise from the top, with a handle dot
 * at the arc's end and a glowing centre disc. start subscribes an RxJava interval on the
 * computation scheduler, observed on the main thread, that raises seconds once per second and
 * invalidates. onDraw turns seconds into the arc angle and writes the count into the TextView
 * given to setSecondView. The public state field drives drawing: 0 draws an empty ring, 1 is set
 * while counting, 2 after a full run, and 3 by stop(). Listener callbacks report the start, a stop
 * with the final count, and the end of a full run.
 */
package com.elnedex.yuebaobao.ui.view.voice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.elnedex.yuebaobao.util.DensityUtil;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 *
 * 语音输入等待走动的圆圈,内部有录音进度
 * 长度15秒
 */

public class CircleView extends View {
    private static final String TAG = CircleView.class.getSimpleName();

    private Paint ringPaint;
    private Paint outerRingPaint;
    private Paint innerDotPaint;
    private Paint shadowPaint;
    private Paint haloPaint;
    private int strokeWidth;
    private Paint dotPaint;
    private int padding;
    private int lineWidth = 1;

    /**
     * Arc angle in degrees, 24 per second; it is kept between draws so that drawHandle places the
     * dot at the arc's end.
     */
    float sweepAngle = 0;
    private TimerChangeListener timerChangeListener;
    private Subscription subscription;
    /**
     * Seconds counted so far; start() does not clear it, so only reset() restarts the count from
     * 0.
     */
    int seconds = 0;
    private TextView secondView;
    /**
     * Count shown at the last draw, returned by getAudioLength.
     */
    private int audioLength = 0;
    public int state = 0;
    /**
     * Makes onFinish fire at most once per start(); start() clears it.
     */
    private boolean finishNotified = false;
    /**
     * View-sized rect updated in onSizeChanged, from which all the drawing is laid out.
     */
    private Rect bounds = new Rect();
    private Context context;

    public CircleView(Context context) {
        super(context);
        init(context);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        padding = DensityUtil.dpToPx(context, 10);
        strokeWidth = DensityUtil.dpToPx(context, 3);
        lineWidth = DensityUtil.dpToPx(context, 1);
        ringPaint = new Paint();
        ringPaint.setColor(0xffff6b6b);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setAntiAlias(true);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.WHITE);
        dotPaint.setStrokeWidth(lineWidth);
        dotPaint.setStrokeCap(Paint.Cap.ROUND);
        dotPaint.setStrokeJoin(Paint.Join.ROUND);

        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setColor(0xffffe3e3);
        shadowPaint.setStrokeWidth(lineWidth);

        innerDotPaint = new Paint();
        innerDotPaint.setAntiAlias(true);
        innerDotPaint.setStyle(Paint.Style.FILL);
        innerDotPaint.setColor(Color.WHITE);

        outerRingPaint = new Paint();
        outerRingPaint.setAntiAlias(true);
        outerRingPaint.setStyle(Paint.Style.STROKE);
        outerRingPaint.setColor(0xffff6b6b);
        outerRingPaint.setStrokeWidth(lineWidth);

        haloPaint = new Paint();
        haloPaint.setAntiAlias(true);
        haloPaint.setStyle(Paint.Style.FILL);
        haloPaint.setColor(0x99ff6b6b);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, getWidth(), getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The call order sets the layering: white backdrop, then ring and arc, then handle, and
        // the centre disc on top.
        drawShadow(canvas);
        drawProgress(canvas);
        drawHandle(canvas);
        drawCenterGlow(canvas);
    }

    private void drawShadow(Canvas canvas) {
        shadowPaint.setShadowLayer(lineWidth, 0, 0, 0xffffe3e3);
        shadowPaint.setColor(Color.WHITE);
        // Switches the view to a software layer, under which shadow layers on shapes are drawn.
        setLayerType(LAYER_TYPE_SOFTWARE, dotPaint);
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), (bounds.width() / 2) - lineWidth, shadowPaint);
    }

    private void drawProgress(Canvas canvas) {
        //注意减去笔的宽度
        RectF rectF = new RectF(padding + lineWidth, padding + lineWidth,
                bounds.width() - padding - lineWidth, bounds.height() - padding - lineWidth);
        //底部灰色的圆
        ringPaint.setColor(0xffe9e9ec);
        canvas.drawOval(rectF, ringPaint);

        ringPaint.setColor(0xffff6b6b);
        // Runs on every redraw, so audioLength follows seconds as of the latest draw.
        audioLength = seconds;
        if (state == 1) {
            // At 24 degrees per second, 15 seconds make a full 360; the arc starts at 270, the top
            // of the oval.
            sweepAngle = 24 * seconds;
            canvas.drawArc(rectF, 270, sweepAngle, false, ringPaint);
            // secondView must be set before the first draw, because every handled state writes to
            // it without a null check.
            secondView.setText(" " + audioLength + "''");
        } else if (state == 2 || state == 3) {
            sweepAngle = 24 * seconds;
            canvas.drawArc(rectF, 270, sweepAngle, false, ringPaint);
            secondView.setText(" " + audioLength + "''");
            // onFinish is called from drawing, once on the first redraw after the state becomes 2.
            // State 3 keeps the arc without calling it.
            if (state == 2 && !finishNotified && timerChangeListener != null) {
                finishNotified = true;
                timerChangeListener.onFinish();
            }
        } else if (state == 0) {
            canvas.drawArc(rectF, 270, 0, false, ringPaint);
            secondView.setText(" 0''");
        }
    }

    private void drawHandle(Canvas canvas) {
        // Converts the arc's end to radians with a 90-degree shift to match the arc's start at the
        // top: sweepAngle 0 puts the dot at the top, 90 at the right edge and 180 at the bottom.
        float angle = (float) (Math.PI * (sweepAngle - 90) / 180);
        float x = (float) (bounds.width() / 2 + (bounds.width() / 2 - padding - lineWidth) * Math.cos(angle));
        float y = (float) (bounds.height() / 2 + (bounds.height() / 2 - padding - lineWidth) * Math.sin(angle));
        canvas.drawCircle(x, y, DensityUtil.dpToPx(context, 6), haloPaint);
        canvas.drawCircle(x, y, DensityUtil.dpToPx(context, 3), outerRingPaint);
        canvas.drawCircle(x, y, DensityUtil.dpToPx(context, 2), innerDotPaint);
    }

    private void drawCenterGlow(Canvas canvas) {
        // The shadow radius is half the padding, and the disc is inset from the edge by twice the
        // padding plus two line widths.
        dotPaint.setShadowLayer(padding / 2, 0, 0, 0xffffe3e3);
        setLayerType(LAYER_TYPE_SOFTWARE, dotPaint);
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), (bounds.width() / 2) - (padding * 2) - lineWidth * 2, dotPaint);
    }


    public void stop() {
        // Halts counting and reports the count through onSecondTick; state 3 keeps the arc but
        // suppresses onFinish. No redraw is requested here.
        state = 3;
        if (timerChangeListener != null) {
            timerChangeListener.onSecondTick(seconds);
        }
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    public void start() {
        // Ignored while already counting; each accepted call builds a new subscription.
        if (state != 1) {
            state = 1;
            finishNotified = false;
            // interval with take(15) emits 0 to 14, one per second, delivered on the main thread
            // where invalidate may be called.
            subscription = Observable.interval(1, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .take(15)
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {
                            state = 2;
                            seconds = seconds + 1;
                            invalidate();
                            unsubscribe();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Long second) {
                            onTick(second);
                        }

                        public void onTick(Long second) {
                            // 最后一次计数交给onCompleted处理
                            if (second < 14) {
                                state = 1;
                                seconds = seconds + 1;
                                invalidate();
                            }
                        }
                    });
            if (timerChangeListener != null) {
                timerChangeListener.onTimerStart();
            }
        }
    }

    public void reset() {
        // Does not unsubscribe, so ticks from a running count still arrive afterwards, set state
        // back to 1 and keep counting.
        state = 0;
        seconds = 0;
        sweepAngle = 0;
        invalidate();
    }

    public void setSecondView(TextView secondView) {
        this.secondView = secondView;
    }

    public void setTimerChangeListener(TimerChangeListener timerChangeListener) {
        this.timerChangeListener = timerChangeListener;
    }

    /**
     * onSecondTick is only called from stop(), with the final count. onTimerStart is called after the
     * timer is subscribed.
     */
    public interface TimerChangeListener {
        void onSecondTick(int seconds);

        void onTimerStart();

        /**
         * Called at most once per start(), from the first redraw after a full 15-second run.
         */
        void onFinish();
    }


    public int getAudioLength() {
        return audioLength;
    }

}
