/*
 * Called by WheelView after its current index changes, with the old and new indexes.
 */
package com.elnedex.calendar.wheelview;

/**
 * Hears a wheel settle on another item.
 */
public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
