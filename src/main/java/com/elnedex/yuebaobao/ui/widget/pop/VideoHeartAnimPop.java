/*
 * Plays a heart animation in a full-screen popup that ignores touches, then dismisses itself. The
 * constructor sets the layout and binds the two heart image views. It then sizes the window and
 * starts every animator at once, with each part's delay placing it on one 2.5-second timeline. The
 * animators start at construction rather than at show, so the timeline runs from when the popup is
 * created.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.elnedex.yuebaobao.R;

public class VideoHeartAnimPop extends BasePopWindow {

    @Bind(R.id.iv_heart_view)
    ImageView mIvHeartView;
    @Bind(R.id.iv_heart_view_bottom)
    ImageView mIvHeartViewBottom;

    public VideoHeartAnimPop(Context context) {
        super(context);
        setContentLayout(R.layout.pop_heart_anim);
        ButterKnife.bind(this, contentView);

        initViews();
        startAnimation();
    }

    @Override
    protected View createContentView() {
        return null;
    }

    /** The heart plays over the whole screen and lets touches pass through to it. */
    private void initViews() {
        setWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(false);
        setTouchable(false);
    }

    /*心形动画*/
    public void startAnimation() {
        // Both views start at zero scale and fully transparent before they are made visible, so
        // neither appears at full size before its animator runs.
        com.nineoldandroids.view.ViewHelper.setScaleX(mIvHeartViewBottom, 0f);
        com.nineoldandroids.view.ViewHelper.setScaleY(mIvHeartViewBottom, 0f);
        com.nineoldandroids.view.ViewHelper.setAlpha(mIvHeartViewBottom, 0f);

        com.nineoldandroids.view.ViewHelper.setScaleX(mIvHeartView, 0f);
        com.nineoldandroids.view.ViewHelper.setScaleY(mIvHeartView, 0f);
        com.nineoldandroids.view.ViewHelper.setAlpha(mIvHeartView, 0f);

        mIvHeartViewBottom.setVisibility(View.VISIBLE);
        mIvHeartView.setVisibility(View.VISIBLE);

        //view扩散动画
        AnimatorSet set = new AnimatorSet();
        // The bottom heart ripples outward: from 1 s to 2 s it grows from nothing to four times
        // its size while fading from 0.3 to 0.
        set.playTogether(
                ObjectAnimator.ofFloat(mIvHeartViewBottom, "alpha", new float[]{0.3f, 0f}),
                ObjectAnimator.ofFloat(mIvHeartViewBottom, "scaleX", new float[]{0f, 4f}),
                ObjectAnimator.ofFloat(mIvHeartViewBottom, "scaleY", new float[]{0f, 4f})
        );

        set.setDuration(1 * 1000);

        set.setStartDelay(1 * 1000);
        set.start();

        //view心形渐显动画
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(mIvHeartView, "alpha", new float[]{0f, 1f});
        alphaAnim.setDuration(1 * 1000);
        alphaAnim.start();

        //心形view 先撑大后回弹
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(mIvHeartView, "scaleX", new float[]{0f, 1f, 0.8f, 1f});
        scaleXAnim.setDuration(2 * 1000);
        scaleXAnim.setInterpolator(new LinearInterpolator());
        scaleXAnim.start();

        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(mIvHeartView, "scaleY", new float[]{0f, 1f, 0.8f, 1f});
        scaleYAnim.setDuration(2 * 1000);
        scaleYAnim.setInterpolator(new LinearInterpolator());
        scaleYAnim.start();

        //心形view渐隐，结束后关闭弹框
        ObjectAnimator heartViewAnim = ObjectAnimator.ofFloat(mIvHeartView, "alpha", new float[]{1f, 0f});
        heartViewAnim.setDuration(500);
        // The fade-out starts at 2 s, when the growth and the ripple have ended, and lasts 0.5 s.
        heartViewAnim.setStartDelay(2 * 1000);//延迟时间
        heartViewAnim.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {

            }

            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
                // Ending this last animator closes the popup, about 2.5 s after construction.
                dismiss();
            }

            @Override
            public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {

            }

            @Override
            public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {

            }
        });

        heartViewAnim.start();
    }


}
