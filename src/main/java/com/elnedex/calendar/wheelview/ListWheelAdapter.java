/*
 * Wheel items from a list of strings. setData keeps the caller's list itself, not a copy, and the
 * count is 0 until data is set.
 */
package com.elnedex.calendar.wheelview;

import java.util.ArrayList;
import java.util.List;

/**
 * Items given as a list of texts.
 */
public class ListWheelAdapter implements WheelAdapter {

    private List<String> data = new ArrayList<>();

    public void setData(List<String> data) {
        this.data = data;
    }

    @Override
    public int getItemsCount() {
        return data.size();
    }

    @Override
    public String getItem(int index) {
        return data.get(index);
    }
}
