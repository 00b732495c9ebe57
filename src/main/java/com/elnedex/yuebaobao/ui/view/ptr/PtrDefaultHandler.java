/*
 * Lets a pull begin only when the content cannot scroll further up, with null content counting as
 * at the top. Subclasses still supply onRefreshBegin.
 */
package com.elnedex.yuebaobao.ui.view.ptr;

import android.view.View;

/**
 * A pull may start while the content is scrolled to its top.
 */
public abstract class PtrDefaultHandler implements PtrFrame.PtrHandler {

    @Override
    public boolean checkCanDoRefresh(PtrFrame frame, View content, View header) {
        return content == null || !content.canScrollVertically(-1);
    }
}
