/*
 * Shows a small share hint popup that closes itself. The constructor inflates the layout, sets
 * "分享到" plus the given hint as the button text, and starts a 500 ms countdown whose finish calls
 * dismiss. The countdown starts at construction, not when the window is shown.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class PublishSharePopWindow extends PopupWindow {
    @Bind(R.id.btn_text)
    TextView mBtnText;

    public PublishSharePopWindow(Context mContext, String hintText) {
        super(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_publish_share_message, null, false);
        ButterKnife.bind(this, view);// 绑定事件
        setContentView(view);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        // A background drawable is set so the window reacts to outside touches; being transparent,
        // it keeps the layout's own look.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mBtnText.setText("分享到" + hintText);

        // countDownTimer is a field initialised before this constructor body runs, so it is
        // already non-null here.
        countDownTimer.start();
    }

    /**
     * Ticks every millisecond with an empty onTick; only onFinish has an effect.
     */
    CountDownTimer countDownTimer = new CountDownTimer(500, 1) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            dismiss();

        }
    };

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
