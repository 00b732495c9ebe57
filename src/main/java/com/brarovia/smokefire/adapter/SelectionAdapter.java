/*
 * Drives a single-choice list of LabelBean labels; each row shows its label and a radio icon that
 * is selected only at selectedPosition. setItems, setSelectedPosition and removeItem each call
 * notifyDataSetChanged so the rows redraw. selectedPosition starts at 0, so the first row shows as
 * selected until it is set.
 */
package com.brarovia.smokefire.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.model.LabelBean;

import java.util.List;

public final class SelectionAdapter extends BaseAdapter {
	private int selectedPosition;
	private Context context;
	private List items;

	public SelectionAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	public final void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public final int getCount() {
		return this.items == null ? 0 : this.items.size();
	}

	/**
	 * Returns null for out-of-range positions instead of throwing.
	 */
	public final Object getItem(int position) {
		if ((position >= 0) && (position < this.items.size())) {
			return this.items.get(position);
		}
		return null;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(final int position, View convertView, ViewGroup parent) {
		LabelBean item = (LabelBean) getItem(position);

		SelectionViewHolder holder;
		// Inflates only when no view is recycled, and caches the label and icon views in the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.selection_item, null);
			holder = new SelectionViewHolder(this, (byte) 0);
			holder.labelText = ((TextView) convertView
					.findViewById(R.id.selection_list_label));
			holder.iconView = ((ImageView) convertView
					.findViewById(R.id.selection_list_icon));

			convertView.setTag(holder);
		} else {
			holder = (SelectionViewHolder) convertView.getTag();
		}

		holder.labelText.setText(item.getLabel());
		// selectedPosition is an index, not an item, so removeItem shifts which label it marks.
		// For example, with 2 selected, removing 1 leaves the label that was at 3 showing as
		// selected.
		if (position == this.selectedPosition) {
			holder.iconView.setImageResource(R.drawable.radiobutton_selected);
		} else {
			holder.iconView.setImageResource(R.drawable.radiobutton_unselected);
		}

		return convertView;
	}

	public final void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();
	}

	/**
	 * Removes by index from the caller's list; List.remove throws for an index outside the list.
	 */
	public final void removeItem(int position) {
		this.items.remove(position);
		notifyDataSetChanged();
	}
}
