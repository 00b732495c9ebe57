/*
 * Plays a timed gift animation in a dialog and closes the dialog when it is done. initViews hides
 * nine images by setting their alpha to 0, and startAnimation then starts a Handler message chain
 * that reveals five lights one by one. The last message hands off to animator end listeners. The
 * people and yan images slide up and fade in together, then two word images shrink into place one
 * after another while yan swings through five rotation legs counted by rotationStep. The last
 * swing fades out the root layout, and only then is the dialog dismissed.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.DensityUtil;

/**
 * 妇女节烟花
 */

public class GiftAnimDialog38 extends BaseAnimDialog {

    @Bind(R.id.iv_light1)
    ImageView mIvLight1;
    @Bind(R.id.iv_light2)
    ImageView mIvLight2;
    @Bind(R.id.iv_light3)
    ImageView mIvLight3;
    @Bind(R.id.iv_light4)
    ImageView mIvLight4;
    @Bind(R.id.iv_light5)
    ImageView mIvLight5;
    @Bind(R.id.iv_word_gao)
    ImageView mIvWordGao;
    @Bind(R.id.iv_word_thing)
    ImageView mIvWordThing;
    @Bind(R.id.iv_people)
    ImageView mIvPeople;
    @Bind(R.id.iv_yan)
    ImageView mIvYan;
    @Bind(R.id.rl_root)
    RelativeLayout mRlRoot;

    /*
    动画执行顺序：
1.五盏灯依次点亮，间隔为400ms；
2.人与烟从下方进场并淡入，时长2000ms；
3.“搞”字由大变小淡入，时长1000ms，同时烟左右摆动，每次400ms；
4.“事”字由大变小淡入，时长800ms；
5.烟摆动结束后整体淡出，时长1000ms，然后关闭。
     */

