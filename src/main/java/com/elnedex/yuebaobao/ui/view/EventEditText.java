/*
 * An edit text that tells an optional BackListener when Back is pressed, before the input method
 * handles the key.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

public class EventEditText extends AppCompatEditText {

    public interface BackListener {
        void onBack(TextView textView);
    }

    private BackListener backListener;

    public EventEditText(Context context) {
        super(context);
    }

    public EventEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the release is reported, so one press gives one callback. False is returned either
        // way, so the key is never consumed and Back handling continues as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (this.backListener != null) {
                this.backListener.onBack(this);
            }
        }
        return false;
    }
}
