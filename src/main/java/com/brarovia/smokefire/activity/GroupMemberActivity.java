/*
 * Shows a group's members in a grid. The group arrives as a serialized OrderBean in the group_info
 * extra, and its getTotal value serves as groupId. sendGroupQuit is called with that id on open
 * and again after a successful 1006 reply. A 1044 broadcast replaces the member list, moving the
 * creator to the front. When the viewer is the creator, an add_img placeholder contact is
 * appended. Back, edit and grid taps go to separate listener classes.
 */
package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.util.ImageUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.message.PushAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.adapter.GroupMemberListAdapter;
import com.brarovia.smokefire.model.ContactBean;
import com.brarovia.smokefire.model.OrderBean;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.SmokeFireUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberActivity extends BroadcastActivity {
	private ImageView backButton;
	GridView memberGrid;
	GroupMemberListAdapter memberAdapter;
	private SettingsStore prefs;
	List members = new ArrayList();
	TextView editButton;
	OrderBean groupInfo;
	String groupId;
	private ImageLoader imageLoader;

	public GroupMemberActivity() {
		// The two action names this screen's onBroadcast branches on.
		super(new String[] { "1044", "1006" });
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_member);
		PushAgent.getInstance(this).onAppStart();
		imageLoader = ImageLoader.getInstance();
		if (!imageLoader.isInited()) {
			ImageUtils.initImageLoader(this);
		}
		new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true)
				.showImageForEmptyUri(R.drawable.person)
				.showImageOnFail(R.drawable.person)
				.showImageOnLoading(R.drawable.person)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new RoundedBitmapDisplayer(20))
				.imageScaleType(ImageScaleType.EXACTLY).build();
		Intent intent = getIntent();
		if (null != intent) {
			// The creator check compares the group's getCustomerName with the logged-in account;
			// only the creator sees the edit button.
			groupInfo = (OrderBean) intent.getSerializableExtra("group_info");
			editButton = (TextView) findViewById(R.id.tplate3_title);
			prefs = SettingsStore.getInstance(getApplicationContext());
			prefs.getString2("nick_name", "");
			if (groupInfo != null) {
				if (groupInfo.getCustomerName().equals(SmokeFireApplication.userAccount)) {
					editButton.setVisibility(View.VISIBLE);
				} else {
					editButton.setVisibility(View.GONE);
				}
				// groupId stays null when the intent carries no group_info, and the adapter below
				// receives it either way.
				groupId = groupInfo.getTotal();
				SmokeFireUtils.sendGroupQuit(
						(SmokeFireApplication) getApplicationContext(), groupId);
			}
		}
		memberGrid = (GridView) findViewById(R.id.member_grid);
		backButton = (ImageView) findViewById(R.id.top_bar_back);
		memberAdapter = new GroupMemberListAdapter(this, members);
		memberAdapter.setUserId(groupId);
		memberGrid.setAdapter(memberAdapter);
		memberGrid.setOnItemClickListener(new GroupMemberViewItemClickListener(this, (byte) 0));
		editButton.setOnClickListener(new GroupMemberClickListener(this, (byte) 0));
		backButton.setOnClickListener(new GroupMemberClickListener(this, (byte) 0));
	}

	@Override
	public final void onBroadcast(Intent intent) {
		if (null == intent)
			return;
		String action = intent.getAction();
		String json = intent.getStringExtra("receive_json");
		String state = SmokeFireUtils.getState(json);
		if (action.equals("1044")) { // [1044] 群组成员
			if (members != null) {
				members.clear();
			}
			// The old list is cleared before the field is replaced with the newly parsed list,
			// which the adapter then gets through setItems.
			members = SmokeFireUtils.parseGroupPersons(json);
			if (members != null) {
				if (groupInfo.getCustomerName().equals(SmokeFireApplication.userAccount)) {
					// The placeholder is added before reordering, so it stays after the real
					// members.
					members.add(new ContactBean("", "add_img", "", "", ""));
				}
				if (groupInfo != null) {
					ContactBean bean = null;
					// The last contact whose email matches the creator is kept, then moved to
					// index 0. For example, [B, C, creator, add] becomes [creator, B, C, add].
					for (Object tmpContact : members) {
						ContactBean contact = (ContactBean) tmpContact;
						if (groupInfo.getCustomerName().equals(
								contact.getEmail())) {
							bean = contact;
						}
					}
					if (bean != null) {
						members.remove(bean);
						members.add(0, bean);
					}
					memberAdapter.setItems(members);
				}
			}

		} else if (action.equals("1006")) {
			String setValue = SmokeFireUtils.getSetValue(json);
			String involvedCombination = SmokeFireUtils.getErrorMessage(json);
			String mess;
			// Only set value "2" is handled. On success it shows a toast, requests again and
			// leaves edit mode by restoring the edit label. On failure with error value "4" it
			// shows only a different toast.
			if (state.equals("1")) {
				if (setValue.equals("2")) {
					mess = getString(R.string.tips_group_quited);
					Toast.makeText(getApplicationContext(), mess,
							Toast.LENGTH_SHORT).show();
					SmokeFireUtils.sendGroupQuit(
							(SmokeFireApplication) getApplicationContext(),
							groupId);
					editButton.setText(getString(R.string.button_edit));
					memberAdapter.setEditable(false);
				}
			} else {
				if (involvedCombination.equals("4")) {
					if (setValue.equals("2")) {
						mess = getString(R.string.tips_group_command);
						Toast.makeText(getApplicationContext(), mess,
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	}
}
