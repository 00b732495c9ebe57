/*
 * Lists gift package names in a RecyclerView and marks one of them as selected. A tap on a row
 * stores that row as selected, redraws all rows so that only it is marked, and then tells the
 * OnGiftTypeSelectListener. setSelectedPosition can also be called directly to move the mark
 * without telling the listener.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;

import java.util.List;

/** The gift package names beside the chat's gift panel; the one shown is marked. */
public class GiftTypeAdapter extends BaseRecyclerAdapter<String> {

    public interface OnGiftTypeSelectListener {
        void onGiftTypeSelected(int position);
    }

    /**
     * Starts at 0, so the first name is marked until another is chosen.
     */
    private int selectedPosition;
    private OnGiftTypeSelectListener listener;

    public GiftTypeAdapter(Context context, List<String> names) {
        super(context, names);
        setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(android.view.View itemView, int position, String item, int viewType) {
                setSelectedPosition(position);
                if (listener != null) {
                    listener.onGiftTypeSelected(position);
                }
            }
        });
    }

    public void setListener(OnGiftTypeSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh, because both the previously marked row and the newly marked row must be
        // redrawn.
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The layout's root must be a TextView, since bindItem casts itemView to one.
        return new RecyclerView.ViewHolder(getInflater().inflate(R.layout.item_gift_type, parent, false)) {
        };
    }

    /**
     * Overrides one link of the base class's bind chain, which reaches it from bindViewHolder.
     */
    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, int viewType) {
        TextView name = (TextView) holder.itemView;
        name.setText(getItem(position));
        name.setSelected(position == selectedPosition);
    }
}
