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
import com.brarovia.smokefire.model.ProductBean;
import com.brarovia.smokefire.storage.ExpressionDao;
import com.brarovia.smokefire.storage.MessageDao;
import com.brarovia.smokefire.storage.RemarkDao;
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
import java.util.List;

/**
 * Chat Record Activity
 */
public class FriendsChatActivity extends BroadcastActivity {
	RelativeLayout inputLayout;
	LinearLayout expressionPanel;
	ExpressionInputLayout expressionInput;
	InputMethodManager inputManager;
	TextView titleView;
	private ImageView backButton;
	private TextView option1Text;// Option 1 text
	private TextView option2Text;// Option 2 text
	private TextView option3Text;// Option 3 text
	ListView messageList;
	private SettingsStore prefs; // Preference settings object
	
	// Friend data
	String friendId;
	ProductBean friend;

	private ExpressionDao expressionDao;// The important expression frequently used status database
	String shareUrl;
	/** Update the list refresh UI */
	private RefreshableView refreshView;
	/** paging data */
	List messages;
	/** The list of data to chat adapters        */
	ChatAdapter chatAdapter;
	/** Chat button */
    ImageView imageButton;// Chat screenshots button
    ImageView emoticonButton;// Chat expressions button
    RadioButton expressionToggle;// Expression button
    EditText inputEdit;// input box
	private Button sendButton;// Send button
	private boolean loading = false;//load mark
	int pageIndex = 1;// A page display 20 pictures
	/** Load the message handler */
	Handler refreshHandler = new FriendsChatRefreshHandler(this);
	private ImageView phoneButton;
	/** Class Database operations */
	MessageDao friendDao;
	boolean ready = false;// Whether to perform interface initialization
	RemindDao chatDao;
	Handler messageHandler = new FriendsChatMessageHandler(this);
	/** Chat attachment popup */
	PopupWindow attachPopup;
	/** Send a message type */
	String messageType = "1";
	/** Image storage path */
	private String imagePath;
	/** Image storage Uri */
	Uri imageUri;
	/** Text to send once the picture upload succeeds */
	String pendingKey;
	/** Intercept the original snapshot id */
	String shotId;
	/** Remarks Database Operations */
	RemarkDao messageDao;
	/** The last text message content */
	String lastSentText;
	/** Messages from different ways received */
	BroadcastReceiver messageReceiver = new ChatReceiver(this);
	/** Context */
	Context context = this;

	/**
	 * "1023" is not in this list. It reaches messageReceiver, which onCreate registers separately.
	 */
	public FriendsChatActivity() {
		// Register receiving chat broadcasts
		super(new String[]{"1008", "1009", "1015", "shot_pic_broadcast"});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawableResource(R.drawable.bg);
		setContentView(R.layout.friends_chat);

		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();

		// Get layout resources
		findViewById(R.id.chat_record_layout);// Chat record layout
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.nick_name_text);
		phoneButton = (ImageView) findViewById(R.id.iv_more);
		imageButton = (ImageView) findViewById(R.id.btn_add);
		expressionToggle = (RadioButton) findViewById(R.id.face_btn);
		inputEdit = (EditText) findViewById(R.id.et_sendmessage);
		sendButton = (Button) findViewById(R.id.btn_send);
		/** Update the list refresh UI */
		refreshView = (RefreshableView) findViewById(R.id.messageRefreshReView);
		expressionPanel = (LinearLayout) findViewById(R.id.ll_face_container);// Expression Panel
		option1Text = (TextView) findViewById(R.id.txtOption_1);// Option 1 text
		option2Text = (TextView) findViewById(R.id.txtOption_2);// Option 2 text
		option3Text = (TextView) findViewById(R.id.txtOption_3);// Option 3 text
		expressionInput = (ExpressionInputLayout) findViewById(R.id.expressionInput);
		emoticonButton = (ImageView) findViewById(R.id.emotionIcon);
		findViewById(R.id.emotionLayout);

		// Preference settings object
		prefs = SettingsStore.getInstance(getApplicationContext());
		prefs.getString2("nick_name", "");
		prefs.getString2("head_icon", "");

