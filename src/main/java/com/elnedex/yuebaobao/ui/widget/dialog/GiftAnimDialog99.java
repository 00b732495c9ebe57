/*
 * Plays a timed gift animation in which ten images, invisible at first, fade in one after another
 * while a pen image zig-zags across them. The dialog closes itself when the pen finishes.
 * initViews hides the images and shifts the pen to its start offset, and startAnimation then
 * launches two independent chains. Each pen move or fade ends in PenMoveListener or
 * BallFadeListener, which advance the shared counters moveStep and fadeStep and start the next
 * step. For later images the fade chain goes through handler, which adds a 300 ms pause. Only the
 * pen chain calls dismiss.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.DensityUtil;

public class GiftAnimDialog99 extends BaseAnimDialog {

    @Bind(R.id.iv_99_1)
    ImageView mIv991;
    @Bind(R.id.iv_99_2)
    ImageView mIv992;
    @Bind(R.id.iv_99_3)
    ImageView mIv993;
    @Bind(R.id.iv_99_4)
    ImageView mIv994;
    @Bind(R.id.iv_99_5)
    ImageView mIv995;
    @Bind(R.id.iv_99_6)
    ImageView mIv996;
    @Bind(R.id.iv_99_7)
    ImageView mIv997;
    @Bind(R.id.iv_99_8)
    ImageView mIv998;
    @Bind(R.id.iv_99_9)
    ImageView mIv999;
    @Bind(R.id.iv_99_10)
    ImageView mIv9910;
    @Bind(R.id.iv_pen)
    ImageView mIvPen;
    @Bind(R.id.rl_root)
    RelativeLayout mRlRoot;

    /**
     * Counts completed fades. It is shared by every BallFadeListener, since fadeIn attaches a new
     * listener each time. When it reaches 10 it matches no case, which ends the fade chain.
     */
    private int fadeStep = 0;//珠子淡入的步骤
    /**
     * Counts completed pen moves. After the nineteenth move it reaches 19 and triggers dismiss.
     */
    private int moveStep = 0;//笔移动的步骤

    public GiftAnimDialog99(Context context) {
        super(context);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_anim_99;
    }

    @Override
    protected void initViews() {
        //初始化透明度为0
        com.nineoldandroids.view.ViewHelper.setAlpha(mIv991, 0f);
        com.nineoldandroids.view.ViewHelper.setAlpha(mIv992, 0f);
        com.nineoldandroids.view.ViewHelper.setAlpha(mIv993, 0f);
        com.nineoldandroids.view.ViewHelper.setAlpha(mIv994, 0f);
        com.nineoldandroids.view.ViewHelper.setAlpha(mIv995, 0f);
        com.nineoldandroids.view.ViewHelper.setAlpha(mIv996, 0f);
        com.nineoldandroids.view.ViewHelper.setAlpha(mIv997, 0f);
        com.nineoldandroids.view.ViewHelper.setAlpha(mIv998, 0f);
        com.nineoldandroids.view.ViewHelper.setAlpha(mIv999, 0f);
        com.nineoldandroids.view.ViewHelper.setAlpha(mIv9910, 0f);

        //画笔初始移动
        float translationX = mIvPen.getTranslationX();
        float translationY = mIvPen.getTranslationY();

        // The start offset is added to whatever translation the pen already has, so the pen is
        // shifted rather than placed at an absolute spot. For example, a pen at translation 0 ends
        // at the pixel values for -194 and -181. The int cast truncates any fraction.
        int x = (int) (translationX + DensityUtil.dp2px(getContext(), -194));
        int y = (int) (translationY + DensityUtil.dp2px(getContext(), -181));

        com.nineoldandroids.view.ViewHelper.setTranslationX(mIvPen, x);
        com.nineoldandroids.view.ViewHelper.setTranslationY(mIvPen, y);
    }

    @Override
    protected void startAnimation() {
        // The first pen move and the first image fade start together, and both last 300 ms. From
        // here each chain is driven only by its own end listener.
        movePen(79, -37, 300);
        fadeIn(mIv991, 300);
    }

    /**
     * 笔移动
     * 每次都在原来的位置移动
     */
    private void movePen(float translationX, float translationY, int duration) {
        // Adding 0.5 before the int cast rounds positive values half-up: 201.5f becomes (int)
        // 202.0 = 202 before DensityUtil.dp2px, and 79 stays 79. The result is a delta, so each
        // target depends on where the previous move left the pen.
        float x = DensityUtil.dp2px(getContext(), (int) (0.5f + translationX));
        float y = DensityUtil.dp2px(getContext(), (int) (0.5f + translationY));

        // Both axes run in one set with the same duration, so the pen travels along a straight
        // line and the listener fires once, when the whole set ends.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(mIvPen, "translationX", new float[]{mIvPen.getTranslationX(), x + mIvPen.getTranslationX()}),
                ObjectAnimator.ofFloat(mIvPen, "translationY", new float[]{mIvPen.getTranslationY(), y + mIvPen.getTranslationY()})
        );
        // A new listener for each move works because the progress is kept in moveStep, not in the
        // listener.
        animatorSet.addListener(new PenMoveListener());
        animatorSet.setDuration((long) duration).start();
    }

    /**
     * view透明度1的淡入
     */
    private void fadeIn(View view, int duration) {
        // The fade always starts at alpha 0, so calling it on an image that is already visible
        // would make it drop to invisible first.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", new float[]{0f, 1f});
        objectAnimator.addListener(new BallFadeListener());
        objectAnimator.setDuration((long) duration).start();
    }

    private class BallFadeListener extends AnimatorEndListener {
        @Override
        public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
            fadeStep++;
            // After the first image, the second starts at once. From the end of the second image
            // onward, the next fade is posted to handler with a 300 ms delay and msg.what =
            // fadeStep - 1. For example, fadeStep 4 posts what 3, which fades mIv995.
            switch (fadeStep) {
                case 1:
                    fadeIn(mIv992, 300);
                    break;
                case 2:
                    handler.sendEmptyMessageDelayed(1, 300);
                    break;
                case 3:
                    handler.sendEmptyMessageDelayed(2, 300);
                    break;
                case 4:
                    handler.sendEmptyMessageDelayed(3, 300);
                    break;
                case 5:
                    handler.sendEmptyMessageDelayed(4, 300);
                    break;
                case 6:
                    handler.sendEmptyMessageDelayed(5, 300);
                    break;
                case 7:
                    handler.sendEmptyMessageDelayed(6, 300);
                    break;
                case 8:
                    handler.sendEmptyMessageDelayed(7, 300);
                    break;
                case 9:
                    handler.sendEmptyMessageDelayed(8, 300);
                    break;
            }
        }
    }

    private class PenMoveListener extends AnimatorEndListener {
        @Override
        public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
            // Moves are numbered by completion count. The move started in startAnimation is move
            // 0, and case n starts move n. Moves 0 to 17 take 300 ms and move 18 takes 700 ms, so
            // the pen runs for 18 × 300 + 700 = 6100 ms before case 19.
            moveStep++;

            switch (moveStep) {
                case 1:
                    movePen(-79, 76, 300);
                    break;
                case 2:
                    movePen(106, -62, 300);
                    break;
                case 3:
                    movePen(-110, 83, 300);
                    break;
                case 4:
                    movePen(201.5f, -106.5f, 300);
                    break;
                case 5:
                    movePen(-197, 132.5f, 300);
                    break;
                case 6:
                    movePen(217, -116, 300);
                    break;
                case 7:
                    movePen(-196.5f, 140f, 300);
                    break;
                case 8:
                    movePen(215.5f, -121f, 300);
                    break;
                case 9:
                    movePen(-193.5f, 128.5f, 300);
                    break;
                case 10:
                    movePen(199f, -103.5f, 300);
                    break;
                case 11:
                    movePen(-176f, 121.5f, 300);
                    break;
                case 12:
                    movePen(173.5f, -94.5f, 300);
                    break;
                case 13:
                    movePen(-145.5f, 110.5f, 300);
                    break;
                case 14:
                    movePen(130f, -71.5f, 300);
                    break;
                case 15:
                    movePen(-115f, 102.5f, 300);
                    break;
                case 16:
                    movePen(49f, -38f, 300);
                    break;
                case 17:
                    movePen(-39.5f, 25.5f, 300);
                    break;
                case 18:
                    movePen(75f, 10.5f, 700);
                    break;
                case 19:
                    // The fade chain totals 5900 ms: two 300 ms fades, six 300 ms waits each
                    // followed by a 300 ms fade, then 300 + 400 and 300 + 700. On schedule it
                    // therefore finishes 200 ms before this dismissal.
                    dismiss();
                    break;
            }
        }
    }

    /**
     * Receives the delayed fade requests from BallFadeListener. msg.what values 1 to 8 select
     * images 3 to 10, and the last two fades are lengthened to 400 and 700 ms.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    fadeIn(mIv993, 300);
                    break;
                case 2:
                    fadeIn(mIv994, 300);
                    break;
                case 3:
                    fadeIn(mIv995, 300);
                    break;
                case 4:
                    fadeIn(mIv996, 300);
                    break;
                case 5:
                    fadeIn(mIv997, 300);
                    break;
                case 6:
                    fadeIn(mIv998, 300);
                    break;
                case 7:
                    fadeIn(mIv999, 400);
                    break;
                case 8:
                    fadeIn(mIv9910, 700);
                    break;
            }
        }
    };

}
