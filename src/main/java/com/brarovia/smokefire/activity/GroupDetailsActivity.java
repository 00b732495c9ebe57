/*
 * Shows one group's details by requesting data for the group id in the launch intent and filling
 * the screen as reply broadcasts reach onBroadcast. The 1036 reply stores groupInfo and creatorId
 * and fills the header, then calls sendGroupJoin. The 1045 branch reads groupInfo and creatorId,
 * so it depends on a 1036 reply having been handled first. The 1044 reply builds the member icon
 * row and sets isMember, which decides whether join or quit stays visible. Join and quit taps send
 * sendTagSet with tag "1" or "6", and the 1006 reply carrying that tag shows a toast; after a quit
 * it also posts a group message and closes the screen.
 */
package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.util.ImageUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.brarovia.smokefire.model.ContactBean;
import com.brarovia.smokefire.model.ExtendedInfo;
import com.brarovia.smokefire.model.OrderBean;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.view.PictureViewerLayout;

import java.util.List;

public class GroupDetailsActivity extends BroadcastActivity implements
		View.OnClickListener {
	private ImageView backButton;
	private TextView groupNameText;
	String groupId;
	private TextView editButton;
	private PictureViewerLayout pictureViewer;
	private TextView descText;
	private LinearLayout qrCodeLayout;
	private LinearLayout picContainer;
	private TextView createTimeText;
	private EditText introEdit;
	private ImageView joinButton;
	private ImageView quitButton;
	private SettingsStore prefs;
	private String nickName;
	private OrderBean groupInfo;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	Handler handler = new GroupDetailsHandler(this);
	private String creatorId;
	/**
	 * Only showPictures changes this, and only to true; nothing resets it, so a later 1044 reply
	 * cannot turn a member back into a non-member.
	 */
	boolean isMember = false;

	/**
	 * Hands BroadcastActivity the action names that onBroadcast compares against; each listed name
	 * has its own branch there.
	 */
	public GroupDetailsActivity() {
		super(new String[] { "1036", "1045", "1044", "1041",
				"refresh_group_details", "1006" });
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_details);
		PushAgent.getInstance(this).onAppStart();
		imageLoader = ImageLoader.getInstance();
		if (!imageLoader.isInited()) {
			ImageUtils.initImageLoader(this);
		}
		// Member avatars are cached in memory and on disk, and the person drawable stands in while
		// loading, on failure and for an empty URI; corners are rounded with radius 100.
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).showImageForEmptyUri(R.drawable.person)
				.showImageOnFail(R.drawable.person)
				.showImageOnLoading(R.drawable.person)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new RoundedBitmapDisplayer(100))
				.imageScaleType(ImageScaleType.EXACTLY).build();
		backButton = (ImageView) findViewById(R.id.top_bar_back);
		groupNameText = (TextView) findViewById(R.id.tplate1_title);
		editButton = (TextView) findViewById(R.id.tplate2_title);
		descText = (TextView) findViewById(R.id.group_desc);
		picContainer = (LinearLayout) findViewById(R.id.group_summary_icons);
		createTimeText = (TextView) findViewById(R.id.group_create_time);
		introEdit = (EditText) findViewById(R.id.group_intro_edit);
		joinButton = (ImageView) findViewById(R.id.join_button);
		quitButton = (ImageView) findViewById(R.id.quit_button);
		pictureViewer = (PictureViewerLayout) findViewById(R.id.album_container);
		qrCodeLayout = (LinearLayout) findViewById(R.id.group_qr_code);
		prefs = SettingsStore.getInstance(getApplicationContext());
		// The nickname is read once here and used only in the quit message sent from the 1006
		// branch.
		nickName = prefs.getString2("nick_name", "");
		backButton.setOnClickListener(this);
		joinButton.setOnClickListener(this);
		quitButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
		qrCodeLayout.setOnClickListener(this);
		Intent intent = getIntent();
		// Both requests use the group id taken from the intent; the same sendSearchFilter call is
		// repeated when a refresh_group_details broadcast arrives.
		if (null != intent) {
			groupId = intent.getStringExtra("group_id");
			SmokeFireUtils.sendSearchFilter(
					(SmokeFireApplication) getApplicationContext(), groupId,
					"", "1", "");
			SmokeFireUtils.sendGroupQuit(
					(SmokeFireApplication) getApplicationContext(), groupId);
		}
	}

	/**
	 * Request code 10000 is never checked on return: onActivityResult switches on the result code
	 * alone.
	 */
	public final void openAddPhoto() {
		startActivityForResult(new Intent(this, AddPhotoActivity.class), 10000);
		overridePendingTransition(0, 0);
	}

	private String imagePath;

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only result code 1004 is handled, and then data must be non-null, because its extra is
		// read without a check.
		switch (resultCode) {
		case 1004:
			imagePath = data.getStringExtra("result_img_path");

			if (!TextUtils.isEmpty(imagePath)) {
				// The chosen image path is handed to GroupDetailsLoadTask on a new thread, so that
				// work runs off the UI thread.
				new Thread(new GroupDetailsLoadTask(this, imagePath)).start();
			}

			break;
		}

	}

	/**
	 * For each contact, inflates one icon item with the name label, loads the avatar and attaches
	 * a per-contact click listener, then shows either join or quit. picContainer is not cleared
	 * first, so every call appends a further set of icons.
	 */
	private void showPictures(List contacts) {
		for (int i = 0; i < contacts.size(); i++) {
			ContactBean contact = (ContactBean) contacts.get(i);
			if (contact.getEmail().equals(SmokeFireApplication.userAccount))
				isMember = true;
			View view = LayoutInflater.from(this).inflate(
					R.layout.item_group_summary_icon, null);
			ImageView iconView = (ImageView) view.findViewById(R.id.icon);
			TextView nameView = (TextView) view.findViewById(R.id.label);
			nameView.setText(contact.getName());
			// The contact's phone field is sent as the image path parameter of the avatar URL.
			imageLoader.displayImage(
					"http://203.0.113.1:8080/DayNight/GetImage?path="
							+ contact.getPhone(), iconView, displayOptions);
			iconView.setOnClickListener(new GroupDetailsMemberClickListener(
					this, contact));
			picContainer.addView(view);
		}
		// Either button is only hidden or restyled here, never made visible. A creator whose
		// buttons the 1036 branch hid therefore keeps both hidden.
		if (isMember) {
			quitButton.setBackgroundResource(R.drawable.list_button_quit);
			joinButton.setVisibility(View.GONE);
		} else {
			joinButton.setBackgroundResource(R.drawable.list_button_join);
			quitButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.tplate2_title:
			intent = new Intent(this, EditGroupActivity.class);
			intent.putExtra("group_id", groupId);
			startActivity(intent);
			break;
		case R.id.top_bar_back:
			finish();
			break;
		case R.id.group_qr_code:
			// The QR screen needs the OrderBean from a 1036 reply; a tap before that reply does
			// nothing.
			if (null != groupInfo) {
				intent = new Intent(this, GroupQRCodeActivity.class);
				intent.putExtra("group_info", groupInfo);
				startActivity(intent);
			}
			break;
		case R.id.join_button:
			// The tag "1" sent here, or "6" for quit, comes back as the set value of the 1006
			// reply, which picks the toast in onBroadcast.
			SmokeFireUtils.sendTagSet(
					(SmokeFireApplication) getApplicationContext(), groupId,
					SmokeFireApplication.userAccount, "1");
			break;
		case R.id.quit_button:
			SmokeFireUtils.sendTagSet(
					(SmokeFireApplication) getApplicationContext(), groupId,
					SmokeFireApplication.userAccount, "6");
			break;
		}
	}

	@Override
	public final void onBroadcast(Intent intent) {
		if (null == intent)
			return;
		String action = intent.getAction();
		String json = intent.getStringExtra("receive_json");
		// The state is read for every action, but only the 1041 branch uses it.
		String state = SmokeFireUtils.getState(json);
		// Only a set value of "1" with a non-empty parsed list is acted on, and the first item is
		// taken as the group.
		if (action.equals("1036")) {
			String regFlag = SmokeFireUtils.getSetValue(json);
			if ("1".equals(regFlag)) {
				List items = SmokeFireUtils.parseGroupRequests(json);
				if (items != null && items.size() > 0) {
					groupInfo = (OrderBean) items.get(0);
					if (groupInfo != null) {
						creatorId = groupInfo.getCustomerName();
						// The creator gets the edit button with join and quit hidden; everyone
						// else loses the edit button, and showPictures later picks join or quit.
						if (SmokeFireApplication.userAccount.equals(creatorId)) {
							editButton.setVisibility(View.VISIBLE);
							joinButton.setVisibility(View.GONE);
							quitButton.setVisibility(View.GONE);
						} else {
							editButton.setVisibility(View.GONE);
						}
						// The OrderBean getters feed fixed fields: getAddress as the title,
						// getTotal as the description, getOrderId through getDatePrefix as the
						// creation time, and getPhone as the intro.
						groupNameText.setText(groupInfo.getAddress());
						descText.setText(groupInfo.getTotal());
						createTimeText.setText(SmokeFireUtils
								.getDatePrefix(groupInfo.getOrderId()));
						introEdit.setText(groupInfo.getPhone());
					}
					// sendGroupJoin is only sent once the list parsed non-empty, even if its first
					// item was null.
					SmokeFireUtils.sendGroupJoin(
							(SmokeFireApplication) getApplicationContext(),
							groupId);
				}

			}
		} else if (action.equals("1045")) {
			// The parsed picture list gets an extra item at index 0 built from groupInfo's note
			// and status values, so groupInfo must already be set.
			List items = SmokeFireUtils.parseGroupItems(json);
			if (null == items || null == items)
				return;

			ExtendedInfo extendedInfo = new ExtendedInfo();
			extendedInfo.ignoreRank("");
			extendedInfo.setImageId(groupInfo.getNote());
			extendedInfo.setImage(groupInfo.getStatus());
			extendedInfo.ignoreLevel("");
			extendedInfo.ignoreScore("");
			items.add(0, extendedInfo);
			Logger.error("ParentActivity", "tuid = "
					+ SmokeFireApplication.userAccount + "...isCreater = " + creatorId);
			// The creator also gets a trailing item and an editable viewer with from-where 3.
			// Others see the list read-only with from-where 2.
			if (SmokeFireApplication.userAccount.equals(creatorId)) {
				// the creator gets a trailing placeholder item for adding pictures
				extendedInfo = new ExtendedInfo();
				extendedInfo.ignoreRank("");
				extendedInfo.setImageId("");
				extendedInfo.setImage("2130838101");
				extendedInfo.ignoreLevel("");
				extendedInfo.ignoreScore("");
				items.add(extendedInfo);
				pictureViewer.setImageList(items);
				pictureViewer.setIsEditImage(true);
				pictureViewer.setEditGroupId(groupId);
				pictureViewer.setEditPicListener(new GroupDetailsCallback(this));
				pictureViewer.setFromWhere(3);
			} else {
				pictureViewer.setImageList(items);
				pictureViewer.setIsEditImage(false);
				pictureViewer.setFromWhere(2);
			}
		} else if (action.equals("1044")) {
			// Member icons are built only for a non-empty list; an empty or null result leaves the
			// row unchanged.
			List contacts = SmokeFireUtils.parseGroupPersons(json);
			if (null != contacts && contacts.size() > 0) {
				showPictures(contacts);
			}
		} else if (action.equals("refresh_group_details")) {
			SmokeFireUtils.sendSearchFilter(
					(SmokeFireApplication) getApplicationContext(), groupId,
					"", "1", "");
		} else if (action.equals("1006")) {
			String mess;
			// The whole 1006 reply is ignored until groupInfo is loaded, since the quit message
			// below reads its name and status.
			if (groupInfo != null) {
				String replyState = SmokeFireUtils.getState(json);
				String tag = SmokeFireUtils.getSetValue(json);
				String involvedRole = SmokeFireUtils.getErrorMessage(json);
				// With state "1" the tag picks the toast. Otherwise the error-message value picks
				// it: "6" and "7" each have their own text and "4" reuses the apply-sent text. Any
				// other value shows nothing.
				if (replyState.equals("1")) {
					if (tag.equals("1")) {
						mess = getString(R.string.tips_apply_send);
						Toast.makeText(getApplicationContext(), mess,
								Toast.LENGTH_SHORT).show();
					} else if (tag.equals("6")) {
						mess = getString(R.string.tips_apply_quit);
						Toast.makeText(getApplicationContext(), mess,
								Toast.LENGTH_SHORT).show();
						// After a successful quit, posts a type "7" message built from the
						// nickname, group id, group name and status, then closes this screen.
						SmokeFireUtils
								.sendMessage((SmokeFireApplication) getApplicationContext(),
										groupId,
										SmokeFireUtils.buildMessageJson("7",
												nickName + " 退出群组", groupId,
												groupInfo.getAddress(),
												groupInfo.getStatus(), "", "",
												""));
						finish();
					}
				} else {
					if (involvedRole.equals("6")) {
						mess = getString(R.string.tips_apply_denied);
						Toast.makeText(getApplicationContext(), mess,
								Toast.LENGTH_SHORT).show();
					} else if (involvedRole.equals("7")) {
						mess = getString(R.string.tips_group_apply_duplicate);
						Toast.makeText(getApplicationContext(), mess,
								Toast.LENGTH_SHORT).show();
					} else if (involvedRole.equals("4")) {
						mess = getString(R.string.tips_apply_send);
						Toast.makeText(getApplicationContext(), mess,
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		} else if (action.equals("1041")) {
			intent.getStringExtra("receive_json");
			// A 1041 reply with state "1" repeats the sendGroupJoin call made after a 1036 reply.
			if (state.equals("1")) {
				SmokeFireUtils.sendGroupJoin(
						(SmokeFireApplication) getApplicationContext(), groupId);
			}
		}
	}
}
