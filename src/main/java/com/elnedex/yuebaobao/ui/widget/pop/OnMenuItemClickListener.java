/*
 * A one-method callback, generic in the type of the chosen entry.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

/**
 * Hears the entry chosen in a pop-up menu.
 */
public interface OnMenuItemClickListener<T> {
    void onClick(T item);
}