		// Click anywhere else on the screen to close the keyboard layout
		inputLayout = (RelativeLayout) findViewById(R.id.chat_input_layout);
		inputLayout.setOnClickListener(new HidePanelClickListener(this));
		
		//Create Tables
		friendDao = MessageDao.getInstance(getApplicationContext(), SmokeFireApplication.userAccount);
		messageDao = RemarkDao.getInstance(getApplicationContext(), SmokeFireApplication.userAccount);
		chatDao = RemindDao.getInstance(getApplicationContext(), SmokeFireApplication.userAccount);
		expressionDao = ExpressionDao.getInstance(getApplicationContext(), SmokeFireApplication.userAccount);
		
		/** The list of data to chat adapters        */
		messageList = (ListView) findViewById(R.id.lv_chart);
		messages = new ArrayList();
			chatAdapter = new ChatAdapter(FriendsChatActivity.this, messages);

		messageList.setAdapter(chatAdapter);
		messageList.setSelector(R.color.transparent);
		// With TRANSCRIPT_MODE_NORMAL the list jumps to a new message only while it is already
		// scrolled to the bottom, so reading older pages is not interrupted.
		messageList.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
		messageList.setOnItemClickListener(// Msg bubble click listener
				new PartyItemClickListener(this, (byte) 0));

		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// Set click response method
		backButton.setOnClickListener(new ChatClickListener(this, (byte) 0));
		phoneButton.setOnClickListener(new ChatClickListener(this, (byte) 0));
		imageButton.setOnClickListener(new ChatClickListener(this, (byte) 0));
		expressionToggle.setOnClickListener(new ChatClickListener(this, (byte) 0));
		sendButton.setOnClickListener(new ChatClickListener(this, (byte) 0));
		option1Text.setOnClickListener(new ChatClickListener(this, (byte) 0));
		option2Text.setOnClickListener(new ChatClickListener(this, (byte) 0));
		option3Text.setOnClickListener(new ChatClickListener(this, (byte) 0));
		inputEdit.setOnClickListener(new ChatClickListener(this, (byte) 0));
		emoticonButton.setOnClickListener(new ChatClickListener(this, (byte) 0));

		//Receive friend data from the intent
		Intent intent=getIntent();
		if(intent != null) {
			friendId = intent.getStringExtra("friend_id");
			shareUrl = intent.getStringExtra("share_url");
			// On entry the friend is requested from the server and this friend's stored messages
			// are marked read. Listeners are told the unread count is now 0.
			SmokeFireUtils.sendFriendRequest((SmokeFireApplication) getApplicationContext(), friendId);
			// After entering the chat interface, the friend's messages are marked as read
			friendDao.markUserMessagesRead(friendId);
			// Unread Message status
			Intent sendIntent = new Intent("un_read_message_number");
			sendIntent.putExtra("un_read_number", 0);
			sendBroadcast(sendIntent);
			// The call button shows only if this friend has sent at least one message.
			if(friendDao.hasMessageFromUser(friendId)){
				phoneButton.setVisibility(View.VISIBLE);
			}
		}
        // Set the pull-to-refresh listener
        refreshView.setRefreshListener(new DelayedRefreshListener(this),
                0);

		// Create the picture storage path
		prepareImageFile();

		// Initialize the pop-up box of chat attachments
		LayoutInflater inflater = LayoutInflater.from(this);
		View popup = inflater.inflate(R.layout.chat_attach_popupwindow, null);
		// Create a PopupWindow examples of width and height
		attachPopup = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Without a background drawable, older platform versions do not dismiss the popup on an
		// outside touch or the back key.
		attachPopup.setBackgroundDrawable(new BitmapDrawable());// Set the background view
		attachPopup.setFocusable(true);// Set here can be control by touching any
		attachPopup.setOutsideTouchable(true);// Set outside the window to be touched

		attachPopup.setContentView(popup);
		Button cameraButton = (Button) popup.findViewById(R.id.btn_camera);
		Button galleryButton = (Button) popup.findViewById(R.id.btn_gallery);
		cameraButton.setOnClickListener(new ChatClickListener(this, (byte) 0));
		galleryButton.setOnClickListener(new ChatClickListener(this, (byte) 0));

