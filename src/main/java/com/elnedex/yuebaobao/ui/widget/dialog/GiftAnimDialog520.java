/*
 * Runs a chained gift animation in a dialog, then fades the whole layout out and dismisses the
 * dialog. initViews hides nine images and sizes three of them from the screen width;
 * startAnimation starts the chain. Most steps start the next one from an animator end listener,
 * while a Handler adds two delayed starts: the cloud 300ms after the second background ends, and
 * the sun pulses 600ms into the title drop. The order is heart with background, people, second
 * background with flower, cloud, three sun2 fades, the bouncing title, then four sun pulses. The
 * fade-out begins after the third pulse and runs alongside the fourth.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.DensityUtil;

/**
 * 520礼物
 */

public class GiftAnimDialog520 extends BaseAnimDialog {

    @Bind(R.id.iv_520)
    ImageView mIv520;
    @Bind(R.id.iv_flower)
    ImageView mIvFlower;
    @Bind(R.id.iv_people)
    ImageView mIvPeople;
    @Bind(R.id.iv_heart)
    ImageView mIvHeart;
    @Bind(R.id.iv_bg_2)
    ImageView mIvBg2;
    @Bind(R.id.iv_bg)
    ImageView mIvBg;
    @Bind(R.id.iv_cloud)
    ImageView mIvCloud;
    @Bind(R.id.iv_sun_2)
    ImageView mIvSun2;
    @Bind(R.id.iv_sun)
    ImageView mIvSun;
    @Bind(R.id.rl_root)
    RelativeLayout mRlRoot;

    /**
     * Number of pulses already finished; pulseSun reads it to pick the direction and stops at 4.
     */
    private int sunPulseCount = 0;
    private long fadeDuration = 1000;
    private long holdDuration = 1000;

    /**
     * Filled by adjustImageSizes; dropTitle later uses screenHeight for the title's start height.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * The title's translationY, read when dropTitle starts; the drop ends 5dp below it.
     */
    private float originalTranslationY;

    public GiftAnimDialog520(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_anim_520;
    }

    @Override
    protected void initViews() {
        // The root layout stays visible; only these children start transparent, and the chain
        // fades them in.
        com.nineoldandroids.view.ViewHelper.setAlpha(mIv520, 0);
        com.nineoldandroids.view.ViewHelper.setAlpha(mIvBg2, 0);
        com.nineoldandroids.view.ViewHelper.setAlpha(mIvCloud, 0);
        com.nineoldandroids.view.ViewHelper.setAlpha(mIvFlower, 0);
        com.nineoldandroids.view.ViewHelper.setAlpha(mIvHeart, 0);
        com.nineoldandroids.view.ViewHelper.setAlpha(mIvPeople, 0);
        com.nineoldandroids.view.ViewHelper.setAlpha(mIvSun2, 0);
        com.nineoldandroids.view.ViewHelper.setAlpha(mIvBg, 0);
        com.nineoldandroids.view.ViewHelper.setAlpha(mIvSun, 0);

        adjustImageSizes();
    }


    @Override
    protected void startAnimation() {
        playHeartEntrance();
    }