    private Handler animHandler = new Handler() {
        // Each of what 1 to 4 shows one light and queues the next value 400ms later. What 5 shows
        // the last light and starts the people entrance instead of queuing, so the chain stops
        // there. Started from startLightAnimation, the lights appear at 400, 800, 1200, 1600 and
        // 2000ms.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    com.nineoldandroids.view.ViewHelper.setAlpha(mIvLight1, 1f);
                    animHandler.sendEmptyMessageDelayed(2, 400);
                    break;
                case 2:
                    com.nineoldandroids.view.ViewHelper.setAlpha(mIvLight2, 1f);
                    animHandler.sendEmptyMessageDelayed(3, 400);
                    break;
                case 3:
                    com.nineoldandroids.view.ViewHelper.setAlpha(mIvLight3, 1f);
                    animHandler.sendEmptyMessageDelayed(4, 400);
                    break;
                case 4:
                    com.nineoldandroids.view.ViewHelper.setAlpha(mIvLight4, 1f);
                    animHandler.sendEmptyMessageDelayed(5, 400);
                    break;
                case 5:
                    com.nineoldandroids.view.ViewHelper.setAlpha(mIvLight5, 1f);
                    playPeopleEntrance();
                    break;
            }
        }
    };

    public GiftAnimDialog38(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_anim_38;
    }

    @Override
    protected void initViews() {
        // The root layout is not hidden here; fadeOutDialog later animates it from 1 to 0.
        com.nineoldandroids.view.ViewHelper.setAlpha(mIvLight1, 0);
        com.nineoldandroids.view.ViewHelper.setAlpha(mIvLight2, 0);
        com.nineoldandroids.view.ViewHelper.setAlpha(mIvLight3, 0);
        com.nineoldandroids.view.ViewHelper.setAlpha(mIvLight4, 0);
        com.nineoldandroids.view.ViewHelper.setAlpha(mIvLight5, 0);
        com.nineoldandroids.view.ViewHelper.setAlpha(mIvPeople, 0);
        com.nineoldandroids.view.ViewHelper.setAlpha(mIvWordGao, 0);
        com.nineoldandroids.view.ViewHelper.setAlpha(mIvWordThing, 0);
        com.nineoldandroids.view.ViewHelper.setAlpha(mIvYan, 0);
    }

    @Override
    protected void startAnimation() {
        startLightAnimation();
    }

    private void startLightAnimation() {
        animHandler.sendEmptyMessageDelayed(1, 400);
    }

    private void playPeopleEntrance() {
        // Both slides start 495dp below each view's current translationY and end back at it, so
        // any offset already on the view is kept.
        float toY = mIvPeople.getTranslationY();
        int height = DensityUtil.dip2px(getContext(), 495);
        AnimatorSet animatorSet = new AnimatorSet();
        // The setDuration(2000) call on the set, below, applies to all four animators.
        animatorSet.playTogether(ObjectAnimator.ofFloat(mIvPeople, "translationY", height + toY, toY),
                ObjectAnimator.ofFloat(mIvPeople, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(mIvYan, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(mIvYan, "translationY", height + mIvYan.getTranslationY(), mIvYan.getTranslationY())
        );
        animatorSet.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
                // The words take 1000 + 800 = 1800ms and the swings 5 × 400 = 2000ms, and both
                // start here, so the swing chain decides when the dialog closes.
                playWordGaoAnimation();
                swingYan(0, -10, 400);
            }
        });
        animatorSet.setDuration(2000).start();
    }


    /**
     * Number of finished swing legs; onAnimationEnd reads it to pick the next leg.
     */
    private int rotationStep = 0;

    private void swingYan(int startAngle, int endAngle, int interval) {
        // rotationStep is never reset, so ViewHelper.setPivotX and setPivotY are given 90% of the width and 25%
        // of the height on the first swing only.
        if (rotationStep == 0) {
            com.nineoldandroids.view.ViewHelper.setPivotX(mIvYan, mIvYan.getWidth() * 0.9f);
            com.nineoldandroids.view.ViewHelper.setPivotY(mIvYan, mIvYan.getHeight() * 0.25f);
        }

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mIvYan, "rotation", (float) startAngle, (float) endAngle);
        objectAnimator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
                rotationStep++;

                // Trace from the first call swingYan(0, -10): after leg 1 it goes -10→20, after
                // leg 2 it goes 20→-10, after leg 3 it goes -10→20, after leg 4 it goes 20→0, and
                // after the fifth leg (count 5) the dialog fades out. Each leg starts where the
                // previous one ended, so the rotation never jumps and finishes upright.
                if (rotationStep == 1 || rotationStep == 3) {
                    swingYan(-10, 20, 400);
                } else if (rotationStep == 2) {
                    swingYan(20, -10, 400);
                } else if (rotationStep == 4) {
                    swingYan(20, 0, 400);
                } else {
                    fadeOutDialog();
                }
            }
        });
        objectAnimator.setDuration(interval).start();
    }


    private void fadeOutDialog() {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mRlRoot, "alpha", 1f, 0f);
        alpha.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
                // dismiss runs only once the root has reached alpha 0.
                dismiss();
            }
        });
        alpha.setDuration(1000).start();
    }

    private void playWordGaoAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Scaling from 7 to 1 while fading in draws the word shrinking to its natural size;
        // AccelerateInterpolator makes the change slow at first and fast at the end.
        animatorSet.playTogether(ObjectAnimator.ofFloat(mIvWordGao, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(mIvWordGao, "scaleX", 7f, 1f),
                ObjectAnimator.ofFloat(mIvWordGao, "scaleY", 7f, 1f)
        );
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
                // The second word starts only after the first one finishes.
                playWordThingAnimation();
            }
        });
        animatorSet.setDuration(1000).start();
    }

    private void playWordThingAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(mIvWordThing, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(mIvWordThing, "scaleX", 7f, 1f),
                ObjectAnimator.ofFloat(mIvWordThing, "scaleY", 7f, 1f)
        );
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.addListener(new AnimatorEndListener() {
            // Nothing follows the second word; closing is left to the swing chain in swingYan.
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {

            }
        });
        animatorSet.setDuration(800).start();
    }
}
