/*
 * Draws a radar ripple from a number of same-sized pulse views stacked at the center. Each pulse
 * grows from its base size while fading out, repeating forever with staggered starts. Attributes
 * set the radius, period and pulse count. setupAnimators builds the views and one AnimatorSet for
 * all of them. startAnimation reveals the pulses and starts the set once. Window detach cancels
 * the set and window attach restarts it, while the running flag stays set.
 */
package com.elnedex.yuebaobao.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.DensityUtil;

import java.util.ArrayList;

/**
 * Radar-like ripple made of pulse views that scale up and fade out repeatedly.
 */
public class WaitingOrderRadarView extends RelativeLayout {

    private AnimatorSet animatorSet;
    private ArrayList<Animator> animators;

    private float rippleRadius;
    private float scale;
    private int duration;
    private int count;
    private int interval;

    private RelativeLayout.LayoutParams pulseParams; // internal View layout parameters
    private ArrayList<RadarPulseView> pulseViews;
    private boolean running = false;

    /**
     * Reads no attributes here, so pulseViews stays null and startAnimation does nothing.
     */
    public WaitingOrderRadarView(Context context) {
        super(context);
    }

    public WaitingOrderRadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public WaitingOrderRadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attributes) {
        // Nothing is set up in the layout editor. Outside it, attributes are required. They are
        // read by position within the RippleView styleable, with defaults of 6000 ms and 4 pulses.
        if (!isInEditMode()) {
            if (attributes == null) {
                throw new IllegalArgumentException("Attributes should be provided to this view,");
            }
            TypedArray typedArray = context.obtainStyledAttributes(attributes, R.styleable.RippleView);
            rippleRadius = typedArray.getDimension(2,
                    getResources().getDimension(R.dimen.rippleRadius));

            duration = typedArray.getInt(3, 6000);
            count = typedArray.getInt(4, 4);
            scale = typedArray.getFloat(5, 4.0f);
            typedArray.recycle();

            // the largest pulse reaches past the screen edges
            scale = DensityUtil.getScreenRect(getContext()).width() / rippleRadius / 2 + 1;

            // The scale set just above equals screen width divided by diameter, plus 1, so a 1080
            // px screen and a 60 px radius give 10. interval staggers the pulses: 6000 ms over 4
            // pulses starts one every 1500 ms.
            interval = duration / count;

            setupAnimators();
        }
    }

    private void setupAnimators() {

        int rippleDiameter = (int) (2 * rippleRadius);
        // All pulses share one layout, a square of the ripple diameter centered in this view,
        // which the scale animators then enlarge.
        pulseParams = new RelativeLayout.LayoutParams(rippleDiameter, rippleDiameter);
        pulseParams.addRule(RelativeLayout.CENTER_IN_PARENT, TRUE);

        // Initializing animations
        animatorSet = new AnimatorSet();
        // AnimatorSet passes its interpolator to each child animation, so every pulse eases in and
        // out.
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animators = new ArrayList<>();

        pulseViews = new ArrayList<>();
        RadarPulseView radarPulseView;
        // Pulse i gets scaleX, scaleY and alpha animators with the same delay i * interval, so its
        // growth and fade stay in step. RESTART begins each cycle at base size and fully opaque.
        for (int i = 0; i < count; i++) {
            radarPulseView = new RadarPulseView(getContext());
            radarPulseView.setBackgroundResource(R.mipmap.bg_waiting_order_radar);
            addView(radarPulseView, pulseParams);

            pulseViews.add(radarPulseView);

            // Scale animation
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(radarPulseView, "ScaleX", 1.0f, scale);
            scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
            scaleXAnimator.setStartDelay(i * interval);
            scaleXAnimator.setDuration(duration);
            animators.add(scaleXAnimator);

            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(radarPulseView, "ScaleY", 1.0f, scale);
            scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
            scaleYAnimator.setStartDelay(i * interval);
            scaleYAnimator.setDuration(duration);
            animators.add(scaleYAnimator);

            // Alpha animation
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(radarPulseView, "Alpha", 1.0f, 0.0f);
            alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
            alphaAnimator.setStartDelay(i * interval);
            alphaAnimator.setDuration(duration);
            animators.add(alphaAnimator);
        }

        animatorSet.playTogether(animators);
    }

    /**
     * Guarded by the running flag, so repeated calls do not restart a set that is already running.
     */
    public void startAnimation() {
        if (!isRunning() && pulseViews != null) {
            for (RadarPulseView pulseView : pulseViews) {
                pulseView.setVisibility(View.VISIBLE);
            }
            animatorSet.start();
            running = true;
        }
    }

    /**
     * Rebuilds the pulse views and the AnimatorSet for the new radius through setupAnimators.
     */
    public void setRippleRadius(float rippleRadius) {
        this.rippleRadius = rippleRadius;
        setupAnimators();
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts a set that detach cancelled, since cancelling leaves running true.
        if (running && animatorSet != null && !animatorSet.isStarted()) {
            animatorSet.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * A single pulse of the ripple, hidden until the animation starts.
     */
    private class RadarPulseView extends View {

        public RadarPulseView(Context context) {
            super(context);
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int radius = Math.min(getWidth(), getHeight()) / 2;
        }
    }

}
