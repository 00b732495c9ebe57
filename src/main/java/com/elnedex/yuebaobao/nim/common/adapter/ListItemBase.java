/*
 * Builds a list row in two steps. create inflates the layout, stores this holder as the view's tag
 * and finds the child views once. show then records the row's position and binds an item, and it
 * may run many times on a recycled view. Subclasses get context, adapter and view from create, so
 * create must come before show.
 */
package com.elnedex.yuebaobao.nim.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

/**
 * One row kind of a list: makes its view from a layout and fills it for an item. The adapter
 * makes one instance per row view (the class needs a no-argument constructor) and keeps it as
 * the view's tag.
 */
public abstract class ListItemBase {

    protected Context context;
    protected BaseAdapter adapter;
    protected View view;
    protected int position;

    protected abstract int getLayoutId();

    /** Finds the views of the row. */
    protected abstract void findViews();

    /** Fills the row for item. */
    protected abstract void bind(Object item);

    public View create(Context context, BaseAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
        // Inflating with no parent means the layout root's layout parameters take effect only once
        // the list attaches the view.
        view = LayoutInflater.from(context).inflate(getLayoutId(), null, false);
        // The tag lets the adapter, or ListViewUtils, get this holder back from a recycled view.
        view.setTag(this);
        findViews();
        return view;
    }

    public void show(int position, Object item) {
        // Set before bind so that bind can read the row's position.
        this.position = position;
        bind(item);
    }

    protected <T extends View> T findView(int id) {
        // Unchecked cast: the caller's declared type must match the view with that id, or a
        // ClassCastException comes at the assignment.
        return (T) view.findViewById(id);
    }
}
