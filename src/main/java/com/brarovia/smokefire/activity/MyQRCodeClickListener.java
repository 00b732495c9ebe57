package com.brarovia.smokefire.activity;

import android.view.View;

import com.brarovia.smokefire.R;

/**
 * 我的二维码点击事件监听器
 */
final class MyQRCodeClickListener implements View.OnClickListener {
    
    private MyQRCodeActivity activity;
    
    private MyQRCodeClickListener(final MyQRCodeActivity activity) {
        this.activity = activity;
    }
    
    /**
     * The byte argument is ignored; this is the constructor callers outside the class use.
     */
    MyQRCodeClickListener(final MyQRCodeActivity activity, byte unused) {
        this(activity);
    }
    
    @Override
    public final void onClick(View v) {
        // Only back_img is handled, and it closes the screen. Other ids are ignored.
        switch (v.getId()) {
            case R.id.back_img:
                activity.finish();
                break;
            default:
                break;
        }
    }
}
