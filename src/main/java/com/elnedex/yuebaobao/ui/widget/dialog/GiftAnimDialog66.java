/*
 * Plays a one-shot chain of gift animations inside a dialog and then closes it. Each stage starts
 * the next one from its animator's end callback. The order is: the land image rises, the qiao
 * image slides in and rocks, youcai grows in steps, geili pops in, the words you and cai drop and
 * bounce, then a delayed Handler message drops wa and another shows pinyin. After that the root
 * view fades out and the dialog dismisses itself. Per-image step counters record each chain's
 * progress, and nothing in this class sets them back to zero.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.DensityUtil;

public class GiftAnimDialog66 extends BaseAnimDialog {
    @Bind(R.id.iv_word_you)
    ImageView mIvWordYou;
    @Bind(R.id.iv_word_cai)
    ImageView mIvWordCai;
    @Bind(R.id.iv_word_wa)
    ImageView mIvWordWa;
    @Bind(R.id.iv_geili)
    ImageView mIvGeili;
    @Bind(R.id.iv_youcai)
    ImageView mIvYoucai;
    @Bind(R.id.iv_qiao)
    ImageView mIvQiao;
    @Bind(R.id.iv_land)
    ImageView mIvLand;
    @Bind(R.id.iv_pinyin)
    ImageView mIvPinyin;
    @Bind(R.id.rl_root)
    RelativeLayout mRootView;


    private int unusedStep = 0;

    /**
     * Each counter holds how many animations of one image have ended. Its listener increments it
     * first, then switches on the new value to pick the next stage; a value with no matching case
     * ends that image's chain.
     */
    private int waStep = 0;
    private int youStep = 0;
    private int caiStep = 0;
    private int youcaiStep = 0;
    private int qiaoStep = 0;

    public GiftAnimDialog66(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_anim_66;
    }

    @Override
    protected void resetViews() {
        // Hides every image except the root, so each one appears only when its stage sets or
        // animates its alpha to 1.
        ViewHelper.setAlpha(mIvGeili, 0f);
        ViewHelper.setAlpha(mIvYoucai, 0f);
        ViewHelper.setAlpha(mIvYoucai, 0f);
        ViewHelper.setAlpha(mIvQiao, 0f);
        ViewHelper.setAlpha(mIvLand, 0f);
        ViewHelper.setAlpha(mIvPinyin, 0f);
        ViewHelper.setAlpha(mIvWordYou, 0f);
        ViewHelper.setAlpha(mIvWordCai, 0f);
        ViewHelper.setAlpha(mIvWordWa, 0f);
    }

    @Override
    protected void startAnimation() {
        // Entry point of the chain; every later stage is reached only through end callbacks
        // starting from here.
        animateLand();
    }


    /**
     * 地
     */
    private void animateLand() {
        int dpDistance = 234;
        // The image starts pxDistance below its current translation and moves back to it. With
        // mLandY = 0 it animates from pxDistance to 0 while fading in over 1000 ms.
        int pxDistance = DensityUtil.dpToPx(getContext(), dpDistance);
        float mLandY = mIvLand.getTranslationY();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(mIvLand, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(mIvLand, "translationY", pxDistance + mLandY, mLandY)
        );
        animatorSet.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                // The -1 arguments are ignored here because qiaoStep is still 0, which takes the
                // slide-in branch.
                animateQiao(-1, -1, -1);
            }
        });
        animatorSet.setDuration(1000).start();
    }


    /**
     * 俏
     */
    private void animateQiao(float from, float to, int duration) {
        // The first call slides the image in from 180 dp to the right and 5 dp higher (negative
        // translationY is up), ending at its current translation. Alpha is set to 1 at once, so
        // the image is visible for the whole slide.
        if (qiaoStep == 0) {
            float qiaoX = mIvQiao.getTranslationX();
            float qiaoY = mIvQiao.getTranslationY();

            int pxDistanceX = DensityUtil.dpToPx(getContext(), 180);
            int pxDistanceY = DensityUtil.dpToPx(getContext(), -5);
            ViewHelper.setAlpha(mIvQiao, 1f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(mIvQiao, "translationX", pxDistanceX + qiaoX, qiaoX),
                    ObjectAnimator.ofFloat(mIvQiao, "translationY", pxDistanceY + qiaoY, qiaoY)
            );
            animatorSet.addListener(new QiaoListener());
            animatorSet.setDuration(500).start();
        } else {
            // Later calls rotate the image between from and to degrees about the pivot set in
            // QiaoListener. Each call attaches a new QiaoListener, so every rotation that ends
            // advances qiaoStep.
            ObjectAnimator animator = ObjectAnimator.ofFloat(mIvQiao, "rotation", from, to);
            animator.addListener(new QiaoListener());
            animator.setDuration(duration).start();
        }
    }

    /**
     * Step 1 fires after the slide-in, and the four rotations follow: 0→10, 10→0, 0→15 (started
     * together with youcai's first scale), 15→0. When the last rotation ends, qiaoStep becomes 5,
     * no case matches, and the qiao chain stops.
     */
    private class QiaoListener extends AnimatorEndListener {
        @Override
        public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
            qiaoStep++;
            switch (qiaoStep) {
                case 1://第一次挥动
                    // The pivot is set once, at 80% of the width and 9% of the height, and kept
                    // for all four rotations.
                    ViewHelper.setPivotX(mIvQiao, mIvQiao.getWidth() * 0.8f);
                    ViewHelper.setPivotY(mIvQiao, mIvQiao.getHeight() * 0.09f);
                    animateQiao(0, 10, 500);
                    break;
                case 2:
                    animateQiao(10, 0, 500);
                    break;
                case 3:
                    animateQiao(0, 15, 500);
                    animateYoucai(0, 0.2f, 0, 0.2f, 500);
                    break;
                case 4:
                    animateQiao(15, 0, 500);
                    break;
            }
        }
    }

    /**
     * 有菜
     */
    private void animateYoucai(float fx, float tx, float fy, float ty, int duration) {
        // The pivot (bottom centre) and alpha are set only on the first call, so the image grows
        // upward from its bottom edge. Later calls keep that pivot.
        if (youcaiStep == 0) {
            ViewHelper.setPivotX(mIvYoucai, mIvYoucai.getWidth() * 0.5f);
            ViewHelper.setPivotY(mIvYoucai, mIvYoucai.getHeight());
            ViewHelper.setAlpha(mIvYoucai, 1f);
        }
        // Scale X and Y run together from their own start and end values, so each step continues
        // from the previous step's end.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(mIvYoucai, "scaleX", fx, tx),
                ObjectAnimator.ofFloat(mIvYoucai, "scaleY", fy, ty)
        );
        animatorSet.addListener(new YoucaiListener());
        animatorSet.setDuration(duration).start();
    }

    /**
     * Scales youcai from 0 to 0.2, then to 0.5, then to 1, each step taking 500 ms. After the
     * third step ends, youcaiStep is 3 and geili starts. This chain runs alongside qiao's last two
     * rotations.
     */
    private class YoucaiListener extends AnimatorEndListener {
        @Override
        public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
            youcaiStep++;
            switch (youcaiStep) {
                case 1:
                    animateYoucai(0.2f, 0.5f, 0.2f, 0.5f, 500);
                    break;
                case 2:
                    animateYoucai(0.5f, 1f, 0.5f, 1f, 500);
                    break;
                case 3:
                    animateGeili();
                    break;
            }
        }
    }

    /**
     * 给力
     */
    private void animateGeili() {
        // Fades and scales geili from nothing to full size over 500 ms.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(mIvGeili, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(mIvGeili, "scaleX", 0f, 1f),
                ObjectAnimator.ofFloat(mIvGeili, "scaleY", 0f, 1f)
        );
        animatorSet.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                // Alpha is set before the drop so the word is visible from its start point, 287 dp
                // above its resting translation.
                ViewHelper.setAlpha(mIvWordYou, 1f);
                float youY = mIvWordYou.getTranslationY();
                int dpDistance = -287;
                int pxDistance = DensityUtil.dpToPx(getContext(), dpDistance);
                animateWordYou(youY + pxDistance, youY, 700);
            }
        });
        animatorSet.setDuration(500).start();
    }


    /**
     * Step 1, after the drop, lifts the word 11 dp in 100 ms. Step 2 starts cai's drop from 285 dp
     * above and, at the same moment, moves you back down 11 dp. Those later animations also attach
     * this listener, so the end that makes youStep 3 matches no case.
     */
    private class WordYouListener extends AnimatorEndListener {
        @Override
        public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
            youStep++;
            switch (youStep) {
                case 1:
                    // Reads the translation left by the previous animation, so the offsets add up:
                    // with a rest of 0, the word goes to -11 dp and back to 0.
                    float youY = mIvWordYou.getTranslationY();
                    int dpDistance = -11;
                    int pxDistance = DensityUtil.dpToPx(getContext(), dpDistance);
                    animateWordYou(youY, youY + pxDistance, 100);
                    break;
                case 2:
                    ViewHelper.setAlpha(mIvWordCai, 1f);
                    float caiY = mIvWordCai.getTranslationY();
                    int dpDistance1 = -285;
                    int pxDistance1 = DensityUtil.dpToPx(getContext(), dpDistance1);
                    animateWordCai(caiY + pxDistance1, caiY, 100);

                    float youY2 = mIvWordYou.getTranslationY();
                    int dpDistance2 = 11;
                    int pxDistance2 = DensityUtil.dpToPx(getContext(), dpDistance2);
                    animateWordYou(youY2, youY2 + pxDistance2, 100);

                    break;
            }
        }
    }

    /**
     * After cai lands it moves down 7 dp and back up 7 dp, 100 ms each. The third end posts
     * message 1, which starts wa 100 ms later.
     */
    private class WordCaiListener extends AnimatorEndListener {
        @Override
        public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
            caiStep++;
            switch (caiStep) {
                case 1:
                    float caiY = mIvWordCai.getTranslationY();
                    int dpDistance = 7;
                    int pxDistance = DensityUtil.dpToPx(getContext(), dpDistance);
                    animateWordCai(caiY, caiY + pxDistance, 100);
                    break;
                case 2:
                    float caiY1 = mIvWordCai.getTranslationY();
                    int dpDistance1 = -7;
                    int pxDistance1 = DensityUtil.dpToPx(getContext(), dpDistance1);
                    animateWordCai(caiY1, caiY1 + pxDistance1, 100);
                    break;
                case 3:
                    // The delay goes through the Handler rather than an animator, so dismiss can
                    // drop it while it is still pending.
                    handler.sendEmptyMessageDelayed(1, 100);
                    break;
            }
        }
    }

    /**
     * Same bounce as cai, 7 dp down and back up. The third end posts message 2, which shows pinyin
     * after 200 ms.
     */
    private class WordWaListener extends AnimatorEndListener {
        @Override
        public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
            waStep++;
            switch (waStep) {
                case 1:
                    int dpDistance = 7;
                    int pxDistance = DensityUtil.dpToPx(getContext(), dpDistance);
                    float waY = mIvWordWa.getTranslationY();
                    animateWordWa(waY, waY + pxDistance, 100);
                    break;
                case 2:
                    int dpDistance2 = -7;
                    int pxDistance2 = DensityUtil.dpToPx(getContext(), dpDistance2);
                    float waY2 = mIvWordWa.getTranslationY();
                    animateWordWa(waY2, waY2 + pxDistance2, 100);
                    break;
                case 3:
                    handler.sendEmptyMessageDelayed(2, 200);
                    break;
            }
        }
    }

    /**
     * Each call makes a new listener, but all of them share youStep, so the counter counts every
     * you animation that ends, whatever its direction.
     */
    private void animateWordYou(float from, float to, int duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mIvWordYou, "translationY", from, to);
        animator.addListener(new WordYouListener());
        animator.setDuration(duration).start();
    }

    private void animateWordCai(float from, float to, int duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mIvWordCai, "translationY", from, to);
        animator.addListener(new WordCaiListener());
        animator.setDuration(duration).start();
    }

    private void animateWordWa(float from, float to, int duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mIvWordWa, "translationY", from, to);
        animator.addListener(new WordWaListener());
        animator.setDuration(duration).start();
    }

    /**
     * Scales pinyin from 0 to full size over 200 ms, then starts the final fade.
     */
    private void animatePinyin() {
        ViewHelper.setAlpha(mIvPinyin, 1f);
        Log.e("tag", "pinyin");
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(mIvPinyin, "scaleX", 0f, 1f),
                ObjectAnimator.ofFloat(mIvPinyin, "scaleY", 0f, 1f)
        );
        animatorSet.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                fadeOutRoot();
            }
        });
        animatorSet.setDuration(200).start();
    }

    private void fadeOutRoot() {
        // The whole root fades out over 1000 ms, and the dialog dismisses when the fade ends.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mRootView, "alpha", 1f, 0f);
        animator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                dismiss();
            }
        });
        animator.setDuration(1000).start();
    }

    /**
     * A Handler built without a Looper is tied to the Looper of the thread that creates the
     * dialog. Message 1 drops wa from 290 dp above over 200 ms; message 2 starts pinyin.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ViewHelper.setAlpha(mIvWordWa, 1f);
                    int dpDistance = -290;
                    int pxDistance = DensityUtil.dpToPx(getContext(), dpDistance);
                    float waY = mIvWordWa.getTranslationY();
                    animateWordWa(waY + pxDistance, waY, 200);
                    break;
                case 2:
                    animatePinyin();
                    break;
            }
        }
    };

    @Override
    public void dismiss() {
        if (handler != null) {
            // A null token removes every pending message and callback, so a delayed stage 1 or 2
            // does not run after the dialog closes.
            handler.removeCallbacksAndMessages(null);
        }
        super.dismiss();
    }
}
