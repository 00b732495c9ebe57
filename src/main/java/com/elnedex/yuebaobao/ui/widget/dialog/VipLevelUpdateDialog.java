/*
 * A dialog announcing a VIP level upgrade that plays an animation and then closes itself. Callers
 * set the level before showing it because onCreate reads it into the title. onCreate inflates the
 * layout, binds the views and starts the light image scaling, and the end of the scaling starts a
 * rotation. When the rotation ends, the dialog closes through the same closeDialog used by the
 * close button.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.elnedex.yuebaobao.R;

public class VipLevelUpdateDialog extends AppCompatDialog {

    /**
     * Read only once, in onCreate; a later change does not update the title. If the level was
     * never set, the title reads "vip" followed by "null".
     */
    private String level;

    @Bind(R.id.iv_bg)
    ImageView mIvBg;
    @Bind(R.id.iv_light)
    ImageView mIvLight;
    @Bind(R.id.iv_rocket)
    ImageView mIvRocket;
    @Bind(R.id.tv_title)
    TextView mTvTitle;

    public VipLevelUpdateDialog(Context context) {
        super(context, R.style.Dialog_vip_update);
    }

    public void setLevel(String level) {
        this.level = level;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_vip_level_update, null, false));
        // bind(this) looks views up in the dialog's window, so it must follow setContentView.
        ButterKnife.bind(this);

        mTvTitle.setText("恭喜您升级到vip" + level);

        playScaleAnimation();
    }

    /**
     * 执行缩小放大动画
     */
    private void playScaleAnimation() {
        // The light grows from half size to full size on both axes over 1000 ms, then hands off to
        // the rotation.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(mIvLight, "scaleX", 0.5f, 1f), ObjectAnimator.ofFloat(mIvLight, "scaleY", 0.5f, 1f));
        animatorSet.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                playRotationAnimation();
            }
        });
        animatorSet.setDuration(1000L).start();
    }

    /**
     * 执行旋转动画
     */
    private void playRotationAnimation() {
        // A half turn over 1800 ms, so without user action the dialog closes about 2.8 s after
        // onCreate.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mIvLight, "rotation", 0f, 180f);
        animator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The null view is never read by closeDialog.
                closeDialog(null);
            }
        });
        animator.setDuration(1800L).start();
    }

    @OnClick(R.id.iv_close)
    void closeDialog(View v) {
        // Reached from the close image or from the end of the rotation, so it can run a second
        // time after a manual close.
        mIvLight.clearAnimation();
        dismiss();
    }
}
