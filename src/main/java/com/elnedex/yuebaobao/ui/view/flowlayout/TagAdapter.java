/*
 * Holds a list of items and builds the view for each. TagFlowLayout asks for one view per position
 * whenever it refreshes.
 */
package com.elnedex.yuebaobao.ui.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives a TagFlowLayout a view for each of its items.
 */
public abstract class TagAdapter<T> {

    private final List<T> items;

    public TagAdapter(List<T> items) {
        // A null list becomes an empty one, so getCount is 0 rather than failing.
        this.items = items == null ? new ArrayList<T>() : items;
    }

    public int getCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public abstract View getView(FlowViewHolder parent, int position, T item);
}
