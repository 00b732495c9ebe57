/*
 * Plays a full-screen, timed gift animation and then closes itself. onCreate inflates the layout,
 * binds the views and turns off cancelling. startSequence then reads the screen size, puts every
 * moving view at its start offset, launches all the animators together with start delays that
 * stagger them, and posts a dismissal for 6500 ms later. moonOffsetY, textStartY and fabStart
 * carry the start offsets from initPositions to the animators that bring the views back to their
 * laid-out places, so initPositions must run first. The lovers' layout moves through setFabLoc,
 * which a platform ObjectAnimator calls by reflection for the property name "fabLoc".
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.anim.path.ArcPathBuilder;
import com.elnedex.yuebaobao.anim.path.PointEvaluator;
import com.elnedex.yuebaobao.util.DensityUtil;

public class GiftAnimDialog3213 extends AppCompatDialog {
    @Bind(R.id.iv_anim_3213_moon)
    ImageView mIvAnim3213Moon;
    @Bind(R.id.iv_anim_3213_balloon_1)
    ImageView mIvAnim3213Balloon1;
    @Bind(R.id.iv_anim_3213_balloon_2)
    ImageView mIvAnim3213Balloon2;
    @Bind(R.id.iv_anim_3213_balloon_3)
    ImageView mIvAnim3213Balloon3;
    @Bind(R.id.iv_anim_3213_balloon_4)
    ImageView mIvAnim3213Balloon4;
    @Bind(R.id.iv_anim_3213_balloon_5)
    ImageView mIvAnim3213Balloon5;
    @Bind(R.id.iv_anim_3213_balloon_6)
    ImageView mIvAnim3213Balloon6;
    @Bind(R.id.layout_gift_3213_lover)
    RelativeLayout mLayoutGift3213Lover;
    @Bind(R.id.iv_anim_3213_bottom)
    ImageView mIvAnim3213Bottom;
    @Bind(R.id.iv_anim_3213_qixi)
    ImageView mIvAnim3213Qixi;
    @Bind(R.id.iv_anim_3213_qixi_text)
    ImageView mIvAnim3213QixiText;
    @Bind(R.id.layout_gift_3213_text)
    RelativeLayout mLayoutGift3213Text;

    /**
     * Screen bounds from DensityUtil, read once in startSequence. The text offset comes from its
     * height and the lovers' start point from its width.
     */
    private Rect screenRect;
    private int moonOffsetY;
    private int textStartY;
    private Point fabStart;
    /**
     * Kept as a field so the delayed runnable in startSequence can cancel it, because it repeats
     * without end.
     */
    private ObjectAnimator animQixi;

    public GiftAnimDialog3213(Context context) {
        this(context, R.style.Dialog_Fullscreen);
    }

    public GiftAnimDialog3213(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_anim_3213);
        ButterKnife.bind(this);

        // With both turned off, neither an outside touch nor the back key closes the dialog, so
        // here the runnable posted in startSequence is what closes it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        startSequence();
    }

    private void startSequence() {
        // Must be read before initPositions, which derives offsets from the screen rectangle.
        screenRect = DensityUtil.getScreenRect(getContext());
        initPositions();
        playIntroAnimations();

        // At 6500 ms the endlessly repeating qixi-text blink is cancelled first, and then the
        // dialog is dismissed.
        DensityUtil.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animQixi.cancel();
                dismiss();
            }
        }, 6500);
    }

    private void initPositions() {
        // The bottom image starts invisible and fades in over 1000 ms in playIntroAnimations.
        ViewHelper.setAlpha(mIvAnim3213Bottom, 0);

        // The moon starts transparent and lowered by half the value dp2px returns for 250. If that
        // value is 750, it sits 375 px low and slides up by that much over 3000 ms.
        moonOffsetY = DensityUtil.dp2px(getContext(), 250) / 2;
        ViewHelper.setTranslationY(mIvAnim3213Moon, moonOffsetY);
        ViewHelper.setAlpha(mIvAnim3213Moon, 0);

        // The text layout is shifted down by the screen height less 312 dp. With a 1920 px screen
        // and dp2px returning 936, that is 984 px.
        textStartY = screenRect.height() - DensityUtil.dp2px(getContext(), 312);
        ViewHelper.setTranslationY(mLayoutGift3213Text, textStartY);

        // The lovers' layout starts one screen width to the right and 382 dp up. playFabPath
        // starts its arc from this same fabStart, so the first animated frame matches this
        // placement.
        int fabHeight = DensityUtil.dp2px(getContext(), 382);
        fabStart = new Point();
        fabStart.x = screenRect.width();
        fabStart.y = -fabHeight;

        ViewHelper.setTranslationY(mLayoutGift3213Lover, -fabHeight);
        ViewHelper.setTranslationX(mLayoutGift3213Lover, screenRect.width());
    }

    private void playIntroAnimations() {
        // The bottom fade and the moon animation start at once with no delay. The moon's alpha and
        // slide share one linear 3000 ms set.
        ObjectAnimator bottomAlpha = ObjectAnimator.ofFloat(mIvAnim3213Bottom, "alpha", 0, 1);
        bottomAlpha.setDuration(1000);
        bottomAlpha.start();

        AnimatorSet moonSet = new AnimatorSet();
        ObjectAnimator moonAlpha = ObjectAnimator.ofFloat(mIvAnim3213Moon, "alpha", 0, 1);
        ObjectAnimator moonSlideY = ObjectAnimator.ofFloat(mIvAnim3213Moon, "translationY", moonOffsetY, 0);
        moonSet.playTogether(moonAlpha, moonSlideY);
        moonSet.setDuration(3000).setInterpolator(new LinearInterpolator());
        moonSet.start();

        playFabPath();
        playTextAnimations();
    }

    /** Set by the "fabLoc" animator of playFabPath: the lovers' place along the arc. */
    public void setFabLoc(com.elnedex.yuebaobao.anim.path.ArcPathBuilder.PathPoint point) {
        // The point's x and y replace the translations from initPositions outright. Because the
        // arc ends at (0, 0), the layout finishes at its laid-out place.
        ViewHelper.setTranslationX(mLayoutGift3213Lover, point.x);
        ViewHelper.setTranslationY(mLayoutGift3213Lover, point.y);
    }

    private void playFabPath() {
        // Curve from the top-right start point down to the layout's origin
        ArcPathBuilder arcPathBuilder = new ArcPathBuilder();
        arcPathBuilder.moveTo(fabStart.x, fabStart.y);

        // The control point is half of 360 dp to the left and 100 dp up. If dp2px gives 1080 and
        // 300, it is (-540, -300), with the integer halving done after negation.
        int r = DensityUtil.dp2px(getContext(), 100);
        arcPathBuilder.quadTo(-(DensityUtil.dp2px(getContext(), 360))/2, -r, 0, 0);

        // Each point the builder collected becomes a keyframe, blended by PointEvaluator and
        // handed to setFabLoc over 3000 ms. This is the platform animator rather than the
        // nineoldandroids one used elsewhere, and "fabLoc" must keep matching the setter's name.
        android.animation.ObjectAnimator animAnim3213Lover = android.animation.ObjectAnimator.ofObject(this, "fabLoc", new PointEvaluator(), arcPathBuilder.getPoints().toArray());
        animAnim3213Lover.setDuration(3000);
        animAnim3213Lover.start();

        // The balloon animators start in the same frame as the arc. Their start delays, not the
        // call order, decide when each one moves.
        playBalloon1();
        playBalloon2();
        playBalloon4();
        playBalloon5();
        playBalloon6();
    }

    private void playBalloon1() {
        int balloon1PivotX = DensityUtil.dp2px(getContext(), 76);
        int balloon1PivotY = DensityUtil.dp2px(getContext(), 98);

        // Pivots are in pixels from the balloon's own top-left corner, so the rotation below
        // swings around that point.
        ViewHelper.setPivotX(mIvAnim3213Balloon1, balloon1PivotX);
        ViewHelper.setPivotY(mIvAnim3213Balloon1, balloon1PivotY);

        // Angles go 0, 5, -5, 0 degrees, with 4 repeats in REVERSE mode, so every second pass runs
        // 0, -5, 5, 0. Five 1000 ms passes after a 2000 ms delay run until 7000 ms.
        ObjectAnimator animAnim3213Balloon1 = ObjectAnimator.ofFloat(mIvAnim3213Balloon1, "rotation", 0, 5, -5, 0);
        animAnim3213Balloon1.setDuration(1000);
        animAnim3213Balloon1.setInterpolator(new LinearInterpolator());
        animAnim3213Balloon1.setRepeatCount(4);
        animAnim3213Balloon1.setRepeatMode(ObjectAnimator.REVERSE);
        animAnim3213Balloon1.setStartDelay(2000);
        animAnim3213Balloon1.start();
    }

    private void playBalloon2() {
        // Fades to 0.7 alpha over 6000 ms with no delay.
        ObjectAnimator.ofFloat(mIvAnim3213Balloon2, "alpha", 0, 0.7f).setDuration(6000).start();
    }

    private void playBalloon4() {
        int balloon4PivotX = DensityUtil.dp2px(getContext(), 44);
        int balloon4PivotY = DensityUtil.dp2px(getContext(), 29);

        ViewHelper.setPivotX(mIvAnim3213Balloon4, balloon4PivotX);
        ViewHelper.setPivotY(mIvAnim3213Balloon4, balloon4PivotY);

        // A quicker, wider sway: up to 6 degrees in 700 ms passes. Three repeats make four passes,
        // which start at 1800 ms and end at 4600 ms.
        ObjectAnimator animAnim3213Balloon4 = ObjectAnimator.ofFloat(mIvAnim3213Balloon4, "rotation", 0, 6, -6, 0);
        animAnim3213Balloon4.setDuration(700);
        animAnim3213Balloon4.setInterpolator(new LinearInterpolator());
        animAnim3213Balloon4.setRepeatCount(3);
        animAnim3213Balloon4.setRepeatMode(ObjectAnimator.REVERSE);
        animAnim3213Balloon4.setStartDelay(1800);
        animAnim3213Balloon4.start();
    }

    private void playBalloon5() {
        // A slight dim from full alpha to 0.8 over 4000 ms runs alongside the sway below.
        ObjectAnimator.ofFloat(mIvAnim3213Balloon5, "alpha", 1, 0.8f).setDuration(4000).start();

        int balloon5PivotX = DensityUtil.dp2px(getContext(), 25);
        int balloon5PivotY = DensityUtil.dp2px(getContext(), 38);

        ViewHelper.setPivotX(mIvAnim3213Balloon5, balloon5PivotX);
        ViewHelper.setPivotY(mIvAnim3213Balloon5, balloon5PivotY);

        ObjectAnimator animAnim3213Balloon5 = ObjectAnimator.ofFloat(mIvAnim3213Balloon5, "rotation", 0, 5, -5, 0);
        animAnim3213Balloon5.setDuration(1000);
        animAnim3213Balloon5.setInterpolator(new LinearInterpolator());
        animAnim3213Balloon5.setRepeatCount(4);
        animAnim3213Balloon5.setRepeatMode(ObjectAnimator.REVERSE);
        animAnim3213Balloon5.setStartDelay(2000);
        animAnim3213Balloon5.start();
    }

    private void playBalloon6() {
        ObjectAnimator.ofFloat(mIvAnim3213Balloon5, "alpha", 1, 0.8f).setDuration(4000).start();

        int balloon6PivotX = DensityUtil.dp2px(getContext(), 2);
        int balloon6PivotY = DensityUtil.dp2px(getContext(), 27);

        ViewHelper.setPivotX(mIvAnim3213Balloon6, balloon6PivotX);
        ViewHelper.setPivotY(mIvAnim3213Balloon6, balloon6PivotY);

        ObjectAnimator animAnim3213Balloon6 = ObjectAnimator.ofFloat(mIvAnim3213Balloon6, "rotation", 0, 5, -5, 0);
        animAnim3213Balloon6.setDuration(1000);
        animAnim3213Balloon6.setInterpolator(new LinearInterpolator());
        animAnim3213Balloon6.setRepeatCount(4);
        animAnim3213Balloon6.setRepeatMode(ObjectAnimator.REVERSE);
        animAnim3213Balloon6.setStartDelay(2000);
        animAnim3213Balloon6.start();
    }

    private void playTextAnimations() {
        // After 3000 ms the text rises from textStartY to its place in 1200 ms, finishing at 4200
        // ms.
        ObjectAnimator animAnim3213Text = ObjectAnimator.ofFloat(mLayoutGift3213Text, "translationY", textStartY, 0);
        animAnim3213Text.setDuration(1200).setStartDelay(3000);
        animAnim3213Text.start();

        animQixi = ObjectAnimator.ofFloat(mIvAnim3213QixiText, "alpha", 1, 0.2F);
        animQixi.setDuration(400);
        // INFINITE combined with REVERSE makes the qixi text pulse between alpha 1 and 0.2 every
        // 400 ms from 3000 ms on, until startSequence's runnable cancels it.
        animQixi.setRepeatCount(ObjectAnimator.INFINITE);
        animQixi.setRepeatMode(ObjectAnimator.REVERSE);
        animQixi.setStartDelay(3000);
        animQixi.start();
    }
}