    private void adjustImageSizes() {
        screenWidth = me.nereo.multi_image_selector.utils.ScreenUtils.getScreenWidth(getContext());
        screenHeight = me.nereo.multi_image_selector.utils.ScreenUtils.getScreenHeight(getContext());

        /*1、背景bg2，高度=宽度*842/750；*/
        int bg2Height = (int) (screenWidth * 842 / 750 + 0.5f);
        // Heights follow fixed width-to-height ratios. For a 1080px-wide screen, 1080*842/750
        // divides as integers to 1212, and adding 0.5f keeps 1212; the cloud gives 640, and the
        // flower gives 1080*532/643 = 893. The casts require each view's parent to be a
        // RelativeLayout, or they throw ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvBg2.getLayoutParams();
        layoutParams.height = bg2Height;
        mIvBg2.setLayoutParams(layoutParams);

        /*2、背景cloud，高度=宽度*445/750；*/
        int cloudHeight = (int) (screenWidth * 445 / 750 + 0.5f);
        RelativeLayout.LayoutParams layoutParamsCloud = (RelativeLayout.LayoutParams) mIvCloud.getLayoutParams();
        layoutParamsCloud.height = cloudHeight;
        mIvCloud.setLayoutParams(layoutParamsCloud);

        /*3、图片flower，高度=宽度*532/643；*/
        int flowerHeight = (int) (screenWidth * 532 / 643 + 0.5f);
        RelativeLayout.LayoutParams layoutParamsFlower = (RelativeLayout.LayoutParams) mIvFlower.getLayoutParams();
        layoutParamsFlower.height = flowerHeight;
        mIvFlower.setLayoutParams(layoutParamsFlower);
    }

    /*heart：落下并淡入，同时缩小到0.8，背景bg淡入，时长1000ms*/
    private void playHeartEntrance() {
        // The heart moves from 466dp below its laid-out position up to that position while scaling
        // from 1 to 0.8 and fading in; mIvBg fades in over the same 1000ms.
        int distance = DensityUtil.dip2px(getContext(), 466);
        //落下
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator translationY = ObjectAnimator.ofFloat(mIvHeart, "translationY", distance, 0f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mIvHeart, "alpha", 0f, 1f);

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mIvHeart, "scaleX", 1f, 0.8f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mIvHeart, "scaleY", 1f, 0.8f);
        ObjectAnimator scaleYfade2 = ObjectAnimator.ofFloat(mIvHeart, "alpha", 0f, 1f);
        ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(mIvBg, "alpha", 0f, 1f);

