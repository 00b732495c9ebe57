package com.elnedex.yuebaobao.ui.widget.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.b.a.a_2;
import com.b.a.c_2;
import com.b.a.j;
import com.elnedex.yuebaobao.R;

/**
 * Gift animation run as a chain: the root fades in, the decorations spin, the root fades out, then
 * the dialog dismisses.
 */
public class GiftAnimDialog20Integral extends BaseAnimDialog {
    @Bind(R.id.iv_yepian)
    ImageView mIvYepian;
    @Bind(R.id.iv_bg)
    ImageView mIvBg;
    @Bind(R.id.iv_fengche_yellow)
    ImageView mIvFengcheYellow;
    @Bind(R.id.iv_fengche_pink)
    ImageView mIvFengchePink;
    @Bind(R.id.rl_root)
    RelativeLayout mRlRoot;

    public GiftAnimDialog20Integral(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_20integral;
    }

    @Override
    protected void initViews() {
        com.b.c.a_2.a(mRlRoot, 0.0f);
    }

    @Override
    protected void startAnimation() {
        // Each step starts from the end callback of the one before, so the order is fixed and
        // dismiss runs last.
        fadeInRoot();
    }

    private void fadeInRoot() {
        j fadeInAnim = j.a(mRlRoot, "alpha", 0f, 1.0f);
        fadeInAnim.a(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(a_2 animation) {
                spinDecorations();
            }
        });
        fadeInAnim.b(1000L).a();
    }

    private void spinDecorations() {
        c_2 set2 = new c_2();
        // 1080 degrees is three turns for each windmill and 360 * 6 is six turns for the leaves,
        // so the leaves turn twice as fast. All end on a whole turn, matching the start pose.
        set2.a(
                j.a(mIvFengchePink, "rotation", 0.0f, 1080.0f),
                j.a(mIvFengcheYellow, "rotation", 0.0f, 1080.0f),
                j.a(mIvYepian, "rotation", 0.0f, 360.0f * 6)
        );
        set2.a(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(a_2 animation) {
                fadeOutRoot();
            }
        });

        set2.c(4000L).a();
    }

    private void fadeOutRoot() {
        j fadeOutAnim = j.a(mRlRoot, "alpha", 1.0f, 0.0f);
        fadeOutAnim.a(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(a_2 animation) {
                // Dismiss after the fade so the view is fully transparent first.
                dismiss();
            }
        });
        fadeOutAnim.b(1000L).a();
    }
}
