/*
 * The numbers min to max inclusive. The count is max - min + 1 and index i shows min + i, so 0 to
 * 59 gives 60 items, with index 5 shown as "5", unpadded.
 */
package com.elnedex.calendar.wheelview;

/**
 * The whole numbers from min to max.
 */
public class NumericWheelAdapter implements WheelAdapter {

    private final int min;
    private final int max;

    public NumericWheelAdapter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public int getItemsCount() {
        return max - min + 1;
    }

    @Override
    public String getItem(int index) {
        return String.valueOf(min + index);
    }
}
