/*
 * List adapter for rows of RecordBean items, showing a section header on the first row of each
 * first-character group. Each row shows a display name, a gender-styled badge, a subtitle and a
 * rounded avatar loaded by the image loader. In choice mode 1001 rows carry check boxes whose
 * states live in checkedStates, a list the caller hands over through resetChecked and that the row
 * listeners read and write by position. setSelectedItems supplies contacts whose rows get no check
 * box.
 */
package com.brarovia.smokefire.sortlistview;

import com.brarovia.smokefire.util.ImageUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.model.ContactBean;
import com.brarovia.smokefire.model.RecordBean;
import com.brarovia.smokefire.storage.RemarkDao;
import com.brarovia.smokefire.storage.SettingsStore;

import java.util.Iterator;
import java.util.List;

public final class SortAdapter extends BaseAdapter implements SectionIndexer
{
	private Context context;
	private List items = null;
	private ImageLoader imageLoader;
	private int choiceMode;
	/**
	 * Shared with CheckChangeListener and CheckClickListener, which index it by row position;
	 * after resetChecked it holds one Boolean per item, and it must be set up that way before rows
	 * are drawn in mode 1001.
	 */
	List checkedStates;
	/**
	 * Holds ContactBean entries; rows whose phone matches one of them count as already selected.
	 */
	private List selectedItems;
	private RemarkDao remarkDao;
	private DisplayImageOptions displayOptions;

	public SortAdapter(Context context, List items, int type)
	{
		this.context = context;
		this.items = items;
		choiceMode = type;
		imageLoader = ImageLoader.getInstance();
		SettingsStore.getInstance(context);
		remarkDao = RemarkDao.getInstance(context, SmokeFireApplication.userAccount);
		if (!imageLoader.isInited())
		{
			ImageUtils.initImageLoader(context);
		}
		// Avatars are cached in memory and on disk, show the default avatar while loading, on
		// failure and for an empty URI, and are drawn with rounded corners of radius 200.
		displayOptions = (new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()).cacheInMemory(true).cacheOnDisc(true).showImageForEmptyUri(
				R.drawable.default_avatar).showImageOnFail(R.drawable.default_avatar).showImageOnLoading(R.drawable.default_avatar).considerExifParams(true).bitmapConfig(
				android.graphics.Bitmap.Config.RGB_565).displayer(new RoundedBitmapDisplayer(200)).imageScaleType(
				ImageScaleType.EXACTLY).build();
	}

    /**
     * reset the checked information: every item becomes unchecked
     * @param list check list
     */
    public final void resetChecked(List list){
    	// The caller's list is adopted and cleared in place, then filled with one false per
    	// current item, so the caller's list object is the one the adapter updates.
    	checkedStates = list;
    	checkedStates.clear();
    	for(int i=0; i<this.items.size(); i++)
    		list.add(false);
    	notifyDataSetChanged();
    }

    /**
     * contacts list get selected status
     * @param list selected contacts
     */
    public final void setSelectedItems(List list){
    	selectedItems = list;
    	notifyDataSetChanged();
    }

    public final void setChecked(int position, boolean checked)
    {
        // Out-of-range positions are ignored, with no refresh.
        if (position >= 0 && position < checkedStates.size())
        {
        	checkedStates.set(position, checked);
        	notifyDataSetChanged();
        }
    }
    
    public final void setItems(List items)
    {
    	this.items = items;
    	notifyDataSetChanged();
    }

	public final int getCount()
	{
		return items.size();
	}

	public final Object getItem(int position)
	{
		return items.get(position);
	}

	public final long getItemId(int position)
	{
		return position;
	}

