/*
 * Adds a public beginRefresh to PtrFrame for layouts that use that name.
 */
package com.elnedex.yuebaobao.ui.view.ptr;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh container placed in the app's layouts.
 */
public class PtrLayout extends PtrFrame {

    public PtrLayout(Context context) {
        super(context);
    }

    public PtrLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts a refresh as if the user had pulled (the income list's name for autoRefresh). */
    public void beginRefresh() {
        // PtrFrame's private beginRefresh is a separate method. This one goes through autoRefresh,
        // so the checks for a running refresh, refreshing being off and a missing handler still
        // apply.
        autoRefresh();
    }
}
