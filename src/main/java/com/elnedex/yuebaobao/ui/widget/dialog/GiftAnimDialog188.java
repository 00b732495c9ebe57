/*
 * Plays a timed gift animation: when the root layout is first laid out, a leg image fades in and
 * two cat images rock in opposite directions. Three heart images then float upward in staggered
 * steps, and the whole root fades out before the dialog dismisses itself. The layout callback in
 * initViews drives the timing by starting the fade-and-shake chain and queuing delayed Handler
 * messages at 2, 3, 4 and 5 seconds. The shake chain counts its steps in the shared shakeCount
 * field, and each heart's second move continues from the translation left by its first.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.DensityUtil;

public class GiftAnimDialog188 extends BaseAnimDialog {
    @Bind(R.id.iv_leg)
    ImageView mIvLeg;
    @Bind(R.id.iv_cat_black)
    ImageView mIvCatBlack;
    @Bind(R.id.iv_cat_white)
    ImageView mIvCatWhite;
    @Bind(R.id.iv_heart)
    ImageView mIvHeart;
    @Bind(R.id.rl_root)
    RelativeLayout mRlRoot;
    @Bind(R.id.iv_heart_left)
    ImageView mIvHeartLeft;
    @Bind(R.id.iv_heart_right)
    ImageView mIvHeartRight;

    /**
     * Counts finished shake swings across every CatShakeListener instance. It is never reset, so
     * the shake sequence runs once per dialog instance.
     */
    private int shakeCount = 0;

    public GiftAnimDialog188(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_anim_188;
    }

    @Override
    protected void initViews() {
        com.nineoldandroids.view.ViewHelper.setAlpha(mIvLeg, 0.0f);
        com.nineoldandroids.view.ViewHelper.setAlpha(mIvHeart, 0.0f);
        com.nineoldandroids.view.ViewHelper.setAlpha(mIvHeartLeft, 0.0f);
        com.nineoldandroids.view.ViewHelper.setAlpha(mIvHeartRight, 0.0f);

        // The timeline waits for the first layout pass so the views have been measured before they
        // move.
        mRlRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener at once stops later layout passes from restarting the fade
                // and queuing duplicate heart messages.
                mRlRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                fadeInLegAndShake();

                // Relative to layout, the leg fade ends at 1000 ms and six 500 ms swings run from
                // 1000 to 4000 ms. Hearts appear at 2000, 3000 and 4000 ms, and the root fade at
                // 5000 ms makes the dialog dismiss at about 6000 ms.
                animHandler.sendEmptyMessageDelayed(2, 2000);
                animHandler.sendEmptyMessageDelayed(3, 3000);
                animHandler.sendEmptyMessageDelayed(4, 4000);
                animHandler.sendEmptyMessageDelayed(1, 5000);
            }
        });

    }

    /**
     * Left empty because initViews starts the timeline from its layout callback.
     */
    @Override
    protected void startAnimation() {

    }

    /**
     * Chains the cat swings: each swing's end starts the next one, alternating between rocking out
     * and returning to rest. After the sixth swing shakeCount reaches 6, no case matches and the
     * chain stops with both cats back at 0 degrees.
     */
    private class CatShakeListener extends AnimatorEndListener {

        @Override
        public void onAnimationEnd(Animator animation2) {
            shakeCount++;
            switch (shakeCount) {
                case 1:
                    shakeCat(-10, 0, 10, 0, 500);
                    break;
                case 2:
                    shakeCat(0, -10, 0, 10, 500);
                    break;
                case 3:
                    shakeCat(-10, 0, 10, 0, 500);
                    break;
                case 4:
                    shakeCat(0, -10, 0, 10, 500);
                    break;
                case 5:
                    shakeCat(-10, 0, 10, 0, 500);
                    break;
            }
        }
    }

    /**
     * The Handler is created without a looper argument, so it posts to the looper of the thread
     * that builds the dialog. Messages 2 to 4 move hearts in pairs, one fading in and one fading
     * out. Message 1 fades out the centre heart and the whole root.
     */
    private Handler animHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    animateHeart(mIvHeart, 1000, 0, -122.5f, 2.0f, 0.0f, 1.0f, 0.0f);
                    fadeOutAndDismiss();
                    break;
                case 2:
                    // Worked example: at 2000 ms the right heart moves +29 dp right and -75 dp up
                    // while scaling 0 to 2. At 3000 ms it moves -29 dp and -122 dp from there, so
                    // it ends at 0 dp horizontally and 197 dp above its start.
                    animateHeart(mIvHeartRight, 1000, 29, -75.5f, 0.0f, 2.0f, 0.0f, 1.0f);
                    break;
                case 3:
                    animateHeart(mIvHeartRight, 1000, -29, -122.5f, 2.0f, 0.0f, 1.0f, 0.0f);
                    animateHeart(mIvHeartLeft, 1000, -33, -75.5f, 0.0f, 2.0f, 0.0f, 1.0f);
                    break;
                case 4:
                    animateHeart(mIvHeartLeft, 1000, 33, -122.5f, 2.0f, 0.0f, 1.0f, 0.0f);
                    animateHeart(mIvHeart, 1000, 0, -75.5f, 0.0f, 2.0f, 0.0f, 1.0f);
                    break;
            }
        }
    };

    /**
     * Animates alpha, scale and a relative translation together for the given duration. Before the
     * dp offsets are converted with DensityUtil.dip2px, they are cast to int, which truncates
     * -122.5 to -122 and -75.5 to -75. The translation starts from the view's current translation,
     * so repeated calls add up.
     */
    private void animateHeart(View v,
                              int millis,
                              float dx, float dy,
                              float startScale, float endScale,
                              float startAlpha, float endAlpha) {
        float dxPx = DensityUtil.dip2px(getContext(), (int) dx);
        float dyPx = DensityUtil.dip2px(getContext(), (int) dy);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(v, "alpha", startAlpha, endAlpha),
                ObjectAnimator.ofFloat(v, "scaleX", startScale, endScale),
                ObjectAnimator.ofFloat(v, "scaleY", startScale, endScale),
                ObjectAnimator.ofFloat(v, "translationX", v.getTranslationX(), dxPx + v.getTranslationX()),
                ObjectAnimator.ofFloat(v, "translationY", v.getTranslationY(), dyPx + v.getTranslationY()));
        set.setDuration(millis).start();
    }

    private void fadeInLegAndShake() {
        ObjectAnimator alphaInAnim = ObjectAnimator.ofFloat(mIvLeg, "alpha", 0f, 1f);
        alphaInAnim.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                shakeCat(0, -10, 0, 10, 500);
            }
        });
        alphaInAnim.setDuration(1000).start();
    }

    /**
     * Rotates the white cat from startWhite to endWhite and the black cat from startBlack to
     * endBlack together. Every call attaches a fresh CatShakeListener so that the next swing
     * follows when this one ends.
     */
    private void shakeCat(float startWhite, float endWhite, float startBlack, float endBlack, int duration) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(mIvCatWhite, "rotation", startWhite, endWhite),
                ObjectAnimator.ofFloat(mIvCatBlack, "rotation", startBlack, endBlack));
        set.addListener(new CatShakeListener());
        set.setDuration(duration).start();
    }

    private void fadeOutAndDismiss() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(mRlRoot, "alpha", 1.0f, 0.0f)); // 透明消失
        set.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }
        });
        set.setDuration(1000).start();
    }
}
