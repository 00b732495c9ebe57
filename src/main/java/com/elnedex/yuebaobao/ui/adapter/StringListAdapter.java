/*
 * Feeds an array of strings to a list view in reverse order, each row a platform one-line text
 * item with the chosen gravity. A null array becomes an empty one. The inflater used is the one
 * that was set, otherwise the parent's.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Rows of text for a bottom menu, listed from the last entry up (the first entry sits next to
 * the cancel button).
 */
public class StringListAdapter extends BaseAdapter {

    private final String[] items;
    /**
     * 0 until setGravity is called.
     */
    private int gravity;
    private LayoutInflater inflater;

    public StringListAdapter(String[] items) {
        this.items = items != null ? items : new String[0];
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setInflater(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public String getItem(int position) {
        // Example: with items {"A","B","C"}, position 0 gives C and position 2 gives A.
        return items[items.length - 1 - position];
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, not the array index of its text.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is reused as it is; rows from this adapter are always TextViews.
        TextView text = (TextView) convertView;
        if (text == null) {
            LayoutInflater layoutInflater = inflater != null ? inflater : LayoutInflater.from(parent.getContext());
            text = (TextView) layoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        text.setGravity(gravity);
        text.setText(getItem(position));
        return text;
    }
}
