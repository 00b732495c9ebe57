/*
 * Holds the item list for list and grid adapters and answers count, item and id from it;
 * subclasses supply getView. The list given to the constructor is kept as it is, not copied, so
 * the caller and the adapter share it, and setData refills that same list in place.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the ListView/GridView adapters: one row per item of the list it is given.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected Context mContext;
    protected List<T> data;
    /** The shared image loader, under the three names the adapters use. */
    protected com.nostra13.universalimageloader.core.ImageLoader imageLoader =
            com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    protected com.nostra13.universalimageloader.core.ImageLoader mImageLoader = imageLoader;
    protected com.nostra13.universalimageloader.core.ImageLoader ImageLoader = imageLoader;

    public BaseListAdapter(Context context, List<T> data) {
        this.context = this.mContext = context;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        this.data = data != null ? data : new ArrayList<T>();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    protected Context getContext() {
        return context;
    }

    protected LayoutInflater getInflater() {
        return LayoutInflater.from(context);
    }

    protected LayoutInflater getLayoutInflater() {
        return getInflater();
    }

    /** Replaces the items and redraws. */
    public void setData(List<T> items) {
        // The copy is taken before clearing because items may be this same list, and clearing
        // first would empty it. A null items list leaves the adapter empty.
        List<T> copy = items != null ? new ArrayList<T>(items) : null;
        data.clear();
        if (copy != null) {
            data.addAll(copy);
        }
        notifyDataSetChanged();
    }

    /** Shows the image at url in view through the shared image loader. */
    public static void displayImage(String url, android.widget.ImageView view,
                                    com.nostra13.universalimageloader.core.DisplayImageOptions options) {
        // Calls the library singleton directly, so no adapter instance is needed.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view, options);
    }
}