    /**
     * view, show contact images
     */
	public final View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;
		RecordBean item = (RecordBean)items.get(position);
		if (convertView == null)
		{
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.contact_list_item, null);
			viewHolder.sectionHeader = (TextView)convertView.findViewById(R.id.catalog);
			viewHolder.avatar = (ImageView)convertView.findViewById(R.id.iv_avatar);
			viewHolder.nameText = (TextView)convertView.findViewById(R.id.tv_name);
			convertView.findViewById(R.id.iv_is_indentify);
			viewHolder.typeIcon = (TextView)convertView.findViewById(R.id.tv_sex_and_age);
			viewHolder.subtitle = (TextView)convertView.findViewById(R.id.tv_remark);
			viewHolder.checkBox = (CheckBox)convertView.findViewById(R.id.cb_is_select);
			viewHolder.layout = (LinearLayout)convertView.findViewById(R.id.ll_friends);
			convertView.setTag(viewHolder);
		} else
		{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		// A row is the first of its group when the first item whose uppercased remark starts with
		// this row's first character is this row itself, so only that row shows the header.
		if (position == getPositionForSection(getSectionForPosition(position)))
		{
			viewHolder.sectionHeader.setVisibility(View.VISIBLE);
			viewHolder.sectionHeader.setText(item.getRemark());
		} else
		{
			viewHolder.sectionHeader.setVisibility(View.GONE);
		}
		// A remark stored for the phone number replaces the record's own name.
		if(remarkDao.hasRemark(item.getPhone())){
			String remark = remarkDao.getRemark(item.getPhone());
			viewHolder.nameText.setText(remark);
		}else{
			viewHolder.nameText.setText(item.getName());
		}
		if (item.getEmail().equals("1"))
		{
			viewHolder.typeIcon.setBackgroundResource(R.drawable.friends_man_bkg);
			viewHolder.typeIcon.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.friends_man_icon), null, null, null);
		} else if (item.getEmail().equals("2"))
		{
			viewHolder.typeIcon.setBackgroundResource(R.drawable.friends_womon_bkg);
			viewHolder.typeIcon.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.friends_womon_icon), null, null, null);
		}
		viewHolder.typeIcon.setText(item.getZip());
		// The literal text "null" is treated like an empty city.
		if (!TextUtils.isEmpty(item.getCity()) && !item.getCity().equals("null"))
			viewHolder.subtitle.setText(item.getCity());
		else
			viewHolder.subtitle.setText("");
		// The avatar URL is a fixed server path with the record's address value appended as the
		// path parameter.
		String imagePath = "http://203.0.113.10:8080/DayNight/GetImage?path=" + item.getAddress();
		imageLoader.displayImage(imagePath , viewHolder.avatar, displayOptions);
        // only mode 1001 shows a check box, and only for items not already selected
        switch (choiceMode){
          case 1001:
              if (!isItemSelected(item)) {
                  viewHolder.checkBox.setVisibility(View.VISIBLE);
                  // The new listener is attached before setChecked because a recycled row still
                  // holds the listener of its previous position, which would otherwise write this
                  // row's state into that other position.
                  viewHolder.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, position));
                  viewHolder.checkBox.setChecked((Boolean) checkedStates.get(position));
                  viewHolder.layout.setOnClickListener(new CheckClickListener(this, position));
                  break;
              }
              // An already selected item loses the row click and falls through to hide the check
              // box.
              viewHolder.layout.setOnClickListener(null);
              viewHolder.layout.setClickable(false);

          case 1000:
          case 1002:
              viewHolder.checkBox.setVisibility(View.GONE);
              break;

          default:
              break;
        }
		return convertView;
	}

	private boolean isItemSelected(RecordBean item)
	{
		boolean flag;
		// Matching is by phone number; a null selectedItems means nothing is selected.
		if (selectedItems != null)
		{
			flag = false;
			ContactBean contact1;
			for (Iterator iterator = selectedItems.iterator(); iterator.hasNext();)
			{
				contact1 = (ContactBean)iterator.next();
				if (item.getPhone().equals(contact1.getPhone()))
				{
					flag = true;
				}
			}

		} else
		{
			flag = false;
		}
		return flag;
	}

	public final int getSectionForPosition(int position)
	{
		// The section is the first character of the remark as an int, e.g. 65 for a remark
		// starting with "A".
		return ((RecordBean)items.get(position)).getRemark().charAt(0);
	}

	public final int getPositionForSection(int section)
	{
		// Linear scan that returns the first index whose uppercased remark starts with the section
		// character, or -1 when none does.
		for (int i = 0; i < getCount(); i++)
		{
			String str = ((RecordBean)items.get(i)).getRemark();
			if (str.toUpperCase().charAt(0) == section)
			{
				return i;
			}
		}

		return -1;
	}

	public final Object[] getSections()
	{
		return null;
	}
}
