/*
 * Plays a one-shot gift animation inside a dialog and then dismisses it. getLayoutId names the
 * layout, setInitialState hides the root and heart and tilts both arms, and startAnimation then
 * begins a chain in which each animation's end listener starts the next step. After the entrance
 * slide-up, two chains run in parallel: a six-stage vertical bob that ends in the exit and
 * dismiss, and an arm swing whose end triggers the heart pulse. The bound views are the only
 * shared state, and every stage reads their current translation as its starting point.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.DensityUtil;

public class GiftAnimDialog21 extends BaseAnimDialog {


    /**
     * These fields are filled by the generated ViewBinder and nulled by its unbind. Every
     * animation method below uses them without checks, so they must still be bound while callbacks
     * fire.
     */
    @Bind(R.id.iv_wing)
    ImageView mIvWing;
    @Bind(R.id.iv_people)
    ImageView mIvPeople;
    @Bind(R.id.iv_arm_left)
    ImageView mIvArmLeft;
    @Bind(R.id.iv_arm_right)
    ImageView mIvArmRight;
    @Bind(R.id.rl_root)
    RelativeLayout mRlRoot;
    @Bind(R.id.iv_heart)
    ImageView mIvHeart;

    public GiftAnimDialog21(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain all six ids bound above, because the binder requires each one.
        return R.layout.dialog_anim_21;
    }

    @Override
    protected void setInitialState() {
        // The root and heart start fully transparent: the entrance fades the root in, and the
        // heart stays hidden until pulseHeart. The arms start at +34 and -34 degrees, matching the
        // start values in swingArms, so the swing begins without a jump.
        com.nineoldandroids.view.ViewHelper.setAlpha(mRlRoot, 0);
        com.nineoldandroids.view.ViewHelper.setAlpha(mIvHeart, 0);
        com.nineoldandroids.view.ViewHelper.setRotation(mIvArmLeft, 34);
        com.nineoldandroids.view.ViewHelper.setRotation(mIvArmRight, -34);
    }

    /**
     * This relies on setInitialState having already run, because the entrance fades the root from
     * 0 and the swing rotates the arms from ±34.
     */
    @Override
    protected void startAnimation() {
        //开场动画
        animateEntrance();
    }

    /**
     * Grows the heart to 16 times its size while fading it from opaque to transparent over 1500
     * ms. Its alpha jumps from the initial 0 to 1 when the pulse starts. The pulse begins 1000 ms
     * after the entrance ends, so it finishes 2500 ms after the entrance, the same moment the 2500
     * ms stage chain ends.
     */
    private void pulseHeart() {
        AnimatorSet anim = new AnimatorSet();
        anim.playTogether(
                ObjectAnimator.ofFloat(mIvHeart, "scaleX", 1f, 16f),
                ObjectAnimator.ofFloat(mIvHeart, "scaleY", 1f, 16f),
                ObjectAnimator.ofFloat(mIvHeart, "alpha", 1f, 0f));
        anim.setDuration(1500).start();
    }

    /**
     * These hold each view's translation as it was before the entrance; the entrance slides the
     * views back to these values.
     */
    private float peopleTranslationY;
    private float armLeftTranslationY;
    private float armRightTranslationY;
    private float heartTranslationY;
    private float wingTranslationY;
    private void animateEntrance() {

        // These must be read before any translation animation changes the views, so that they hold
        // the layout's own offsets.
        peopleTranslationY = mIvPeople.getTranslationY();
        armLeftTranslationY = mIvArmLeft.getTranslationY();
        armRightTranslationY = mIvArmRight.getTranslationY();
        heartTranslationY = mIvHeart.getTranslationY();
        wingTranslationY = mIvWing.getTranslationY();

        // Each start value lies the given number of dp below the rest position. Adding 0.5 before
        // the int cast rounds to the nearest pixel when the sum is non-negative. For example, with
        // rest 0 and dpToPx(505) returning 1010, peopleStart is (int) 1010.5 = 1010.
        int peopleStart = (int) (peopleTranslationY + DensityUtil.dpToPx(getContext(), 505) + 0.5f);
        int peopleEnd = (int) (peopleTranslationY + 0.5f);
        int armRightStart = (int) (DensityUtil.dpToPx(getContext(), 494) + armRightTranslationY + 0.5f);
        int armRightEnd = (int) (armRightTranslationY+ 0.5f);

        int wingStart = (int) (wingTranslationY+DensityUtil.dpToPx(getContext(), 500) + 0.5f);
        int wingEnd = (int) (wingTranslationY + 0.5f);

        //进场动画

        AnimatorSet animatorSet = new AnimatorSet();
        // The left arm reuses the right arm's start and end values, so both arms rise together.
        // All five animators share the set's 1500 ms duration.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(mIvPeople, "translationY", new float[]{peopleStart, peopleEnd}),
            ObjectAnimator.ofFloat(mIvArmRight, "translationY", new float[]{armRightStart, armRightEnd}),
                ObjectAnimator.ofFloat(mIvArmLeft, "translationY", new float[]{armRightStart, armRightEnd}),
                ObjectAnimator.ofFloat(mIvWing, "translationY", new float[]{wingStart, wingEnd}),
            ObjectAnimator.ofFloat(mRlRoot, "alpha", 0f, 1f));
        // When the entrance ends, the stage chain and the arm swing both start at once and run
        // independently of each other.
        animatorSet.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                animateStageOne();
                swingArms();
            }
        });
        animatorSet.setDuration(1500).start();
    }

    /**
     * Both arms rotate back to 0 over 1000 ms. Only the left arm carries the listener, which works
     * because the two rotations start together and share a duration.
     */
    private void swingArms() {
        //手臂动画
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mIvArmLeft, "rotation", 34f, 0f);
        objectAnimator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                //心脏动画
                pulseHeart();
            }
        });
        objectAnimator.setDuration(1000).start();

        ObjectAnimator.ofFloat(mIvArmRight, "rotation", -34f, 0f).setDuration(1000).start();
    }

    /**
     * 第一阶段：手臂、人物上移34dp，翅膀上移41dp
     */
    private void animateStageOne() {

        // Offsets are in dp and relative to the current position. Summed over the six stages they
        // give: arms -34+44-10+10+26-36 = 0, figure -34+44-10+10+27-36 = +1, wing
        // -41+32+10-10+40-52 = -21. Each value is converted to pixels separately, so rounding
        // errors can add up.
        int armLeftOffset = DensityUtil.dpToPx(getContext(), -34);
        int peopleOffset = DensityUtil.dpToPx(getContext(), -34);
        int wingOffset = DensityUtil.dpToPx(getContext(), -41);

        // Reading the live translation makes each stage continue from where the previous one
        // stopped; here that is the entrance end values.
        float initialArmLeftY = mIvArmLeft.getTranslationY();
        float initialPeopleY = mIvPeople.getTranslationY();
        float initialWingY = mIvWing.getTranslationY();

        AnimatorSet stageOneAnimatorSet2 = new AnimatorSet();
        // The right arm is driven from the left arm's current translation, so both arms share one
        // position from this stage on.
        stageOneAnimatorSet2.playTogether(ObjectAnimator.ofFloat(mIvArmLeft, "translationY", initialArmLeftY, initialArmLeftY + armLeftOffset),
            ObjectAnimator.ofFloat(mIvArmRight, "translationY", initialArmLeftY, initialArmLeftY + armLeftOffset),
            ObjectAnimator.ofFloat(mIvPeople, "translationY", initialPeopleY, initialPeopleY + peopleOffset),
            ObjectAnimator.ofFloat(mIvWing, "translationY", initialWingY, initialWingY + wingOffset));
        // Each stage starts the next only from its end callback, so the stages never overlap.
        stageOneAnimatorSet2.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                animateStageTwo();
            }
        });
        // Stage durations run 300, 200, 500, 800, 500 and 200 ms, which is 2500 ms in total.
        stageOneAnimatorSet2.setDuration(300).start();
    }

    /**
     * 第二阶段：手臂、人物下移44dp，翅膀下移32dp
     */
    private void animateStageTwo() {
        // Moves the arms and figure down by 44 dp and the wing down by 32 dp, more than stage one
        // raised them. This leaves the arms and figure 10 dp below the entrance position and the
        // wing 9 dp above it.
        int armLeftOffset = DensityUtil.dpToPx(getContext(), 44);
        int peopleOffset = DensityUtil.dpToPx(getContext(), 44);
        int wingOffset = DensityUtil.dpToPx(getContext(), 32);

        float initialArmLeftY = mIvArmLeft.getTranslationY();
        float initialPeopleY = mIvPeople.getTranslationY();
        float initialWingY = mIvWing.getTranslationY();

        AnimatorSet stageTwoAnimatorSet2 = new AnimatorSet();
        stageTwoAnimatorSet2.playTogether(ObjectAnimator.ofFloat(mIvArmLeft, "translationY", initialArmLeftY, initialArmLeftY + armLeftOffset),
            ObjectAnimator.ofFloat(mIvArmRight, "translationY", initialArmLeftY, initialArmLeftY + armLeftOffset),
            ObjectAnimator.ofFloat(mIvPeople, "translationY", initialPeopleY, initialPeopleY + peopleOffset),
                ObjectAnimator.ofFloat(mIvWing, "translationY", initialWingY, initialWingY + wingOffset));
        stageTwoAnimatorSet2.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                animateStageThree();
            }
        });
        stageTwoAnimatorSet2.setDuration(200).start();
    }

    /**
     * 第三阶段：手臂、人物上移10dp，翅膀下移10dp
     */
    private void animateStageThree() {
        // Moves the arms and figure up by 10 dp and the wing down by 10 dp, which brings the arms
        // and figure back level with the entrance position.
        int armLeftOffset = DensityUtil.dpToPx(getContext(), -10);
        int peopleOffset = DensityUtil.dpToPx(getContext(), -10);
        int wingOffset = DensityUtil.dpToPx(getContext(), 10);

        float initialArmLeftY = mIvArmLeft.getTranslationY();
        float initialPeopleY = mIvPeople.getTranslationY();
        float initialWingY = mIvWing.getTranslationY();

        AnimatorSet stageThreeAnimatorSet2 = new AnimatorSet();
        stageThreeAnimatorSet2.playTogether(ObjectAnimator.ofFloat(mIvArmLeft, "translationY", initialArmLeftY, initialArmLeftY + armLeftOffset),
            ObjectAnimator.ofFloat(mIvArmRight, "translationY", initialArmLeftY, initialArmLeftY + armLeftOffset),
            ObjectAnimator.ofFloat(mIvPeople, "translationY", initialPeopleY, initialPeopleY + peopleOffset),
                ObjectAnimator.ofFloat(mIvWing, "translationY", initialWingY, initialWingY + wingOffset));
        stageThreeAnimatorSet2.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                animateStageFour();
            }
        });
        // A 500 ms move makes this the slow upswing, against the 200 ms stage before it.
        stageThreeAnimatorSet2.setDuration(500).start();
    }

    /**
     * 第四阶段：手臂、人物下移10dp，翅膀上移10dp
     */
    private void animateStageFour() {
        // Exactly reverses stage three, restoring the positions that stage two reached.
        int armLeftOffset = DensityUtil.dpToPx(getContext(), 10);
        int peopleOffset = DensityUtil.dpToPx(getContext(), 10);
        int wingOffset = DensityUtil.dpToPx(getContext(), -10);

        float initialArmLeftY = mIvArmLeft.getTranslationY();
        float initialPeopleY = mIvPeople.getTranslationY();
        float initialWingY = mIvWing.getTranslationY();

        AnimatorSet stageFourAnimatorSet2 = new AnimatorSet();
        stageFourAnimatorSet2.playTogether(ObjectAnimator.ofFloat(mIvArmLeft, "translationY", initialArmLeftY, initialArmLeftY + armLeftOffset),
            ObjectAnimator.ofFloat(mIvArmRight, "translationY", initialArmLeftY, initialArmLeftY + armLeftOffset),
            ObjectAnimator.ofFloat(mIvPeople, "translationY", initialPeopleY, initialPeopleY + peopleOffset),
                ObjectAnimator.ofFloat(mIvWing, "translationY", initialWingY, initialWingY + wingOffset));
        stageFourAnimatorSet2.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                animateStageFive();
            }
        });
        // At 800 ms this is the longest stage.
        stageFourAnimatorSet2.setDuration(800).start();
    }

    /**
     * 第五阶段：手臂下移26dp，人物下移27dp，翅膀下移40dp
     */
    private void animateStageFive() {
        // The figure moves 1 dp further than the arms here, which is where the net +1 dp
        // difference between them comes from.
        int armLeftOffset = DensityUtil.dpToPx(getContext(), 26);
        int peopleOffset = DensityUtil.dpToPx(getContext(), 27);
        int wingOffset = DensityUtil.dpToPx(getContext(), 40);

        float initialArmLeftY = mIvArmLeft.getTranslationY();
        float initialPeopleY = mIvPeople.getTranslationY();
        float initialWingY = mIvWing.getTranslationY();

        AnimatorSet stageFiveAnimatorSet2 = new AnimatorSet();
        stageFiveAnimatorSet2.playTogether(ObjectAnimator.ofFloat(mIvArmLeft, "translationY", initialArmLeftY, initialArmLeftY + armLeftOffset),
            ObjectAnimator.ofFloat(mIvArmRight, "translationY", initialArmLeftY, initialArmLeftY + armLeftOffset),
            ObjectAnimator.ofFloat(mIvPeople, "translationY", initialPeopleY, initialPeopleY + peopleOffset),
                ObjectAnimator.ofFloat(mIvWing, "translationY", initialWingY, initialWingY + wingOffset));
        stageFiveAnimatorSet2.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                animateStageSix();
            }
        });
        stageFiveAnimatorSet2.setDuration(500).start();
    }

    /**
     * 第六阶段：手臂、人物上移36dp，翅膀上移52dp
     */
    private void animateStageSix() {
        // This final rise of 36 dp for the arms and figure and 52 dp for the wing leaves the wing
        // 21 dp above its entrance position before the exit.
        int armLeftOffset = DensityUtil.dpToPx(getContext(), -36);
        int peopleOffset = DensityUtil.dpToPx(getContext(), -36);
        int WingOffset = DensityUtil.dpToPx(getContext(), -52);

        float initialArmLeftY = mIvArmLeft.getTranslationY();
        float initialPeopleY = mIvPeople.getTranslationY();
        float initialWingY = mIvWing.getTranslationY();

        AnimatorSet stageSixAnimatorSet2 = new AnimatorSet();
        stageSixAnimatorSet2.playTogether(ObjectAnimator.ofFloat(mIvArmLeft, "translationY", initialArmLeftY, initialArmLeftY + armLeftOffset),
            ObjectAnimator.ofFloat(mIvArmRight, "translationY", initialArmLeftY, initialArmLeftY + armLeftOffset),
            ObjectAnimator.ofFloat(mIvPeople, "translationY", initialPeopleY, initialPeopleY + peopleOffset),
                ObjectAnimator.ofFloat(mIvWing, "translationY", initialWingY, initialWingY + WingOffset));
        stageSixAnimatorSet2.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                // The exit only starts after the last stage has finished, so its from-values are
                // the positions stage six left.
                animateExitAndDismiss();
            }
        });
        stageSixAnimatorSet2.setDuration(200).start();
    }

    /**
     * 退场动画：移动到-461dp并淡出，结束后关闭对话框
     */
    private void animateExitAndDismiss() {
        // These are absolute targets, not offsets. Single-value ofFloat animates from the current
        // translation to the target, so a figure left 1 dp below its rest position travels 462 dp.
        int armLeftY = DensityUtil.dpToPx(getContext(), -461);
        int peopleY = DensityUtil.dpToPx(getContext(), -461);
        int wingY = DensityUtil.dpToPx(getContext(), -461);

        AnimatorSet exitAnimatorSet2 = new AnimatorSet();
        // The root fades from 1 to 0 during the same 1000 ms as the upward slide.
        exitAnimatorSet2.playTogether(ObjectAnimator.ofFloat(mIvArmLeft, "translationY", new float[]{armLeftY}),
            ObjectAnimator.ofFloat(mIvArmRight, "translationY", new float[]{armLeftY}),
            ObjectAnimator.ofFloat(mIvPeople, "translationY", new float[]{peopleY}),
            ObjectAnimator.ofFloat(mIvWing, "translationY", new float[]{wingY}),
            ObjectAnimator.ofFloat(mRlRoot, "alpha", 1f, 0f));
        // The dialog is dismissed only after the exit fade has completed.
        exitAnimatorSet2.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                dismiss();
            }
        });
        exitAnimatorSet2.setDuration(1000).start();

    }

}
