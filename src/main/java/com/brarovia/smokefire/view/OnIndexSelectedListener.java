/*
 * Callback through which a component reports which index was selected.
 */
package com.brarovia.smokefire.view;

public interface OnIndexSelectedListener {
    public void onIndexSelected(int index);
}
