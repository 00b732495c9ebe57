/*
 * Shows a one-line banner for a staff member joining the chat room and animates it across the
 * view. startAnimation reports the start at once, fills in the nick, makes the view visible and
 * runs one AnimationSet on the inner TextView: a slide in, a pause and a slide out. When the set
 * ends, the view hides itself and reports the end, so a caller can queue banners on onAnimEnd.
 * cancelAnimations stops a running set and hides the view without that report.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elnedex.yuebaobao.util.DensityUtil;

/**
 * The chat room's banner for staff ("官方") entering: it slides in from the right, stays a moment
 * and slides out to the left. The listener hears the start and the end, so the room can play the
 * next entrance.
 */
public class OfficialComingView extends FrameLayout {

    /**
     * The in and out slides each take this long. The out slide also waits SLIDE_MILLIS +
     * STAY_MILLIS, so a whole banner lasts 600 + 2000 + 600 = 3200 ms.
     */
    private static final long SLIDE_MILLIS = 600;
    private static final long STAY_MILLIS = 2000;

    public interface OnOfficialAnimListener {
        void onAnimStart();

        void onAnimEnd();
    }

    private final TextView textView;
    private OnOfficialAnimListener listener;

    public OfficialComingView(Context context) {
        this(context, null);
    }

    public OfficialComingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        int padding = DensityUtil.dp2px(context, 10);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCCE8453C);
        background.setCornerRadius(DensityUtil.dp2px(context, 14));
        textView.setBackground(background);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL | Gravity.START));
        // Hidden until a banner is played, so an idle view shows no empty rounded label.
        setVisibility(INVISIBLE);
    }

    public void setOnOfficialAnimListener(OnOfficialAnimListener listener) {
        this.listener = listener;
    }

    /** Shows "官方 nick 进入聊天室"; the end is reported once it has slid out. */
    public void startAnimation(String nick) {
        if (listener != null) {
            listener.onAnimStart();
        }
        textView.setText("官方 " + nick + " 进入聊天室");
        setVisibility(VISIBLE);
        AnimationSet set = new AnimationSet(true);
        // Slides from one whole parent width to the right to its laid-out place. Since the text
        // sits at the start, it begins just past this view's right edge. The Y values keep it on
        // its row.
        TranslateAnimation in = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        in.setDuration(SLIDE_MILLIS);
        set.addAnimation(in);
        TranslateAnimation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1.2f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        // Delayed past the in slide and the stay, this moves the text left by 1.2 of its own
        // width, enough to take it fully past its left edge.
        out.setStartOffset(SLIDE_MILLIS + STAY_MILLIS);
        out.setDuration(SLIDE_MILLIS);
        set.addAnimation(out);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The set has no fill-after, so once it ends the text returns to its resting
                // place. Hiding the view here keeps it from reappearing there.
                setVisibility(INVISIBLE);
                if (listener != null) {
                    listener.onAnimEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        textView.startAnimation(set);
    }

    /** Stops a banner on screen without reporting its end. */
    public void cancelAnimations() {
        Animation animation = textView.getAnimation();
        if (animation != null) {
            // Animation.cancel() calls onAnimationEnd on the listener of a started animation, so
            // the listener is cleared first. Otherwise a cancel would still report onAnimEnd.
            animation.setAnimationListener(null);
            animation.cancel();
        }
        textView.clearAnimation();
        setVisibility(INVISIBLE);
    }
}
