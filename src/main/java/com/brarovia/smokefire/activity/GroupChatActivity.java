/*
 * Drives a group chat screen: it shows stored and incoming group messages, sends new text and
 * image messages, and keeps the local message, contact and expression stores in step. Incoming
 * events arrive as broadcasts routed to onBroadcast by the action list given to the superclass,
 * while the "1036" action goes to a separate receiver. Image sending is a chain of activity
 * results (camera or gallery, then crop, then upload on a background thread) that all share the
 * single file prepared in onCreate. Sending and history loading both stay inert until the group
 * field is set, so the order in which the group info arrives matters.
 */
package com.brarovia.smokefire.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.message.PushAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.adapter.ChatAdapter;
import com.brarovia.smokefire.model.ChatMessage;
import com.brarovia.smokefire.model.MessageBean;
import com.brarovia.smokefire.model.OrderBean;
import com.brarovia.smokefire.storage.ExpressionDao;
import com.brarovia.smokefire.storage.MessageDao;
import com.brarovia.smokefire.storage.RemindDao;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.util.StorageUtils;
import com.brarovia.smokefire.util.UiUtils;
import com.brarovia.smokefire.view.ExpressionInputLayout;
import com.brarovia.smokefire.view.RefreshableView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GroupChatActivity extends BroadcastActivity {
	private String nickName;
	private String headIcon;
	/**
	 * Starts at 1 and is raised by one after each call to loadMessages.
	 */
	private boolean isLoading = false;
	String shotPicId;
	List messages;
	ChatAdapter adapter;
	ListView listView;
	TextView titleView;
	ImageView moreButton;
	ExpressionInputLayout expressionLayout;
	RadioButton expressionRadio;
	EditText inputEdit;
	InputMethodManager inputManager;
	LinearLayout moreLayout;
	ImageView expressionToggle;
	RelativeLayout dismissArea;

	OrderBean group;
	private ImageView avatarView;
	private TextView cameraText;
	private TextView albumText;
	private TextView fileText;
	private RefreshableView refreshView;
	private Button sendButton;
	private RemindDao contactStore;
	private SettingsStore preferences;
	Uri imageUri;
	private String imagePath;
	MessageDao messageStore;
	private ExpressionDao expressionDao;
	String groupId;
	int pageIndex = 1;
	String partyUrl;
	String pendingTarget;
	String pendingContent;
	Handler uiHandler = new GroupChatHandler(this);
	Handler refreshHandler = new GroupRefreshHandler(this);
	/**
	 * Set to "1" for camera and gallery images and to "2" for images that arrive with
	 * shot_pic_broadcast, before each upload starts.
	 */
	String messageType = "1";
	BroadcastReceiver groupInfoReceiver = new GroupChatReceiver(this);
	PopupWindow popupWindow;
	/**
	 * Activity reference kept for listeners and helpers that need a Context.
	 */
	Context context = this;

	/**
	 * The action array decides which broadcasts reach onBroadcast; an action missing here is never
	 * handled there, even if onBroadcast has a branch for it.
	 */
	public GroupChatActivity() {
		super(new String[] { "1012", "1013", "clear_group_message", "1015",
				"shot_pic_broadcast" });
	}

	/**
	 * Returns false whatever activity is passed.
	 */
	static boolean access$4900(GroupChatActivity activity) {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setBackgroundDrawableResource(R.drawable.chat_bg);
		setContentView(R.layout.activity_group_chat);
		PushAgent.getInstance(this).onAppStart();
		avatarView = (ImageView) findViewById(R.id.img_avatar);
		titleView = (TextView) findViewById(R.id.txt_title);
		moreButton = (ImageView) findViewById(R.id.ios7_top_bar_button);
		expressionRadio = (RadioButton) findViewById(R.id.rb_expression_more);
		inputEdit = (EditText) findViewById(R.id.et_send_message);
		sendButton = (Button) findViewById(R.id.btn_send);
		refreshView = (RefreshableView) findViewById(R.id.refreshable_view);
		moreLayout = (LinearLayout) findViewById(R.id.pop_layout);
		cameraText = (TextView) findViewById(R.id.tv_take_pic);
		albumText = (TextView) findViewById(R.id.tv_select_pic);
		fileText = (TextView) findViewById(R.id.tv_select_file);
		expressionToggle = (ImageView) findViewById(R.id.iv_expression);
		expressionLayout = (ExpressionInputLayout) findViewById(R.id.expression_view);
		dismissArea = (RelativeLayout) findViewById(R.id.content_layout);
		// Tapping the content area outside the input panels is handled by
		// DismissAreaClickListener.
		dismissArea.setOnClickListener(new DismissAreaClickListener(this));

		preferences = SettingsStore.getInstance(getApplicationContext());
		nickName = preferences.getString2("nick_name", "");
		headIcon = preferences.getString2("head_icon", "");
		messageStore = MessageDao.getInstance(getApplicationContext(), null);
		contactStore = RemindDao.getInstance(getApplicationContext(), null);
		expressionDao = ExpressionDao.getInstance(getApplicationContext(),
				SmokeFireApplication.userAccount);
		listView = (ListView) findViewById(R.id.chat_listview);
		messages = new ArrayList();
		adapter = new ChatAdapter(this, messages);
		listView.setAdapter(adapter);
		listView.setSelector(R.color.nothing);
		listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
		// Every clickable view gets its own GroupChatClickListener built with the same byte
		// argument, so the listener must tell the views apart by itself.
		listView.setOnItemClickListener(new GroupChatItemClickListener(this, (byte) 0));
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		avatarView.setOnClickListener(new GroupChatClickListener(this, (byte) 0));
		moreButton.setOnClickListener(new GroupChatClickListener(this, (byte) 0));
		expressionRadio.setOnClickListener(new GroupChatClickListener(this, (byte) 0));
		sendButton.setOnClickListener(new GroupChatClickListener(this, (byte) 0));
		cameraText.setOnClickListener(new GroupChatClickListener(this, (byte) 0));
		albumText.setOnClickListener(new GroupChatClickListener(this, (byte) 0));
		fileText.setOnClickListener(new GroupChatClickListener(this, (byte) 0));
		inputEdit.setOnClickListener(new GroupChatClickListener(this, (byte) 0));
		expressionToggle.setOnClickListener(new GroupChatClickListener(this, (byte) 0));

		Intent launchIntent = getIntent();
		if (launchIntent != null) {
			this.groupId = launchIntent.getStringExtra("group_id");
			this.partyUrl = launchIntent.getStringExtra("party_url");
			// Runs only when a launch intent exists, with the group id it carries.
			SmokeFireUtils.sendSearchFilter(
					(SmokeFireApplication) getApplicationContext(), groupId,
					"", "1", "");
			// The group is marked read in storage first, and then the broadcast tells listeners
			// that the unread count is now 0.
			messageStore.markGroupMessagesRead(groupId);
			Intent intent = new Intent("un_read_message_number");
			intent.putExtra("un_read_number", 0);
			sendBroadcast(intent);
		}
		refreshView.setRefreshListener(new GroupRefreshListener(this), 0);

		// Creates the single image file and imageUri that the camera, the system crop and the
		// upload all write to or read from later; it must run before any picture action can start.
		prepareImageFile();

		View contentView = LayoutInflater.from(this).inflate(
				R.layout.pop_window_layout, null);
		// The empty BitmapDrawable background together with outside-touchable lets a tap outside
		// the popup dismiss it.
		popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setContentView(contentView);

		Button createButton = (Button) contentView
				.findViewById(R.id.bt_party_create_order);
		Button shotButton = (Button) contentView
				.findViewById(R.id.bt_party_shot_create_order);
		Button partyButton = (Button) contentView
				.findViewById(R.id.bt_party_history);

		createButton.setOnClickListener(new GroupChatClickListener(this, (byte) 0));
		shotButton.setOnClickListener(new GroupChatClickListener(this, (byte) 0));
		partyButton.setOnClickListener(new GroupChatClickListener(this, (byte) 0));

		// Ties the emoji panel to inputEdit, so chosen expressions are inserted into the message
		// being typed.
		expressionLayout.setTargetEdit(inputEdit, false);
		expressionLayout.showCategoryMode();

		// Action "1036" goes to groupInfoReceiver, apart from the actions handled in onBroadcast.
		IntentFilter groupInfoFilter = new IntentFilter();
		groupInfoFilter.addAction("1036");
		registerReceiver(groupInfoReceiver, groupInfoFilter);
	}

	@Override
	protected void onDestroy() {
		// groupInfoReceiver unregisters itself once it has set group; until then it is still registered.
		if (group == null) {
			unregisterReceiver(groupInfoReceiver);
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// One back press closes at most one panel, the more panel before the expression panel, and
		// consumes the event; only when neither is visible does the default back handling run.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			if (this.moreLayout.getVisibility() == View.VISIBLE) {
				this.moreLayout.setVisibility(View.GONE);
				return true;
			}
			if (this.expressionLayout.getVisibility() == View.VISIBLE) {
				this.expressionLayout.setVisibility(View.GONE);
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Makes sure the image directory exists and creates an empty file named after the current time
	 * in milliseconds, deleting any file already at that path. If createNewFile fails, the error
	 * is only printed and imageUri still points at that path.
	 */
	private void prepareImageFile() {
		File imageDir = new File(StorageUtils.getImageDir());
		if (!imageDir.exists()) {
			imageDir.mkdirs();
		}
		this.imagePath = (StorageUtils.getImageDir() + "/"
				+ System.currentTimeMillis() + ".jpg");
		if (new File(this.imagePath).exists()) {
			new File(this.imagePath).delete();
		}
		try {
			new File(this.imagePath).createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.imageUri = Uri.fromFile(new File(this.imagePath));
	}

	/**
	 * Does nothing until group is set. For page 2 the offset is 2 * 20 = 40, passed as the string
	 * "40", and the rows read from there are handed to the adapter with prependMessages.
	 */
	public final void loadMessages(int page) {
		if (this.group != null) {
			// Offset into the stored history; a page holds 20 messages
			int start = page == 0 ? 0 : page * 20;
			// messages is replaced by the newly read page, so afterwards it holds only that page
			// and no longer the adapter's full list.
			this.messages = this.messageStore.getGroupMessagesFromGroup(
					this.groupId, new StringBuilder(String.valueOf(start))
							.toString());
			adapter.prependMessages(this.messages);
			this.pageIndex += 1;
			// refreshData runs unless getRefushState reports 3.
			if (refreshView.getRefushState() != 3)
				refreshView.refreshData();
		}
	}

	/**
	 * Starts the camera app with request code 1001 and asks it to write into imageUri. If no app
	 * handles the capture action, a long toast is shown.
	 */
	static void takePhoto(GroupChatActivity activity) {
		try {
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			intent.putExtra("output", activity.imageUri);
			activity.startActivityForResult(intent, 1001);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, "没有找到储存目录", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored. The codes form two chains: camera 1001 leads to
		// CropImageActivity with 100, then an upload; gallery 1002 leads to the system crop with
		// 1003, then an upload.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 100:
			case 1003:
				// Both crop results are uploaded from imagePath, because both croppers were
				// pointed at that same file.
				messageType = "1";
				uploadImage(imagePath);
				break;
			case 1002:
				if (data != null) {
					Uri selectedUri = data.getData();
					// Asks the system cropper for a square 1:1 crop scaled to 640x640 pixels,
					// written into imageUri rather than returned in the result intent.
					Intent cropIntent = new Intent("com.android.camera.action.CROP");
					cropIntent.setDataAndType(selectedUri, "image/*");
					cropIntent.putExtra("crop", "true");
					cropIntent.putExtra("aspectX", 1);
					cropIntent.putExtra("aspectY", 1);
					cropIntent.putExtra("scale", true);
					cropIntent.putExtra("output", imageUri);
					cropIntent.putExtra("outputX", 640);
					cropIntent.putExtra("outputY", 640);
					startActivityForResult(cropIntent, 1003);
				}
				break;
			case 1001:
				Intent cpropIntent = new Intent(this, CropImageActivity.class);
			    cpropIntent.putExtra("crop_image_path", imagePath);
				startActivityForResult(cpropIntent, 100);
				break;
			}
		}
	}

	/**
	 * Returns at once; GroupImageUploadTask does the upload on a new thread with the given path.
	 */
	private void uploadImage(String path) {
		Logger.debug("ParentActivity", "headphoto path is = " + this.imagePath);
		new Thread(new GroupImageUploadTask(this, path)).start();
	}

	/**
	 * Hides the soft keyboard, closes the expression panel and resets its toggle icon, then flips
	 * the more panel, so the radio's checked state always matches whether the panel is shown.
	 */
	public final void toggleMoreLayout() {
		this.inputManager.hideSoftInputFromWindow(
				this.inputEdit.getApplicationWindowToken(), 0);
		if (this.expressionLayout.getVisibility() == View.VISIBLE) {
			this.expressionLayout.setVisibility(View.GONE);
			this.expressionToggle.setImageResource(R.drawable.bt_expression);
		}
		if (this.moreLayout.getVisibility() == View.VISIBLE) {
			this.moreLayout.setVisibility(View.GONE);
			this.expressionRadio.setChecked(false);
		} else {
			this.moreLayout.setVisibility(View.VISIBLE);
			this.expressionRadio.setChecked(true);
		}
	}

	public final void sendMessage(String content, String type,
			String ii, String commomText, String targetId) {
		// The toast appears only when type, commomText and content are all empty; if type or
		// commomText is set but content is empty, the method returns at the next check without a
		// toast.
		if (TextUtils.isEmpty(type) && TextUtils.isEmpty(commomText)
				&& TextUtils.isEmpty(content)) {
			Toast.makeText(getApplicationContext(), R.string.tip_text_null,
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(content)) {
			return;
		}
		// The input is cleared and pendingContent set even when group is null, and in that case
		// nothing is stored or queued.
		pendingContent = content;
		inputEdit.setText("");
		if (moreLayout.getVisibility() == View.VISIBLE) {
			moreLayout.setVisibility(View.GONE);
		}
		if (group != null) {
			// An empty targetId sends to the group itself.
			String target = TextUtils.isEmpty(targetId) ? groupId : targetId;
			String message = SmokeFireUtils.buildMessageJson("7", content,
					target, group.getAddress(), group.getStatus(), type, commomText, ii);
			ChatMessage chatMessage = new ChatMessage("",
					SmokeFireUtils.getNowDateTime(), null, nickName,
					headIcon, content, "1", "0", 7, group.getStatus(), target,
					group.getAddress(), message.toString(), 0, type, commomText, ii,
					groupId, "", "", "", "", "");
			// The message is shown in the list and stored at once, before the server gets it.
			adapter.addMessage(chatMessage);
			messageStore.insert(chatMessage);
			MessageBean contact = UiUtils
					.buildChatItem(chatMessage);
			// Updates the contact row when one already exists for this chat item and inserts it
			// otherwise.
			if ((contact != null) && contactStore.exists(contact))
				contactStore.update(contact);
			else
				contactStore.insert(contact);
			SmokeFireApplication application = (SmokeFireApplication) getApplicationContext();
			Map paramsData = new HashMap();
			paramsData.put("TAP", "12");
			paramsData.put("TUID", SmokeFireApplication.userAccount);
			paramsData.put("TUITAG", SmokeFireApplication.loginToken);
			paramsData.put("GID", groupId);
			paramsData.put("CT", message);
			Logger.error("SendJsonUtils",
					(new StringBuilder("send group message content = ")).append(
							message).toString());
			// The request map is added to the application's cached list as JSON rather than sent
			// from here, with "TAP" set to "12" and the message JSON in "CT".
			application.getCachedList().add(SmokeFireUtils.mapToJsonString(paramsData));
			List list = SmokeFireUtils.extractEmojiKeys(content);
			if (list != null)
				updateExpressionUseCounts(list);
		}
	}

	@Override
	public final void onBroadcast(Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			String data = intent.getStringExtra("receive_json");
			// A send-failure toast appears only when the state is not "1" and the error code is
			// "1"; other failures show nothing.
			if (action.equals("1012")) {
				String stateResult = SmokeFireUtils.getState(data);
				String errorCode = SmokeFireUtils.getErrorMessage(data);
				if ((!stateResult.equals("1")) && ("1".equals(errorCode))) {
					Toast.makeText(getApplicationContext(),
							R.string.tip_send_failed, Toast.LENGTH_SHORT)
							.show();
				}
			} else if (action.equals("1013")) {
				// A group_message_tips setting of 0 drops incoming group messages on this screen;
				// the default 1 shows them.
				int type = preferences.getInt2("group_message_tips", 1);
				switch (type) {
				case 0:
					break;
				default:
					Logger.error("",
							(new StringBuilder("group activity receiveJson = "))
									.append(data).toString());
					ChatMessage chatMessage = SmokeFireUtils
							.parseGroupMessage(getApplicationContext(), data);
					// Only type 7 messages whose group id matches this screen are shown; others
					// are parsed and then dropped here.
					if ((chatMessage.getMessageTypes() == 7)
							&& (chatMessage.getSendGroupId().equals(groupId))) {
						// The message is flagged read at once because the user is looking at it,
						// and the unread count broadcast below is reset to 0 to match.
						chatMessage.setIsReadFlag("1");
						adapter.addMessage(chatMessage);
						messageStore.markGroupMessagesRead(groupId);
						boolean isSuccess = messageStore.updateSenderImage(chatMessage);
						Logger.error("ParentActivity",
								(new StringBuilder("isSuccess = ")).append(isSuccess)
										.toString());
						Intent unreadIntent = new Intent("un_read_message_number");
						unreadIntent.putExtra("un_read_number", 0);
						sendBroadcast(unreadIntent);
					}
					break;
				}
			} else if (action.equals("clear_group_message")) {
				// Clears the list held in messages and gives it back to the adapter.
				messages.clear();
				adapter.setMessages(messages);
			} else if (action.equals("1015")) {
				String state = SmokeFireUtils.getState(data);
				String errorCode = SmokeFireUtils.getErrorMessage(data);
				// When the reply's state is "1", the image id taken from the reply is sent through
				// sendMessage as a type "1" message; when the state is not "1", only error code
				// "4" shows a toast.
				if (state.equals("1")) {
					String imageId = SmokeFireUtils.getIi(data);
					sendMessage(pendingTarget, "1", imageId, "", "");
				} else if (errorCode.equals("4")) {
					Toast.makeText(getApplicationContext(), R.string.tip_failed,
							Toast.LENGTH_SHORT).show();
				}
			} else if (action.equals("shot_pic_broadcast")) {
				Logger.error("ParentActivity", "get_party_shot_img group ......... ");
				String shotImagePath = intent.getStringExtra("party_shot_img");
				// shotPicId is kept in a field and messageType set to "2" before the upload
				// starts.
				shotPicId = intent.getStringExtra("party_shot_id");
				messageType = "2";
				uploadImage(shotImagePath);
			}
		}
	}

	/**
	 * Each key in the list is handled on its own, so a key that appears twice is looked up twice:
	 * a key already known has its use count raised by one, and an unknown key is added with
	 * addExpression.
	 */
	private void updateExpressionUseCounts(List keyList) {
		if ((keyList != null) && (keyList.size() > 0)) {
			Iterator iterator = keyList.iterator();
			while (true) {
				if (!iterator.hasNext())
					break;
				String key = (String) iterator.next();
				if (expressionDao.hasExpression(key)) {
					int count = expressionDao.getUseCount(key);
					expressionDao.updateUseCount(key, count + 1);
					continue;
				}
				expressionDao.addExpression(key);
			}
		}
	}
}
