/*
 * A one-method callback; ListDialog passes it the tapped row's index.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

/**
 * Hears the choice made in a dialog.
 */
public interface OnDialogItemClickListener<T> {
    void onClick(T data);
}
