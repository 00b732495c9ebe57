/*
 * Plays a fixed, self-dismissing gift animation in a full-screen dialog that the user can't
 * cancel. onCreate inflates and binds the layout, then startAnimations reads the screen size,
 * hides or shifts the pieces, starts endless cloud fades and fades in the wave. When the wave
 * finishes, the two characters slide toward each other and the two hearts are scheduled by start
 * delays. The second heart's end triggers a fade-out of the whole layout, and that fade's end
 * cancels the clouds and dismisses. The fields screenBounds, offset and cloudAnimatorSet carry
 * values from the start of this chain to its later steps.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.util.DensityUtil;

/**
 * 1314 礼物动画对话框
 */
public class GiftAnimDialog1314 extends AppCompatDialog {

    /**
     * Root of the inflated layout; fading its alpha to zero makes every child disappear together
     * at the end.
     */
    private View contentView;
    /**
     * Screen rectangle read once in startAnimations; its width sets how far each character
     * travels.
     */
    private Rect screenBounds;
    /**
     * 120dp converted to pixels: how far each character starts from its laid-out place, and part
     * of its translation range.
     */
    private int offset;
    /**
     * Kept so fadeOutAndDismiss can stop the cloud loops, which repeat forever and never end on
     * their own.
     */
    private AnimatorSet cloudAnimatorSet;
    @Bind(R.id.tv_gift_tip)
    ImageTextView mTvGiftTip;
    @Bind(R.id.iv_anim_1314_wave)
    ImageView mIvAnim1314Wave;
    @Bind(R.id.iv_anim_1314_girl)
    ImageView mIvAnim1314Girl;
    @Bind(R.id.iv_anim_1314_boy)
    ImageView mIvAnim1314Boy;
    @Bind(R.id.iv_anim_1314_love_1)
    ImageView mIvAnim1314Love1;
    @Bind(R.id.iv_anim_1314_love_2)
    ImageView mIvAnim1314Love2;
    @Bind(R.id.iv_anim_1314_cloud_1)
    ImageView mIvAnim1314Cloud1;
    @Bind(R.id.iv_anim_1314_cloud_2)
    ImageView mIvAnim1314Cloud2;
    @Bind(R.id.iv_anim_1314_cloud_3)
    ImageView mIvAnim1314Cloud3;

    public GiftAnimDialog1314(Context context) {
        this(context, R.style.Dialog_Fullscreen);
    }

