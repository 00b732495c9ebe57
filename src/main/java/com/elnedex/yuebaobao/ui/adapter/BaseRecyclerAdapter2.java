/*
 * Wraps an untyped list for a RecyclerView and sets tap and long-tap listeners on each holder as
 * it is made, leaving all binding to the subclass. onCreateViewHolder asks the holder chain for a
 * holder, then attaches listeners that read the holder's current position at tap time and pass it
 * on with the view type the holder was made for. The item count is always the list size, with no
 * extra rows.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the untyped list adapters: a subclass makes its holders (onCreateItemViewHolder, or
 * one of the other names of that hook) and
 * binds them itself; taps on a row reach OnItemClickListener with its position and view type.
 */
public abstract class BaseRecyclerAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Gets the position at tap time; it is never NO_POSITION.
     */
    public interface OnItemClickListener {
        void onItemClick(View itemView, int position, int viewType);
    }

    /**
     * The listener's answer decides whether the long press counts as consumed.
     */
    public interface OnItemLongClickListener {
        /** True when the long tap was handled. */
        boolean onItemLongClick(View itemView, int position, int viewType);
    }

    /**
     * All three context fields hold the same constructor argument.
     */
    protected Context context;
    protected Context mContext;
    /** The context under the name some adapters give it. */
    protected Context AppContext;
    /**
     * Untyped list kept by reference; subclasses cast what getItem returns.
     */
    protected List data;
    /** The shared image loader, under the three names the adapters use. */
    protected com.nostra13.universalimageloader.core.ImageLoader imageLoader =
            com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    protected com.nostra13.universalimageloader.core.ImageLoader mImageLoader = imageLoader;
    protected com.nostra13.universalimageloader.core.ImageLoader ImageLoader = imageLoader;
    /**
     * Null when the context is null, unlike getInflater, which looks the inflater up on each call.
     */
    protected LayoutInflater mInflater;

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public BaseRecyclerAdapter2(Context context, List data) {
        this.context = this.mContext = this.AppContext = context;
        // A null list becomes an empty one, so getItemCount returns 0.
        this.data = data != null ? data : new ArrayList();
        this.mInflater = context != null ? LayoutInflater.from(context) : null;
    }

    /**
     * Each holder hook passes to the next name, ending at createItemViewHolder; a subclass
     * overrides any one of them.
     */
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return onCreateContentViewHolder(parent, viewType);
    }

    protected RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return onCreateItemHolder(parent, viewType);
    }

    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // End of the chain: with nothing overridden, creating the first row fails here.
        throw new IllegalStateException(getClass().getName() + " makes no holder for view type " + viewType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        final RecyclerView.ViewHolder holder = onCreateItemViewHolder(parent, viewType);
        // Listeners are set once per holder, when it is made, not on each bind; the captured
        // viewType stays right because a holder is reused only for rows of its own type.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // NO_POSITION shows up while a row is being removed or before the next layout;
                // taps then are dropped.
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, position, viewType);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                // Without a listener or a position, the result is false, so the press falls
                // through to the view's default handling; otherwise the listener's answer is
                // returned.
                return onItemLongClickListener != null && position != RecyclerView.NO_POSITION
                        && onItemLongClickListener.onItemLongClick(v, position, viewType);
            }
        });
        return holder;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public Object getItem(int position) {
        // No range check: an invalid position throws IndexOutOfBoundsException.
        return data.get(position);
    }

    public Object getItemAt(int position) { return getItem(position); }
    public Object getDataItem(int position) { return getItem(position); }

    protected Context getContext() {
        return context;
    }

    protected LayoutInflater getInflater() {
        return LayoutInflater.from(context);
    }

    protected LayoutInflater getLayoutInflater() { return getInflater(); }
    protected LayoutInflater getViewInflater() { return getInflater(); }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }
}