        animatorSet.playTogether(translationY, alpha, scaleX, scaleY, scaleYfade2, scaleY2);
        animatorSet.setDuration(1000).start();
        // The listener is added after start, yet it still receives the end, which comes on a later
        // animation frame.
        animatorSet.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
                playPeopleEntrance();

            }
        });
    }

    /*People：从下方上移并淡入，时长1000ms*/
    private void playPeopleEntrance() {
        // Like the heart, the people image starts 193dp below its current translationY and moves
        // back to it over 1000ms.
        int distance = DensityUtil.dip2px(getContext(), 193);

        float y = mIvPeople.getTranslationY();
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mIvPeople, "alpha", 0f, 1f);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(mIvPeople, "translationY", distance + y, y);

        animatorSet.playTogether(alpha, translationY);
        animatorSet.setDuration(1000).addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
                playBgFadeIn();
            }
        });
        animatorSet.start();
    }

    /*Bg2淡入，时长1000ms；结束后淡入flower，300ms后开始cloud*/
    private void playBgFadeIn() {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mIvBg2, "alpha", 0f, 1f);
        alpha.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
                // Message 1 makes the handler start the cloud 300ms later, while the flower fades
                // in at once over 500ms, so the two overlap.
                handler.sendEmptyMessageDelayed(1, 300);

                //背景flower淡入500ms
                fadeInFlower();
            }
        });
        alpha.setDuration(1000).start();
    }

    private void fadeInFlower() {
        // There is no listener here; the chain continues only through the cloud message.
        ObjectAnimator.ofFloat(mIvFlower, "alpha", 0f, 1f).setDuration(500).start();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // What 1 comes from playBgFadeIn and what 2 comes from dropTitle; other values are
            // ignored.
            switch (msg.what) {
                case 1:
                    fadeInCloud();
                    break;
                case 2:
                    pulseSun();
                    break;
            }
        }
    };


    /*cloud：淡入（0-1），时长700ms；*/
    private void fadeInCloud() {
        // The cloud, then the sun2 fade-in, fade-out and second fade-in, run back to back for 700
        // + 3 × 500 = 2200ms before the title drops.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mIvCloud, "alpha", 0f, 1f);
        alpha.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
                fadeInSun();
            }
        });
        alpha.setDuration(700).start();
    }

    /*sun2：在CLOUD播放结束后，淡入（0-1），速度SPEED=500mS；*/
    private void fadeInSun() {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mIvSun2, "alpha", 0f, 1f);
        alpha.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
                fadeOutSun();
            }
        });
        alpha.setDuration(500).start();

    }

    /*sun2：在sun2播放结束后，淡出（1-0），速度SPEED=500mS；*/
    private void fadeOutSun() {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mIvSun2, "alpha", 1f, 0f);
        alpha.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
                fadeInSunAgain();

            }
        });
        alpha.setDuration(500).start();
    }

    /*sun2：再次淡入（0-1），速度SPEED=500mS；*/
    private void fadeInSunAgain() {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mIvSun2, "alpha", 0f, 1f);
        alpha.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
                dropTitle();
            }
        });
        alpha.setDuration(500).start();
    }

    /*520：从上方带弹跳落下并淡入，时长1500ms；600ms后开始sun动画*/
    private void dropTitle() {
        int distance = DensityUtil.dip2px(getContext(), 89);

        // This is stored each time the method runs, so the end point comes from the title's offset
        // when the drop begins.
        originalTranslationY = mIv520.getTranslationY();

        float y = originalTranslationY + DensityUtil.dip2px(getContext(), 5);

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mIv520, "alpha", 0f, 1f);
        // The start height is -(89dp + screenHeight / 5 * 2) in integer math; for a 1920px-high
        // screen that is 89dp in pixels plus 768 above. The title ends at the original offset +
        // 5dp, and BounceInterpolator makes it bounce on arrival.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(mIv520, "translationY", -distance - screenHeight / 5 * 2, y);
        animatorSet.playTogether(alpha, translationY);
        animatorSet.setInterpolator(new BounceInterpolator());
        animatorSet.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
            }
        });
        animatorSet.setDuration(1500).start();

        // The sun pulses begin 600ms into the 1500ms drop, so they overlap the bounce.
        handler.sendEmptyMessageDelayed(2, 600);
    }

    /*Sun：交替放大淡入、缩小淡出，共4次；第3次结束后整体淡出*/
    private void pulseSun() {
        // Pulse n animates alpha and scale from n % 2 to (n + 1) % 2: pulse 0 goes 0→1, pulse 1
        // goes 1→0, pulse 2 goes 0→1 and pulse 3 goes 1→0, so the sun ends hidden and shrunk. At
        // count 4 nothing starts, and the recursion ends.
        if (sunPulseCount < 4) {
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator alpha = ObjectAnimator.ofFloat(mIvSun, "alpha", (float) (sunPulseCount % 2), (float) ((sunPulseCount + 1) % 2));
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(mIvSun, "scaleY", (float) (sunPulseCount % 2), (float) ((sunPulseCount + 1) % 2));
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(mIvSun, "scaleX", (float) (sunPulseCount % 2), (float) ((sunPulseCount + 1) % 2));
            animatorSet.playTogether(alpha, scaleY, scaleX);
            animatorSet.addListener(new AnimatorEndListener() {
                @Override
                public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
                    sunPulseCount++;
                    pulseSun();

                    // After the third pulse ends the count is 3, so the fourth pulse has just
                    // started and the 500ms fade-out starts with it, and both end together. The
                    // fourth pulse's own end raises the count to 4, which stops the pulses.
                    if (sunPulseCount == 3) {
                        fadeOutAndDismiss();
                    }

                }
            });
            animatorSet.setDuration(500).start();
        }
    }

    /*结束后淡出（1-0）*/
    private void fadeOutAndDismiss() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mRlRoot, "alpha", 1f, 0f);

        animatorSet.playTogether(new com.nineoldandroids.animation.Animator[]{alpha});
        animatorSet.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
                // Dismissal waits for the 500ms fade of the root to finish.
                dismiss();
            }
        });
        animatorSet.setDuration(500).start();
    }


}