		// Initialize the expression interface and category mode
		expressionInput.setTargetEdit(inputEdit, false);
		expressionInput.showCategoryMode();

		//Receive from the local to send messages
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("1023");
		registerReceiver(messageReceiver, intentFilter);

		// Set last, so it is true only once every view, store and listener above is in place.
		ready = true;
	}

	@Override
	protected void onDestroy() {
		// ChatReceiver unregisters messageReceiver once it has set friend; until then it is still registered.
		if (ready && friend == null) {
			unregisterReceiver(messageReceiver);
		}
		super.onDestroy();
	}

	/**
	 * Create the picture storage path and a fresh image file
	 */
	private void prepareImageFile() {
		// Each call makes a new empty target file named by the current milliseconds, e.g.
		// "<imageDir>/1234567890.jpg". The camera and the crop write into it.
		File file = new File(StorageUtils.getImageDir());
		if (!file.exists()) {
			file.mkdirs();
		}
		imagePath = StorageUtils.getImageDir() + "/" + System.currentTimeMillis()
				+ ".jpg";
		// The file is removed and recreated so the capture or crop always starts from an empty
		// file.
		if (new File(imagePath).exists()) {
			new File(imagePath).delete();
		}
		try {
			new File(imagePath).createNewFile();
		} catch (IOException e) {
			// A failure is only printed; imageUri is still set to the path.
			e.printStackTrace();
		}
		// Turn the local path of the photo to Uri
		imageUri = Uri.fromFile(new File(imagePath));
	}

	/**
	 * Load a page
	 * 
	 * @param currentPage
	 */					
	public final void loadPage(int currentPage) {
		if(friend != null) {
			// Example: page 0 starts at row 0 and page 2 at row 40 (2 * 20).
			int startIndex = ((currentPage == 0) ? 0 : currentPage * 20);// Starting line number of the current page
			messages = friendDao.getMessagesFromUser(friend.getDescription(), startIndex + "");
			// Older rows go before the ones already shown; pageIndex then moves on to the next
			// page.
			chatAdapter.prependMessages(messages);
			pageIndex++;
			if(refreshView.getRefushState() != 3){
				refreshView.refreshData();
			}
		}
	}

	/**
	 * Start the camera, writing the photo to the prepared image file
	 */
	void takePhoto() {
		try {
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			// Under the "output" extra the camera writes the full photo into imageUri rather than
			// returning a thumbnail. The result returns under request code 1001.
			intent.putExtra("output", imageUri);
			startActivityForResult(intent, 1001);
		} catch (ActivityNotFoundException e) {
			// This toast is reached only when no activity accepts the capture intent.
			Toast.makeText(this, "\u6ca1\u6709\u627e\u5230\u50a8\u5b58\u76ee\u5f55", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored, and the prepared file stays unused.
		if (RESULT_OK == resultCode) {
			// Request codes: after the camera (1001), CropImageActivity returns 100. After a
			// gallery pick (1002), the system crop returns 1003. Both crop results upload
			// imagePath as a type "1" message.
			switch (requestCode) {
			case 100:
			case 1003:
				messageType = "1";
				uploadImage(imagePath);
				break;
			case 1001:
				Intent intent = new Intent(FriendsChatActivity.this,CropImageActivity.class);
				intent.putExtra("crop_image_path",imagePath);
				startActivityForResult(intent, 100);
				break;
			case 1002:// Select Album
				// A gallery result with no data is dropped without a message.
				if (null != data) {
					Uri uri = data.getData();
					// The system crop writes a 640 x 640 square (1:1 frame) into imageUri, the
					// same file imagePath names, which is what lets 1003 upload imagePath.
					Intent cropintent = new Intent("com.android.camera.action.CROP");
					cropintent.setDataAndType(uri, "image/*");
					cropintent.putExtra("crop", "true");
					cropintent.putExtra("aspectX", 1);// Crop frame aspect ratio
					cropintent.putExtra("aspectY", 1);
					cropintent.putExtra("scale", true);
					cropintent.putExtra("output", imageUri);
					cropintent.putExtra("outputX",640); //Image output specification
					cropintent.putExtra("outputY",640);
					startActivityForResult(cropintent,1003);
				}
				break;

			}
		}
	}

	/**
	 * Upload Image
	 * 
	 * @param filePath
	 */
	private void uploadImage(String filePath) {
		// Upload Image
		new Thread(new LoadMessageTask(this, filePath)).start();

	}

	/**
	 * Expression button
	 */
	public final void toggleExpressionPanel() {
		// Hide Input Panel
		inputManager.hideSoftInputFromWindow(inputEdit.getApplicationWindowToken(), 0);
		// The expression input is closed first and its icon reset. The panel then toggles, with
		// the radio button kept in the same checked state.
		if(expressionInput.getVisibility() == View.VISIBLE) {
			expressionInput.setVisibility(View.GONE);
			emoticonButton.setImageResource(R.drawable.ic_btn_emoticon);
		}
		if (expressionPanel.getVisibility() == View.VISIBLE) {
			expressionPanel.setVisibility(View.GONE);
			expressionToggle.setChecked(false);
		} else {
			expressionPanel.setVisibility(View.VISIBLE);
			expressionToggle.setChecked(true);
		}
	}

	public final void callFriend() {
		if (friend != null) {
			String number = friend.getCategory();
			// ACTION_CALL dials at once instead of opening the dialer and needs the CALL_PHONE
			// permission. An empty number places no call.
			Logger.info("FriendsChatActivity", "phone = " + number);
			if (!TextUtils.isEmpty(number)) {
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
						+ number));
				startActivity(intent);
			}
		}
	}

	/**
	 * Send a message
	 * 
	 * @param content
	 * @param picId
	 * @param imageHistoryId
	 * @param oldImageId
	 * @param newImageId
	 */
	public final void sendMessage(String content, String picId,
					 String imageHistoryId, String oldImageId, String newImageId) {
		// A message needs text, a picId or an oldImageId; with none of them, only a toast is
		// shown.
		if (TextUtils.isEmpty(picId) && TextUtils.isEmpty(oldImageId) && TextUtils.isEmpty(content)) {
			Toast.makeText(getApplicationContext(),
					R.string.toast_send_message_cannot_empty,Toast.LENGTH_SHORT).show();
			return;
		}
		if (friend == null) {
			return;
		}
		// The text is kept before the input box is cleared.
		lastSentText = content;// Keep in local
		inputEdit.setText("");
		// Hide Smiley Layout
		if (expressionPanel.getVisibility() == View.VISIBLE) {
			expressionPanel.setVisibility(View.GONE);
		}
		// Type "6" is also the type that incoming "1009" messages must have to be shown here.
		String json = SmokeFireUtils.buildMessageJson("6",
				content, newImageId, "", "", picId, oldImageId, imageHistoryId);

		// Build the local copy of the outgoing message
		ChatMessage chatMessage = new ChatMessage("", SmokeFireUtils.getNowDateTime(),
				friend.getDescription(), friend.getTitle(), friend.getWeight(), content, "1",
				"0", 6, "",
				newImageId, "", json, 0, picId, oldImageId, imageHistoryId, "", "", "", "", "","");

		// The message is shown and stored locally before it is sent to the server.
		chatAdapter.addMessage(chatMessage);
		friendDao.insert(chatMessage);// insert message to database
		MessageBean item = UiUtils.buildChatItem(chatMessage);
		// The conversation entry is updated if it already exists and inserted otherwise.
		boolean isExist = false;
		if(item != null) {
			isExist = chatDao.exists(item);
		}
		if(item != null && isExist) {
			chatDao.update(item);
		} else {
			chatDao.insert(item);
		}
		// Send Message
		SmokeFireUtils.sendMessage((SmokeFireApplication) getApplicationContext(), friend.getDescription(), json);

		// Expression its use more frequently
				List<String> list = SmokeFireUtils.extractEmojiKeys(content);
				// Each emoji key in the text raises its use count by one; a key not yet stored is
				// added instead.
				if(list != null && list != null && list.size() > 0) {
					for (String key : list) {
						if(expressionDao.hasExpression(key)) {
							int count = expressionDao.getUseCount(key);
							expressionDao.updateUseCount(key, count+1);
						} else {
							expressionDao.addExpression(key);
						}
					}
				}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes an open expression panel or expression input, one per press, and
		// consumes the press. Default back handling runs only with both closed.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (expressionPanel.getVisibility() == View.VISIBLE) {
				expressionPanel.setVisibility(View.GONE);
				return true;
			} else if (expressionInput.getVisibility() == View.VISIBLE) {
				expressionInput.setVisibility(View.GONE);
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final void onBroadcast(Intent intent) {
		if (intent != null) {
			String action = intent.getAction(); // Get broadcast action
			String json = intent.getStringExtra("receive_json");
			if (action.equals("1008")) {
				String state = SmokeFireUtils.getState(json);
				String error = SmokeFireUtils.getErrorMessage(json);
				// Error "1" shows the banned-account hint and "10" the send-to-self hint; other
				// failures stay silent.
				if (!state.equals("1")) {
					if("1".equals(error)){
						Toast.makeText(getApplicationContext(),
								R.string.hint_account_be_prohibited, Toast.LENGTH_SHORT).show();
					} else if("10".equals(error)) {
						Toast.makeText(getApplicationContext(),
								R.string.toast_send_message_to_self_failure, Toast.LENGTH_SHORT).show();
					}
				}
			} else if (action.equals("1009")) { 
				//Get received chat message
				Logger.error("", "chat activity receiveJson = " + json);
				ChatMessage messageItem = SmokeFireUtils.parseMessage(getApplicationContext(), json);
				// Only chat messages from this friend are handled
				if(messageItem.getMessageTypes() == 6 && messageItem.getSendUserId().equals(friendId)) {
					// The message is on screen, so it is marked read at once and the unread count
					// is broadcast as 0.
					messageItem.setIsReadFlag("1");
					chatAdapter.addMessage(messageItem);
					friendDao.markUserMessagesRead(friendId);
					boolean isSuccess2 = friendDao.updateSenderImage(messageItem);
					// Unread Message status
					Logger.error("FriendsChatActivity", "isSuccess = " + isSuccess2);
					Intent sendIntent = new Intent("un_read_message_number");
					sendIntent.putExtra("un_read_number", 0);
					sendBroadcast(sendIntent);
				} 
			} else if (action.equals("1015")) {
				//Gets pictures sent successfully.
				String state = SmokeFireUtils.getState(json);
				String error = SmokeFireUtils.getErrorMessage(json);
				if (state.equals("1")) { 
					String newId = SmokeFireUtils.getIi(json); 
					// The upload result becomes a message only when both the waiting text and the
					// new image id exist. The message uses pendingKey as content, "1" as picId and
					// newId as imageHistoryId.
					if(!TextUtils.isEmpty(pendingKey) && !TextUtils.isEmpty(newId)) {
						sendMessage(pendingKey, "1", newId, "", "");
					} else {
						Logger.debug("FriendsChatActivity", "mBf=null or imgId=null .....");
					}
				} else {
					// Only error "4" gets a toast.
					if(error.equals("4")){
						Toast.makeText(getApplicationContext(),
								R.string.toast_no_permission_modify_setting, Toast.LENGTH_SHORT).show();
					}
				}
			}  else if(action.equals("shot_pic_broadcast")) {
				// Get a screenshot listener
				Logger.error("FriendsChatActivity", "get_party_shot_img ......... ");
				// This local variable shadows the imagePath field, so the prepared camera file
				// path is kept.
				String imagePath = intent.getStringExtra("party_shot_img");// Screenshots local path
				shotId = intent.getStringExtra("party_shot_id");
				// messageType is "2" for screenshots and "1" for camera and gallery images.
				messageType = "2";
				uploadImage(imagePath);
			}
		}
	}
}
