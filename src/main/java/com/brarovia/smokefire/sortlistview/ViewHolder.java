/*
 * Caches a contact row's child views so a recycled row is rebound without searching the layout
 * again.
 */
package com.brarovia.smokefire.sortlistview;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ViewHolder
{
	LinearLayout layout;
	CheckBox checkBox;
	TextView typeIcon;
	TextView subtitle;
	TextView nameText;
	ImageView avatar;
	TextView sectionHeader;
}
