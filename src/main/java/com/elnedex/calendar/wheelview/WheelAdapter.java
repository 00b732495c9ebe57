/*
 * Item source for WheelView: a count plus the text at each index from 0.
 */
package com.elnedex.calendar.wheelview;

/**
 * The items a WheelView turns through.
 */
public interface WheelAdapter {

    int getItemsCount();

    String getItem(int index);
}
