/*
 * Plays a full-screen gift animation as a chain of stages, each started from the end callback of
 * the one before, then fades everything out and closes. onCreate inflates the layout into
 * rootView, binds the views and turns off cancelling. It then calls initViews to hide the views
 * and push the right panel aside, and starts the background fade. From there control runs through
 * the right-panel slide, three spins alongside a growing bottom image, the text pop, and the
 * fade-out, whose end calls dismiss. The delays and durations add up to about 9800 ms from
 * onCreate to dismiss.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.ui.view.ImageTextView;

public class GiftAnimDialog3344 extends AppCompatDialog {
    @Bind(R.id.iv_anim_3344_bg)
    ImageView mIvAnim3344Bg;
    @Bind(R.id.iv_anim_3344_big)
    ImageView mIvAnim3344Big;
    @Bind(R.id.iv_anim_3344_middle)
    ImageView mIvAnim3344Middle;
    @Bind(R.id.iv_anim_3344_small)
    ImageView mIvAnim3344Small;
    @Bind(R.id.iv_anim_3344_right)
    RelativeLayout mIvAnim3344Right;
    @Bind(R.id.iv_anim_3344_bottom)
    ImageView mIvAnim3344Bottom;
    @Bind(R.id.iv_anim_3344_text)
    ImageView mIvAnim3344Text;
    @Bind(R.id.tv_gift_tip)
    ImageTextView mTvGiftTip;

    private Rect screenRect;
    private int rightOffsetX;
    /**
     * Kept so fadeOutAndDismiss can fade the whole content at the end.
     */
    private View rootView;

    public GiftAnimDialog3344(Context context) {
        this(context, R.style.Dialog_Fullscreen);
    }

    public GiftAnimDialog3344(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent; the same object becomes the content view and stays reachable
        // through rootView.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_gift_anim_3344, null, false);
        setContentView(rootView);
        ButterKnife.bind(this);

        // Neither the back key nor an outside touch closes the dialog. In this class it closes
        // through fadeOutAndDismiss.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        initViews();

        playBackgroundFade();
    }

    private void initViews() {
        screenRect = DensityUtil.getScreenRect(getContext());

        // Every animated view starts fully transparent. Several stages below give alpha only an
        // end value of 1, so they animate from this 0.
        ViewHelper.setAlpha(mIvAnim3344Bg, 0);
        ViewHelper.setAlpha(mIvAnim3344Right, 0);
        ViewHelper.setAlpha(mIvAnim3344Big, 0);
        ViewHelper.setAlpha(mIvAnim3344Middle, 0);
        ViewHelper.setAlpha(mIvAnim3344Small, 0);
        ViewHelper.setAlpha(mIvAnim3344Bottom, 0);
        ViewHelper.setAlpha(mIvAnim3344Text, 0);

        // The right panel starts 282 dp to the right of its place. If dp2px returns 846, it slides
        // in by 846 px.
        rightOffsetX = DensityUtil.dp2px(getContext(), 282);
        ViewHelper.setTranslationX(mIvAnim3344Right, rightOffsetX);
    }

    private void playBackgroundFade() {
        // A 300 ms delay plus a 1500 ms fade, so the next stage begins at 1800 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mIvAnim3344Bg, "alpha", 0, 1);
        animator.setStartDelay(300);
        animator.setDuration(1500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Each stage starts from the previous stage's end, so changing one duration shifts
                // every later stage.
                playRightSlideIn();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

    private void playRightSlideIn() {
        AnimatorSet animatorSet = new AnimatorSet();

        // Alpha begins at 0.2 rather than 0, so the panel is already faintly visible as it starts
        // sliding in from rightOffsetX.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mIvAnim3344Right, "alpha", 0.2F, 1);
        ObjectAnimator trans = ObjectAnimator.ofFloat(mIvAnim3344Right, "translationX", rightOffsetX, 0);

        animatorSet.playTogether(alpha, trans);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                playSpinAndRise();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.setInterpolator(new LinearInterpolator());
        // 1600 ms, linear, ending at 3400 ms.
        animatorSet.setDuration(1600).start();
    }

    private void playSpinAndRise() {
        AnimatorSet animatorSet2Big = new AnimatorSet();
        // A single value makes alpha run from the view's current value, the 0 set in initViews, up
        // to 1. 4 * 360 is 1440 degrees, four full turns while the view scales up from nothing in
        // 1400 ms.
        ObjectAnimator alphaBig = ObjectAnimator.ofFloat(mIvAnim3344Big, "alpha", 1);
        ObjectAnimator rotationBig = ObjectAnimator.ofFloat(mIvAnim3344Big, "rotation", 0, 4 * 360);
        ObjectAnimator scaleXBig = ObjectAnimator.ofFloat(mIvAnim3344Big, "scaleX", 0, 1);
        ObjectAnimator scaleYBig = ObjectAnimator.ofFloat(mIvAnim3344Big, "scaleY", 0, 1);
        animatorSet2Big.playTogether(alphaBig, rotationBig, scaleXBig, scaleYBig);
        animatorSet2Big.setInterpolator(new LinearInterpolator());
        animatorSet2Big.setDuration(1400).start();

        // The middle and small images repeat the big one's spin, scale and fade, all started in
        // the same frame.
        AnimatorSet animatorSet2Middle = new AnimatorSet();
        ObjectAnimator alphaMiddle = ObjectAnimator.ofFloat(mIvAnim3344Middle, "alpha", 1);
        ObjectAnimator rotationMiddle = ObjectAnimator.ofFloat(mIvAnim3344Middle, "rotation", 0, 4 * 360);
        ObjectAnimator scaleXMiddle = ObjectAnimator.ofFloat(mIvAnim3344Middle, "scaleX", 0, 1);
        ObjectAnimator scaleYMiddle = ObjectAnimator.ofFloat(mIvAnim3344Middle, "scaleY", 0, 1);
        animatorSet2Middle.playTogether(alphaMiddle, rotationMiddle, scaleXMiddle, scaleYMiddle);
        animatorSet2Middle.setInterpolator(new LinearInterpolator());
        animatorSet2Middle.setDuration(1400).start();

        AnimatorSet animatorSet2Small = new AnimatorSet();
        ObjectAnimator alphaSmall = ObjectAnimator.ofFloat(mIvAnim3344Small, "alpha", 1);
        ObjectAnimator rotationSmall = ObjectAnimator.ofFloat(mIvAnim3344Small, "rotation", 0, 4 * 360);
        ObjectAnimator scaleXSmall = ObjectAnimator.ofFloat(mIvAnim3344Small, "scaleX", 0, 1);
        ObjectAnimator scaleYSmall = ObjectAnimator.ofFloat(mIvAnim3344Small, "scaleY", 0, 1);
        animatorSet2Small.playTogether(alphaSmall, rotationSmall, scaleXSmall, scaleYSmall);
        animatorSet2Small.setInterpolator(new LinearInterpolator());
        animatorSet2Small.setDuration(1400).start();

        // The pivot sits at the horizontal centre and two thirds down. Integer division takes the
        // third first, so a 301 px tall view gives 100 * 2 = 200. The size is read this late in
        // the chain because in initViews, before the first layout, width and height would be 0.
        ViewHelper.setPivotX(mIvAnim3344Bottom, mIvAnim3344Bottom.getWidth() / 2);
        ViewHelper.setPivotY(mIvAnim3344Bottom, mIvAnim3344Bottom.getHeight() / 3 * 2);
        // The bottom image moves down by the value dp2px returns for 560 while scaling up from 0.2
        // and brightening from 0.3. Unlike the other sets, this one keeps the default
        // interpolator.
        int transY = DensityUtil.dp2px(getContext(), 560);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator alphaAnim3344Bottom = ObjectAnimator.ofFloat(mIvAnim3344Bottom, "alpha", 0.3F, 1);
        ObjectAnimator scaleAnim3344BottomX = ObjectAnimator.ofFloat(mIvAnim3344Bottom, "scaleX", 0.2F, 1);
        ObjectAnimator scaleAnim3344BottomY = ObjectAnimator.ofFloat(mIvAnim3344Bottom, "scaleY", 0.2F, 1);
        ObjectAnimator transAnim3344Bottom = ObjectAnimator.ofFloat(mIvAnim3344Bottom, "translationY", 0, transY);
        animatorSet.playTogether(alphaAnim3344Bottom, scaleAnim3344BottomX, scaleAnim3344BottomY, transAnim3344Bottom);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The next stage hangs on this set alone. The three spin sets run the same 1400 ms
                // but have no listener.
                playTextPop();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.setDuration(1400).start();
    }

    private void playTextPop() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator alphaText = ObjectAnimator.ofFloat(mIvAnim3344Text, "alpha", 1);
        // Scale overshoots to 1.2 and settles back to 1 within 2000 ms, while alpha rises from its
        // current 0.
        ObjectAnimator scaleXText = ObjectAnimator.ofFloat(mIvAnim3344Text, "scaleX", 0, 1.2F, 1);
        ObjectAnimator scaleYText = ObjectAnimator.ofFloat(mIvAnim3344Text, "scaleY", 0, 1.2F, 1);
        animatorSet.playTogether(alphaText, scaleXText, scaleYText);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                fadeOutAndDismiss();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.setDuration(2000).start();
    }

    private void fadeOutAndDismiss() {
        // Fading rootView fades every child together. After a 1000 ms delay and a 2000 ms fade,
        // the end callback dismisses the dialog.
        ObjectAnimator animator = ObjectAnimator.ofFloat(rootView, "alpha", 1, 0);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.setDuration(2000).setStartDelay(1000);
        animator.start();
    }
}
