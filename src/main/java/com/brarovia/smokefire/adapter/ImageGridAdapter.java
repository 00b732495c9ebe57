/*
 * Shows a fixed array of drawable resource ids as a grid. Each cell is inflated from
 * item_image_grid once, and its ImageView is kept in an ImageGridViewHolder tag so recycled cells
 * reuse it.
 */
package com.brarovia.smokefire.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brarovia.smokefire.R;

public final class ImageGridAdapter extends BaseAdapter {

    private Context context;

    private Integer[] images;

    /**
     * Constructor
     *
     */
    public ImageGridAdapter(Context context, Integer[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // A null array gives an empty grid.
        return images == null ? 0 : images.length;
    }

    @Override
    public Object getItem(int i) {
        // An out-of-range index returns null instead of throwing.
        return (i >= 0 && i < images.length) ? images[i] : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ImageGridViewHolder viewHolder;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_image_grid, null);
            viewHolder = new ImageGridViewHolder();
            viewHolder.imageView = (ImageView) view.findViewById(R.id.item_grid_image_image_view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ImageGridViewHolder) view.getTag();
        }

        // The Integer resource id is unboxed and set directly, with no asynchronous loading.
        viewHolder.imageView.setImageResource(images[i]);
        return view;
    }
}
