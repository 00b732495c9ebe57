/*
 * Reserves space under the status bar so content starts below it. applyStatusBar, on API 19 and
 * later, sets the view to full width and to the height returned by DensityUtil.getStatusBarHeight
 * and makes it visible. On older versions it hides the view instead. In both cases it paints the
 * given color and returns the height used. applyDefaultStatusBar does the same with a transparent
 * color.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.elnedex.yuebaobao.util.DensityUtil;

/**
 * 仅用在4.4以上
 */

public class SystemBarPlaceHolder extends View {

    public SystemBarPlaceHolder(Context context) {
        super(context);
    }

    public SystemBarPlaceHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SystemBarPlaceHolder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 应用 statusbar
     */
    public int applyStatusBar(int color) {
        // Stays 0 below API 19, and also if an exception is thrown before the height lookup
        // returns.
        int statusHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                ViewGroup.LayoutParams lp = getLayoutParams();
                // A view created in code and not yet added to a parent has no layout params, so a
                // default set is built here and attached by setLayoutParams.
                if (lp == null) {
                    lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                statusHeight = DensityUtil.getStatusBarHeight(getContext());
                lp.height = statusHeight;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // Passing the params back is what requests a new layout; changing lp.height alone
                // would not resize the view.
                setLayoutParams(lp);
                setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            setVisibility(View.GONE);
        }

        // Runs on both branches, so the color is stored even while the view is GONE.
        setBackgroundColor(color);
        return statusHeight;
    }

    public int applyDefaultStatusBar() {
        return applyStatusBar(Color.TRANSPARENT);
    }
}