    public GiftAnimDialog1314(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_gift_anim_1314, null, false);
        setContentView(contentView);
        // bind(this) on a dialog looks the views up in its window, so it must run after
        // setContentView.
        ButterKnife.bind(this);
        // With both cancel paths off, neither the back key nor an outside touch closes the dialog;
        // only the end of fadeOutAndDismiss does.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        startAnimations();
    }

    /**
     * The order matters: screenBounds must be set before animateCharacters reads it, and
     * animateClouds runs before the wave so cloudAnimatorSet is assigned long before
     * fadeOutAndDismiss cancels it.
     */
    private void startAnimations() {
        screenBounds = DensityUtil.getScreenRect(getContext());
        setInitialPositions();
        animateClouds();
        animateWave();
    }

    /**
     * The girl starts offset pixels left of her layout position and the boy offset pixels right of
     * his, while the hearts and wave start fully transparent. For example, if dp2px scales by a
     * density of 3, offset is 360 px.
     */
    private void setInitialPositions() {
        offset = DensityUtil.dp2px(getContext(), 120);
        com.nineoldandroids.view.ViewHelper.setTranslationX(mIvAnim1314Girl, -offset);
        com.nineoldandroids.view.ViewHelper.setTranslationX(mIvAnim1314Boy, offset);
        com.nineoldandroids.view.ViewHelper.setAlpha(mIvAnim1314Love1, 0.0F);
        com.nineoldandroids.view.ViewHelper.setAlpha(mIvAnim1314Love2, 0.0F);
        com.nineoldandroids.view.ViewHelper.setAlpha(mIvAnim1314Wave, 0.0F);
    }

    /**
     * The whole character and heart timeline is shifted by this 1.5 s fade, so the characters
     * begin moving 1.5 s after the dialog opens.
     */
    private void animateWave() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mIvAnim1314Wave, "alpha", new float[]{0.0F, 1.0F});
        animator.setDuration(1500L);
        // This listener's end callback starts the characters, so they wait on this animator rather
        // than on a timer.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animateCharacters();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Each character moves exactly centerX pixels toward the other over 3 s. On a 1080 px wide
     * screen with offset 360, the girl goes from -360 to 180 and the boy from 360 to -180.
     */
    private void animateCharacters() {
        int centerX = screenBounds.width() / 2;
        ObjectAnimator girlTranslateAnimator = ObjectAnimator.ofFloat(mIvAnim1314Girl, "translationX", new float[]{-offset, centerX - offset});
        girlTranslateAnimator.setDuration(3000L);
        ObjectAnimator girlRotateAnimator = ObjectAnimator.ofFloat(mIvAnim1314Girl, "rotation", new float[]{0.0F, 4.0F, -4.0F, 0.0F});
        girlRotateAnimator.setDuration(3000L);
        // One repeat in REVERSE plays the ±4 degree wobble forward and then backward, so the
        // rotation lasts 6 s while the slide lasts 3 s.
        girlRotateAnimator.setRepeatCount(1);
        girlRotateAnimator.setRepeatMode(ObjectAnimator.REVERSE);

        ObjectAnimator boyTranslateAnimator = ObjectAnimator.ofFloat(mIvAnim1314Boy, "translationX", new float[]{offset, offset - centerX});
        boyTranslateAnimator.setDuration(3000L);
        ObjectAnimator boyRotateAnimator = ObjectAnimator.ofFloat(mIvAnim1314Boy, "rotation", new float[]{0.0F, -4.0F, 4.0F, 0.0F});
        boyRotateAnimator.setDuration(3000L);
        boyRotateAnimator.setRepeatCount(1);
        boyRotateAnimator.setRepeatMode(ObjectAnimator.REVERSE);

        AnimatorSet animator = new AnimatorSet();
        animator.playTogether(girlTranslateAnimator, girlRotateAnimator, boyTranslateAnimator, boyRotateAnimator);
        animator.start();

        // The hearts are scheduled now, not when the characters finish; their own start delays
        // place them on the timeline.
        animateLoveOne();
    }

    /**
     * The pivot is set at the heart's centre so it grows outward from its middle. This runs after
     * the wave has faded in, so the view has been laid out and getWidth and getHeight return its
     * real size.
     */
    private void animateLoveOne() {
        com.nineoldandroids.view.ViewHelper.setPivotX(mIvAnim1314Love1, mIvAnim1314Love1.getWidth() / 2);
        com.nineoldandroids.view.ViewHelper.setPivotY(mIvAnim1314Love1, mIvAnim1314Love1.getHeight() / 2);
        AnimatorSet animator = new AnimatorSet();
        // A single value makes the animator start from the current alpha, which
        // setInitialPositions left at 0, and go up to 1.
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(mIvAnim1314Love1, "alpha", new float[]{1.0F});
        ObjectAnimator animatorSX = ObjectAnimator.ofFloat(mIvAnim1314Love1, "scaleX", new float[]{0.0F, 1.0F});
        ObjectAnimator animatorSY = ObjectAnimator.ofFloat(mIvAnim1314Love1, "scaleY", new float[]{0.0F, 1.0F});
        animator.playTogether(animatorAlpha, animatorSX, animatorSY);
        animator.setDuration(1000L);
        // With the 3 s delay after the characters start, and the wave's 1.5 s before that, this
        // heart grows from 4.5 s to 5.5 s after the dialog opens, just after the slide has ended.
        animator.setStartDelay(3000L);
        animator.start();

        animateLoveTwo();
    }

    private void animateLoveTwo() {
        com.nineoldandroids.view.ViewHelper.setPivotX(mIvAnim1314Love2, mIvAnim1314Love2.getWidth() / 2);
        // The pivot is at bottom centre, so this heart grows upward from its base.
        com.nineoldandroids.view.ViewHelper.setPivotY(mIvAnim1314Love2, mIvAnim1314Love2.getHeight());
        AnimatorSet animator = new AnimatorSet();
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(mIvAnim1314Love2, "alpha", new float[]{1.0F});
        ObjectAnimator animatorSX = ObjectAnimator.ofFloat(mIvAnim1314Love2, "scaleX", new float[]{0.0F, 1.0F});
        ObjectAnimator animatorSY = ObjectAnimator.ofFloat(mIvAnim1314Love2, "scaleY", new float[]{0.0F, 1.0F});
        animator.playTogether(animatorAlpha, animatorSX, animatorSY);
        animator.setDuration(3000L);
        // This heart starts 4 s after the characters, right when the first heart's 3 s delay plus
        // 1 s duration is over. It grows for 3 s, from 5.5 s to 8.5 s after the dialog opens.
        animator.setStartDelay(4000L);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // This heart finishes after every other one-shot animation (the 6 s wobble ends at
                // 7.5 s), so the fade-out starts once only the clouds are still moving.
                fadeOutAndDismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Fades the whole layout out over 2 s, ending about 10.5 s after the dialog opened, and only
     * then stops the clouds and closes the dialog.
     */
    private void fadeOutAndDismiss() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, "alpha", new float[]{1.0F, 0.0F});
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The clouds repeat forever, so they must be cancelled here or they would keep
                // animating.
                cloudAnimatorSet.cancel();
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setDuration(2000L);
        animator.start();
    }


    /**
     * Three alpha loops with different durations and start delays make the clouds pulse out of
     * step. Cloud1 fades in over 3 s at once, cloud2 fades out over 2 s after a 2 s delay, and
     * cloud3 fades out over 1.6 s after 1 s.
     */
    private void animateClouds() {

        com.nineoldandroids.view.ViewHelper.setAlpha(mIvAnim1314Cloud1, 0.0F);
        ObjectAnimator cloud1Animator = ObjectAnimator.ofFloat(mIvAnim1314Cloud1, "alpha", new float[]{0.0F, 1.0F});
        cloud1Animator.setDuration(3000L);
        // INFINITE with REVERSE plays 0→1, 1→0, 0→1 and so on without end, so this set finishes
        // only when it is cancelled.
        cloud1Animator.setRepeatCount(ObjectAnimator.INFINITE);
        cloud1Animator.setRepeatMode(ObjectAnimator.REVERSE);

        ObjectAnimator cloud2Animator = ObjectAnimator.ofFloat(mIvAnim1314Cloud2, "alpha", new float[]{1.0F, 0.0F});
        cloud2Animator.setDuration(2000L);
        cloud2Animator.setStartDelay(2000L);
        cloud2Animator.setRepeatCount(ObjectAnimator.INFINITE);
        cloud2Animator.setRepeatMode(ObjectAnimator.REVERSE);


        ObjectAnimator cloud3Animator = ObjectAnimator.ofFloat(mIvAnim1314Cloud3, "alpha", new float[]{1.0F, 0.0F});
        cloud3Animator.setDuration(1600L);
        cloud3Animator.setStartDelay(1000L);
        cloud3Animator.setRepeatCount(ObjectAnimator.INFINITE);
        cloud3Animator.setRepeatMode(ObjectAnimator.REVERSE);

        AnimatorSet animator = new AnimatorSet();
        animator.playTogether(cloud1Animator, cloud2Animator, cloud3Animator);
        cloudAnimatorSet = animator;
        animator.start();
    }

}
