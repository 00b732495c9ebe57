/*
 * Chat screen for one temporary group, which arrives as a DetailBean in the "group_info" intent
 * extra. onCreate builds the views and DAOs, loads the newest stored page of messages into a
 * ChatAdapter and starts a timer that runs RefreshTimerTask every minute. loadPage prepends
 * further pages by offset. sendMessage shows and stores an outgoing message, then queues a JSON
 * request on the application's cached list. onBroadcast branches on server action codes. Camera
 * and gallery picks are cropped into one prepared photo file, and uploadPhoto uploads it on a
 * background thread.
 */
package com.brarovia.smokefire.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.message.PushAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.adapter.ChatAdapter;
import com.brarovia.smokefire.model.ChatMessage;
import com.brarovia.smokefire.model.DetailBean;
import com.brarovia.smokefire.storage.ExpressionDao;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.storage.TempGroupDao;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.util.StorageUtils;
import com.brarovia.smokefire.view.ExpressionInputLayout;
import com.brarovia.smokefire.view.RefreshableView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class TempGroupChatActivity extends BroadcastActivity {
	// crop activity request code
	private final static int CROP_REQUEST_CODE = 100; // 裁剪页面
	// camera request code
	private final static int CAMARA_REQUEST_CODE = 1001; // 相机
	// gallery request code
	private final static int GALLERY_REQUEST_CODE = 1002; // 相册
	// crop image request code
	private final static int PHOTO_REQUEST_CODE = 1003; // 剪切图片

	// Title bar widget
	private ImageView backButton, avatarView, moreButton;
	private TextView titleView;
	TextView subtitleView;

	// Text input components
	EditText inputBox;
	private Button sendButton;
	RadioButton emojiToggle;

	// Content area
	private ListView messageList;

	// Gallery and camera triggers
	private TextView photoOption, cameraOption, galleryOption;
	ImageView emojiButton;

	LinearLayout moreLayout;

	ExpressionInputLayout expressionLayout;

	// Pull-to-refresh container
	private RefreshableView refreshView;

	private boolean loaded = false;

	// Chat display
	private ChatAdapter adapter;
	/**
	 * Starts as the list handed to ChatAdapter. onCreate and loadPage replace it with each query
	 * result, and the "clear_group_message" branch empties whatever list it holds at that moment
	 * before passing it to setMessages.
	 */
	private List messages;

	private SettingsStore prefs;

	private TempGroupDao messageDao;
	private ExpressionDao expressionDao;

	/**
	 * Created only when a group was passed in; onDestroy cancels it and sets it to null.
	 */
	private Timer refreshTimer;

	/**
	 * photoPath is chosen once per onCreate by preparePhotoFile. Camera output, both crop results
	 * and the upload all use this one file.
	 */
	private String nickName, headIconUrl, photoPath;

	InputMethodManager inputMethodManager;

	/**
	 * 当前传递过来的分组对象
	 */
	DetailBean groupInfo;

	/**
	 * File URI for photoPath. It is passed as EXTRA_OUTPUT so the camera and the system crop write
	 * into that file.
	 */
	Uri photoUri;

	String groupNumber;

	/**
	 * When a "1015" reply succeeds, this value is sent as the content of a type "1" message.
	 */
	String targetId;

	/**
	 * 当前页码
	 */
	int pageIndex = 1;

	Handler handler = new TempGroupHandler(this);

	Handler tipHandler = new TipHandler(this);

	/**
	 * 构造方法，在其中添加要匹配的广播action
	 */
	public TempGroupChatActivity() {
		// These action strings are the ones onBroadcast branches on.
		super(new String[]{"1058", "1063", "clear_group_message", "1015",
				"shot_pic_broadcast"});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置窗口的背景图片
		getWindow().setBackgroundDrawableResource(R.mipmap.bg_default);
		setContentView(R.layout.activity_temp_group_chat);

		PushAgent.getInstance(this).onAppStart();

		// initComponent must run before the group block, which uses the DAO, adapter and views it
		// creates.
		initComponent();
		
		// 获取传递的信息
		Intent intent = getIntent();
		if (intent != null) {
			// 分组对象
			groupInfo = (DetailBean) intent.getSerializableExtra("group_info");
		}

		// Without a group, no history loads and no timer starts. loadPage then does nothing, and
		// sendMessage only clears the input.
		if (null != groupInfo) {

			// The group's phone value is the key for every TempGroupDao call on this screen.
			messageDao.markRead(groupInfo.getPhone());

			getApplicationContext();

			// 设置分组名称和剩余时间
			titleView.setText(groupInfo.getName());

			groupNumber = groupInfo.getCode();
			// The subtitle is the remaining-time label followed by the time that SmokeFireUtils
			// formats from the group code.
			subtitleView.setText(getString(R.string.remaining_time) + SmokeFireUtils.formatRemainingTime(groupNumber));

			// 查询历史消息
			messages = messageDao.queryGroupMessages(groupInfo.getPhone(), "0");
			// Offset "0" loads the newest page, the same offset loadPage(0) uses.
			adapter.prependMessages(messages);

			// Selecting the position equal to the item count scrolls the list to its last message.
			messageList.setSelection(adapter.getCount());
			
			refreshTimer = new Timer();
			// The first run is immediate, then every 60,000 ms. The timer keeps running until
			// onDestroy cancels it.
			refreshTimer.schedule(new RefreshTimerTask(this), 0, 60 * 1000);

		}

		refreshView.setRefreshListener(
				new TempGroupRefreshListener(this), 0);

		// Prepares an empty target file up front, so later camera and crop results have somewhere
		// to write.
		preparePhotoFile();

		expressionLayout.setTargetEdit(inputBox, false);

		expressionLayout.showCategoryMode();

		inputBox.setFocusable(true);
	}

	/** 监听后退键 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes the more menu, otherwise the emoji panel. Only when both are hidden
		// does the default back handling run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				if (moreLayout.getVisibility() == View.VISIBLE) {
					moreLayout.setVisibility(View.GONE);
					return true;
				} else if (expressionLayout.getVisibility() == View.VISIBLE) {
					expressionLayout.setVisibility(View.GONE);
					return true;
				} 
			}
		}
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * Creates the photo directory if it is missing. The file is named by
	 * System.currentTimeMillis() plus ".jpg", so each onCreate gets a new name.
	 */
	private void preparePhotoFile() {
		File file = new File(StorageUtils.getPhotoDirectory());
		if (!file.exists()) {
			file.mkdirs();
		}

		photoPath = StorageUtils.getPhotoDirectory() + "/"
				+ System.currentTimeMillis() + ".jpg";

		File photoFile = new File(photoPath);
		if (photoFile.exists()) {
			photoFile.delete();
		}

		// If createNewFile fails, the error is only printed; photoUri is still built from the same
		// path.
		try {
			photoFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}

		photoUri = Uri.fromFile(new File(photoPath));
	}

	/**
	 * page 0 starts at offset 0. Any other page starts at page * 20, e.g. page 2 gives offset
	 * 40. pageIndex grows by one on every call, whatever page is passed.
	 */
	public final void loadPage(int page) {
		if (null != groupInfo) {
			int start = 0;

			if (page == 0) {
				start = 0;
			} else {
				start = page * 20;
			}

			// 查询历史消息
			messages = messageDao.queryGroupMessages(groupInfo.getPhone(), String.valueOf(start));
			// Each loaded page is prepended, so older messages appear above the ones already
			// shown.
			adapter.prependMessages(messages);

			pageIndex++;

			// 3: 刷新已完成
			if (refreshView.getRefushState() != 3) {
				refreshView.refreshData();
			}
		}
	}

	/**
	 * For each key in the list, increments the stored use count, or adds the key if it is not
	 * stored yet. A null or empty list does nothing. A key listed twice is processed twice, once
	 * per occurrence.
	 */
	private void updateExpressionUseCounts(List list) {
		if (null != list && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {

				String key = (String) list.get(i);
				if (expressionDao.hasExpression(key)) {
					int usageTimes = expressionDao.getUseCount(key);
					expressionDao.updateUseCount(key, usageTimes + 1);
				} else {
					expressionDao.addExpression(key);
				}
			}
		}
	}

	/**
	 * 打开相机拍照
	 */
	void openCamera() {
		// The camera writes its image to photoUri. If no app handles the capture intent, the
		// ActivityNotFoundException is caught and a toast is shown instead.
		try {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			startActivityForResult(intent, CAMARA_REQUEST_CODE);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "没有找到储存目录", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 回调成功
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// 裁剪图片后的回调
			case CROP_REQUEST_CODE:
			// Both crop paths leave the image in photoPath. CropImageActivity receives the path,
			// and the system crop writes to photoUri. Either way, the image is uploaded as type
			// "1".
			case PHOTO_REQUEST_CODE:

				photoType = "1";
				uploadPhoto(photoPath);

				break;

			// 拍摄图片后跳转到裁剪页面
			case CAMARA_REQUEST_CODE:

				// The photo just taken in photoPath goes to CropImageActivity by path; its OK
				// result returns as CROP_REQUEST_CODE.
				Intent intent = new Intent(TempGroupChatActivity.this,
						CropImageActivity.class);
				intent.putExtra("crop_image_path", photoPath);
				startActivityForResult(intent, CROP_REQUEST_CODE);

				break;

			case GALLERY_REQUEST_CODE:
				// The picked image's Uri is sent to the system crop action with a 1:1 aspect and
				// 640x640 output written to photoUri; the result returns as PHOTO_REQUEST_CODE.
				if (data != null) {
					Uri uri = data.getData();
					Intent cropIntent = new Intent("com.android.camera.action.CROP");
					cropIntent.setDataAndType(uri, "image/*");
					cropIntent.putExtra("crop", "true");
					cropIntent.putExtra("aspectX", 1);
					cropIntent.putExtra("aspectY", 1);
					cropIntent.putExtra("scale", true);
					cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
					cropIntent.putExtra("outputX", 640);
					cropIntent.putExtra("outputY", 640);
					startActivityForResult(cropIntent, PHOTO_REQUEST_CODE);
				}

				break;

			default:
				break;
			}
		}
	}

	// upload photo to server
	private void uploadPhoto(String path) {
		Logger.debug("ParentActivity", "headphoto path is = " + photoPath);

		// The upload runs on a new thread through PhotoUploadRunnable. Callers set photoType, and
		// for party shots shotId, just before calling here.
		new Thread(new PhotoUploadRunnable(this, path)).start();
	}
	
	/**
	 * 切换加号菜单/隐藏键盘
	 */
	public final void toggleMoreMenu() {
		// 隐藏键盘
		inputMethodManager.hideSoftInputFromWindow(inputBox.getApplicationWindowToken(), 0);
		// Hides the keyboard first. Opening the more menu also closes the emoji panel and resets
		// its icon, and emojiToggle's checked state follows the more menu's visibility.
		if (expressionLayout.getVisibility() == View.VISIBLE) {
			expressionLayout.setVisibility(View.GONE);
			emojiButton.setImageResource(R.drawable.ic_emoji_normal);
		}
		// 隐藏加号菜单
		if (moreLayout.getVisibility() == View.VISIBLE) {
			moreLayout.setVisibility(View.GONE);
			emojiToggle.setChecked(false);
		} else {
			moreLayout.setVisibility(View.VISIBLE);
			emojiToggle.setChecked(true);
		}

	}

	/**
	 * Holds the content of the last message passed to sendMessage.
	 */
	String pendingText;
	
	/**
	 * The local copy is shown and stored before the server request is queued, so it appears at
	 * once whatever the server replies.
	 */
	public final void sendMessage(String content, String type, String ii, String contentInfo, String target) {
		// Nothing is sent when type, contentInfo and content are all empty.
		if (TextUtils.isEmpty(type) && TextUtils.isEmpty(contentInfo)
				&& TextUtils.isEmpty(content)) {
			Toast.makeText(getApplicationContext(), R.string.no_message_tips, Toast.LENGTH_SHORT).show();
			return;

		} else {
			pendingText = content;
			inputBox.setText("");
			if (moreLayout.getVisibility() == View.VISIBLE) {
				moreLayout.setVisibility(View.GONE);
			}

			// With no group, the input is still cleared and pendingText set, but nothing is shown,
			// stored or queued.
			if (null != groupInfo) {
				// A non-empty target replaces the group phone as the recipient.
				String touserphone = TextUtils.isEmpty(target) ? groupInfo.getPhone() : target;
				// The JSON is built with message type "13", the same type that onBroadcast accepts
				// for incoming group messages.
				String messageJson = SmokeFireUtils.buildMessageJson("13", content, touserphone, groupInfo.getName(), groupInfo.getEmail(), type, contentInfo, ii);
				
				ChatMessage message = new ChatMessage("", SmokeFireUtils
						.getNowDateTime(), null, nickName, headIconUrl,
						content, "1", "0", 13, groupInfo.getEmail(), touserphone,
						groupInfo.getName(), messageJson.toString(), 0, type,
						contentInfo, ii, groupInfo.getPhone(), "", "", "", "", "");

				// 处理消息的显示和入库
				adapter.addMessage(message);
				
				messageDao.insert(message);

				// 发送消息到服务端
				SmokeFireApplication application = (SmokeFireApplication) getApplicationContext();
				String groupPhone = groupInfo.getPhone();

				// Request map: TAP "56", the user account and login token, the group phone as PID
				// and the message JSON as CT.
				Map params = new HashMap();
				params.put("TAP", "56");
				params.put("TUID", SmokeFireApplication.userAccount);
				params.put("TUITAG", SmokeFireApplication.loginToken);
				
				params.put("PID", groupPhone);
				params.put("CT", messageJson);

				String json = SmokeFireUtils.mapToJsonString(params);

				// The request is not sent from here; it is appended as a JSON string to the
				// application's cached list.
				application.getCachedList().add(json);

				// 表情使用次数自动+1
				updateExpressionUseCounts(SmokeFireUtils.extractEmojiKeys(content));
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Cancelling the timer stops further runs of RefreshTimerTask after the activity is
		// destroyed.
		if (null != refreshTimer) {
			refreshTimer.cancel();
			refreshTimer = null;
		}

		SmokeFireUtils.sendOtherUser((SmokeFireApplication) getApplicationContext(), SmokeFireApplication.userAccount);
	}

	/**
	 * photoType is "1" for a cropped camera or gallery photo and "2" for a party shot received by
	 * broadcast.
	 */
	String photoType = "1";
	String shotId;

	@Override
	public final void onBroadcast(Intent intent) {
		// Every action reads its server payload from the "receive_json" extra.
		if(null != intent) {
			String action = intent.getAction();
			String text = intent.getStringExtra("receive_json");
			
			if(action.equals("1058")) {
				
				String state = SmokeFireUtils.getState(text);
				String errorMessage = SmokeFireUtils.getErrorMessage(text);
				
				// 如果发送消息未成功，进行提示
				if(!state.equals("1")) {
					if("1".equals(errorMessage)) {
						Toast.makeText(getApplicationContext(),
								R.string.dev_msg_system_error,
								Toast.LENGTH_SHORT).show();
					}
				}
				
			} else if(action.equals("1063")) {
				// 对温馨提示进行处理
				switch (prefs.getInt2("temp_group_tips", 1)) {
				case 0:
					break;

				default:
					// 解析成消息对象
					ChatMessage m = SmokeFireUtils.parseGroupMessage(
							getApplicationContext(), text);
					// Only type 13 messages whose send group id equals this group's phone are
					// handled; all others are dropped.
					if (m.getMessageTypes() == 13) {
						// 判断，是否属于当前分组对象
						if (m.getSendGroupId().equals(groupInfo.getPhone())) {

							// The message is flagged read before it is shown, since the user is
							// viewing this group.
							m.setIsReadFlag("1");
							
							adapter.addMessage(m);

							messageDao.markRead(groupInfo.getPhone());

							// The result of updateUserImg is only logged.
							boolean isSuccess = messageDao.updateUserImg(m);

							Logger.error("ParentActivity", "isSuccess = " + isSuccess);
						}
					}
					break;
				}
			} else if(action.equals("clear_group_message")) {
				messages.clear();
				adapter.setMessages(messages);
			} else if(action.equals("1015")) {
				// 判断当前是否发送成功
				String state = SmokeFireUtils.getState(text);
				String errorNumber = SmokeFireUtils.getErrorMessage(text);

				if(state.equals("1")) {
					
					String ii = SmokeFireUtils.getIi(text);
					
					// On success, a message is sent with targetId as the content, type "1" and the ii
					// value from the reply.
					sendMessage(targetId, "1", ii, "", "");
					
				}
				else if(errorNumber.equals("4")) {
					Toast.makeText(getApplicationContext(), R.string.ever_settime, Toast.LENGTH_SHORT).show();
				}
				
			} else if(action.equals("shot_pic_broadcast")) {
				
				Logger.error("ParentActivity", "get_party_shot_img group ......... ");
				
				// The picture path and shot id come from the broadcast extras, and the picture is
				// uploaded as type "2".
				String picPath = intent.getStringExtra("party_shot_img");
				shotId = intent.getStringExtra("party_shot_id");
				
				photoType = "2";
				uploadPhoto(picPath);
			}
		}
	}

	// 初始Activity控件
	private void initComponent() {
		// Binds the views and creates the settings store, DAOs, message list and adapter that
		// onCreate and the handlers rely on.
		backButton = (ImageView) findViewById(R.id.back_icon2);
		titleView = (TextView) findViewById(R.id.top_title);
		moreButton = (ImageView) findViewById(R.id.topic_more);
		emojiToggle = (RadioButton) findViewById(R.id.emoji_radio);
		inputBox = (EditText) findViewById(R.id.message_input);
		sendButton = (Button) findViewById(R.id.send_message);
		refreshView = (RefreshableView) findViewById(R.id.refresh_container);
		moreLayout = (LinearLayout) findViewById(R.id.more_layout);
		photoOption = (TextView) findViewById(R.id.dialog_photo);
		cameraOption = (TextView) findViewById(R.id.dialog_camera);
		galleryOption = (TextView) findViewById(R.id.dialog_gallery);
		emojiButton = (ImageView) findViewById(R.id.emoji_trigger);
		expressionLayout = (ExpressionInputLayout) findViewById(R.id.emoji_layout);
		subtitleView = (TextView) findViewById(R.id.remaining_time);
		avatarView = (ImageView) findViewById(R.id.people_icon);
		prefs = SettingsStore.getInstance(getApplicationContext());
		// The nick name and head icon default to empty strings and are used as the sender fields
		// of outgoing messages.
		nickName = prefs.getString2("nick_name", "");
		headIconUrl = prefs.getString2("head_icon", "");
		messageDao = TempGroupDao.getInstance(getApplicationContext(), null);
		// The expression use counts are stored per user account.
		expressionDao = ExpressionDao.getInstance(getApplicationContext(), SmokeFireApplication.userAccount);
		messageList = (ListView) findViewById(R.id.chat_message_list);
		messages = new ArrayList();
		adapter = new ChatAdapter(this, messages);
		messageList.setAdapter(adapter);
		messageList.setSelector(R.drawable.list_selector_transparent);
		// With TRANSCRIPT_MODE_NORMAL, the list scrolls to new items only when it is already at
		// the bottom.
		messageList.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
		messageList.setOnItemClickListener(new MessageItemClickListener(this, (byte) 0));
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		// 设置组件点击事件监听
		backButton.setOnClickListener(new TempGroupClickListener(this, (byte) 0));
		moreButton.setOnClickListener(new TempGroupClickListener(this, (byte) 0));
		emojiToggle.setOnClickListener(new TempGroupClickListener(this, (byte) 0));
		sendButton.setOnClickListener(new TempGroupClickListener(this, (byte) 0));
		photoOption.setOnClickListener(new TempGroupClickListener(this, (byte) 0));
		cameraOption.setOnClickListener(new TempGroupClickListener(this, (byte) 0));
		galleryOption.setOnClickListener(new TempGroupClickListener(this, (byte) 0));
		inputBox.setOnClickListener(new TempGroupClickListener(this, (byte) 0));
		emojiButton.setOnClickListener(new TempGroupClickListener(this, (byte) 0));
		avatarView.setOnClickListener(new TempGroupClickListener(this, (byte) 0));
	}
}
