package com.elnedex.yuebaobao.ui.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

/**
 * Base of the full-screen gift animation dialogs: shows the subclass's layout over a transparent
 * window, binds its views, lets it set the views' starting state (initViews, or its other names
 * setInitialState and resetViews), then starts the animation. The animation ends by dismissing
 * the dialog; back and outside taps don't close it.
 */
public abstract class BaseAnimDialog extends android.support.v7.app.AppCompatDialog {

    public BaseAnimDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen);
    }

    protected abstract int getLayoutId();

    protected abstract void startAnimation();

    protected void initViews() {
        setInitialState();
    }

    protected void setInitialState() {
        resetViews();
    }

    protected void resetViews() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initViews();
        startAnimation();
    }
}
