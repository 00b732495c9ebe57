/*
 * Routes BasePopWindow's content hook to onCreateView and makes the window full height. A
 * subclass's init call therefore builds a screen-covering overlay from onCreateView.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the full-screen pop-ups laid over a page (help overlays, the after-evaluation offers).
 * A subclass gives its content in onCreateView (or createContentView) and calls init.
 */
public abstract class BaseEvaluatePopWindow extends BasePopWindow {

    public BaseEvaluatePopWindow(Context context) {
        super(context);
    }

    protected View onCreateView() {
        return null;
    }

    @Override
    protected View createContentView() {
        // The base createView is not reached here, so a subclass must override onCreateView or the
        // window gets no content.
        return onCreateView();
    }

    /** Covers the whole screen. */
    @Override
    protected void applyDefaultStyle() {
        super.applyDefaultStyle();
        // Runs after the base style, so MATCH_PARENT replaces its WRAP_CONTENT height.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void dismissPopWindow() {
        dismiss();
    }
}
