package com.elnedex.yuebaobao.ui.widget.pop;

import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.b.a.c_2;
import com.b.a.j;
import com.elnedex.yuebaobao.R;

/**
 * Plays the heart animation once on construction and dismisses itself from the last fade's
 * listener.
 */
public class VideoHeartAnimPop extends BasePopWindow {

    @Bind(R.id.iv_heart_view)
    ImageView mIvHeartView;
    @Bind(R.id.iv_heart_view_bottom)
    ImageView mIvHeartViewBottom;

    public VideoHeartAnimPop(Context context) {
        super(context);
        setContentLayout(R.layout.pop_heart_anim);
        // Bind after setContentLayout, since binding reads contentView. startAnimation below needs
        // the bound images.
        ButterKnife.bind(this, contentView);

        initViews();
        startAnimation();
    }

    @Override
    protected View createContentView() {
        // Returns null. The content is set through setContentLayout in the constructor instead.
        return null;
    }

    /*心形动画*/
    @Override
    public void startAnimation() {
        com.b.c.a_2.g(mIvHeartViewBottom, 0f);
        com.b.c.a_2.h(mIvHeartViewBottom, 0f);
        com.b.c.a_2.a(mIvHeartViewBottom, 0f);

        com.b.c.a_2.g(mIvHeartView, 0f);
        com.b.c.a_2.h(mIvHeartView, 0f);
        com.b.c.a_2.a(mIvHeartView, 0f);

        mIvHeartViewBottom.setVisibility(View.VISIBLE);
        mIvHeartView.setVisibility(View.VISIBLE);

        //view扩散动画
        c_2 set2 = new c_2();
        // The bottom image fades from 0.3 to 0 while growing from 0 to 4 times its size.
        set2.a(
                j.a(mIvHeartViewBottom, "alpha", new float[]{0.3f, 0f}),
                j.a(mIvHeartViewBottom, "scaleX", new float[]{0f, 4f}),
                j.a(mIvHeartViewBottom, "scaleY", new float[]{0f, 4f})
        );

        set2.c(1 * 1000);

        set2.b(1 * 1000);
        set2.a();

        //view心形渐显动画
        j alphaAnim = j.a(mIvHeartView, "alpha", new float[]{0f, 1f});
        alphaAnim.b(1 * 1000);
        alphaAnim.a();

        //心形view 先撑大后回弹
        j scaleXAnim = j.a(mIvHeartView, "scaleX", new float[]{0f, 1f, 0.8f, 1f});
        scaleXAnim.b(2 * 1000);
        scaleXAnim.a(new LinearInterpolator());
        scaleXAnim.a();

        j scaleYAnim = j.a(mIvHeartView, "scaleY", new float[]{0f, 1f, 0.8f, 1f});
        scaleYAnim.b(2 * 1000);
        scaleYAnim.a(new LinearInterpolator());
        scaleYAnim.a();

        //心形view渐隐，结束后关闭弹框
        j heartViewAnim = j.a(mIvHeartView, "alpha", new float[]{1f, 0f});
        heartViewAnim.b(500);
        // This 2 * 1000 equals the scale timing above. Change them together so the fade follows
        // the bounce.
        heartViewAnim.e(2 * 1000);//延迟时间
        heartViewAnim.a(new com.b.a.a_2.a_3() {
            @Override
            public void a(com.b.a.a_2 animator) {

            }

            @Override
            public void b(com.b.a.a_2 animator) {
                // The popup closes only through this callback.
                dismiss();
            }

            @Override
            public void c(com.b.a.a_2 animator) {

            }

            @Override
            public void d(com.b.a.a_2 animator) {

            }
        });

        heartViewAnim.a();
    }


}
