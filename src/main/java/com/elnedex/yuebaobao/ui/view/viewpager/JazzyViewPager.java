package com.elnedex.yuebaobao.ui.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ViewPager that animates its pages as they are swiped.
 */
public class JazzyViewPager extends ViewPager {

    public enum TransitionEffect {
        Standard,
        /** Pages turn around a point below the pager, like cards fanned out. */
        RotateDown
    }

    private static final float MAX_ROTATION = 15f;

    public JazzyViewPager(Context context) {
        super(context);
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionEffect(TransitionEffect effect) {
        if (effect == TransitionEffect.RotateDown) {
            setPageTransformer(false, new PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    float clamped = Math.max(-1f, Math.min(1f, position));
                    page.setPivotX(page.getWidth() * 0.5f);
                    page.setPivotY(page.getHeight());
                    page.setRotation(MAX_ROTATION * clamped);
                }
            });
        } else {
            setPageTransformer(false, null);
        }
    }
}
