/*
 * Click listener for the QR code screen that only closes the activity when the title back view is
 * tapped.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

import com.brarovia.smokefire.R;

/**
 * 我的二维码点击事件监听器
 */
final class MyQRCodeClickListener implements View.OnClickListener {
    
    private MyQRCodeActivity activity;
    
    MyQRCodeClickListener(final MyQRCodeActivity activity) {
        this.activity = activity;
    }
    
    /**
     * The byte parameter is unused. It only selects this overload, which delegates to the
     * one-argument constructor.
     */
    MyQRCodeClickListener(final MyQRCodeActivity activity, byte unused) {
        this(activity);
    }
    
    @Override
    public final void onClick(View v) {
        // Only title_back is handled, and it closes the screen. Other ids are ignored.
        switch (v.getId()) {
            case R.id.title_back:
                activity.finish();
                break;
            default:
                break;
        }
    }
}
