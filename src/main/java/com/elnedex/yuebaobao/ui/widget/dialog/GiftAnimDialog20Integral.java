/*
 * Shows a gift animation in three chained stages, each started from the end callback of the one
 * before. The root fades in over 1 second, then the decorations spin for 4 seconds, then the root
 * fades out over 1 second and the dialog dismisses itself. initViews hides the root first so the
 * fade-in starts from invisible.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.elnedex.yuebaobao.R;

public class GiftAnimDialog20Integral extends BaseAnimDialog {
    @Bind(R.id.iv_yepian)
    ImageView mIvYepian;
    @Bind(R.id.iv_bg)
    ImageView mIvBg;
    @Bind(R.id.iv_fengche_yellow)
    ImageView mIvFengcheYellow;
    @Bind(R.id.iv_fengche_pink)
    ImageView mIvFengchePink;
    @Bind(R.id.rl_root)
    RelativeLayout mRlRoot;

    public GiftAnimDialog20Integral(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_20integral;
    }

    @Override
    protected void initViews() {
        // Setting the alpha to 0 here keeps the root from flashing fully visible before fadeInRoot
        // runs.
        com.nineoldandroids.view.ViewHelper.setAlpha(mRlRoot, 0.0f);
    }

    @Override
    protected void startAnimation() {
        fadeInRoot();
    }

    private void fadeInRoot() {
        ObjectAnimator fadeInAnim = ObjectAnimator.ofFloat(mRlRoot, "alpha", 0f, 1.0f);
        fadeInAnim.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                spinDecorations();
            }
        });
        fadeInAnim.setDuration(1000L).start();
    }

    private void spinDecorations() {
        AnimatorSet set = new AnimatorSet();
        // Over 4000 ms both pinwheels turn 1080 degrees, which is three turns, while mIvYepian
        // turns 2160 degrees, six turns, so it spins twice as fast. Each rotation ends on a whole
        // turn, so the images stop in their starting orientation.
        set.playTogether(
                ObjectAnimator.ofFloat(mIvFengchePink, "rotation", 0.0f, 1080.0f),
                ObjectAnimator.ofFloat(mIvFengcheYellow, "rotation", 0.0f, 1080.0f),
                ObjectAnimator.ofFloat(mIvYepian, "rotation", 0.0f, 360.0f * 6)
        );
        set.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                fadeOutRoot();
            }
        });

        set.setDuration(4000L).start();
    }

    /**
     * Reverses the fade-in, and dismiss is called only once the root is fully transparent.
     */
    private void fadeOutRoot() {
        ObjectAnimator fadeOutAnim = ObjectAnimator.ofFloat(mRlRoot, "alpha", 1.0f, 0.0f);
        fadeOutAnim.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }
        });
        fadeOutAnim.setDuration(1000L).start();
    }
}
