/*
 * Binds parties into party_list_item rows; each row's views are found once and kept in a
 * DetailViewHolder stored as the row's tag. The constructor copies the given rows into the
 * adapter's own list, so the caller's list is never changed by the adapter. Each row is a
 * DeviceBean or an ExtraBean, told apart by instanceof when it is bound; updateCollectState
 * changes a DeviceBean's label and redraws.
 */
package com.brarovia.smokefire.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.model.DeviceBean;
import com.brarovia.smokefire.model.ExtraBean;
import com.brarovia.smokefire.util.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * A list of parties. Rows are DeviceBean (creator's avatar, theme, bar, start, numbers of
 * women and men) or, on a user's page, ExtraBean (picture, name, date). The list code the
 * callers pass (103 nearby, 104 joined, 105 launched) does not change how rows look.
 */
public class PartyAdapter extends RowListAdapter {

	private static final String IMAGE_URL = "http://203.0.113.1:8080/DayNight/GetImage?path=";

	private final LayoutInflater inflater;

	public PartyAdapter(Context context, List items) {
		this.inflater = LayoutInflater.from(context);
		ImageUtils.initImageLoader(context);
		if (items != null) {
			this.items.addAll(items);
		}
	}

	public PartyAdapter(Context context, List items, int listCode) {
		this(context, items);
	}

	/** Marks the party at the position as collected ("1") or not ("0"). */
	public void updateCollectState(int position, String collected) {
		// A position out of range, or one holding an ExtraBean, is ignored and no redraw is asked
		// for.
		if (position >= 0 && position < items.size() && items.get(position) instanceof DeviceBean) {
			((DeviceBean) items.get(position)).setLabel(collected);
			notifyDataSetChanged();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DetailViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.party_list_item, parent, false);
			holder = new DetailViewHolder(this, (byte) 0);
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			holder.titleText = (TextView) convertView.findViewById(R.id.title_text);
			holder.subtitleText = (TextView) convertView.findViewById(R.id.subtitle_text);
			holder.descText = (TextView) convertView.findViewById(R.id.desc_text);
			holder.countText = (TextView) convertView.findViewById(R.id.count_text);
			convertView.setTag(holder);
		} else {
			holder = (DetailViewHolder) convertView.getTag();
		}
		Object item = items.get(position);
		String image;
		// Anything that is not a DeviceBean is cast to ExtraBean, so the list may hold only these
		// two types.
		if (item instanceof DeviceBean) {
			DeviceBean party = (DeviceBean) item;
			image = party.getGrade();
			holder.titleText.setText(party.getOwner());
			holder.subtitleText.setText(party.getSource());
			holder.descText.setText(party.getSortKey());
			// Shows the subtitle, then the title: subtitle "3" and title "5" give "3/5".
			holder.countText.setText(party.getSubtitle() + "/" + party.getTitle());
		} else {
			ExtraBean party = (ExtraBean) item;
			image = party.getValue3();
			holder.titleText.setText(party.getValue2());
			// These views are blanked rather than left as they are because a recycled row may
			// still show a DeviceBean's text.
			holder.subtitleText.setText("");
			holder.descText.setText(party.getValue5());
			holder.countText.setText("");
		}
		// Both branches end here, with the image path picked above appended to the image server's
		// URL.
		ImageLoader.getInstance().displayImage(IMAGE_URL + image, holder.avatar);
		return convertView;
	}
}
