/*
 * Runs one bar's chat room screen. onCreate reads the BarInfo extra and binds the room's message
 * list, kept in the application's cache under the bar id. It disables input when the reported
 * distance is over 1500. Sent text is added to that cached list and to the adapter, then queued as
 * a JSON request. Broadcasts add incoming messages, fill the member grid, close the room or turn
 * an uploaded image URL into a message. Camera or picked images are cropped into the photoUri file
 * and uploaded on a background thread, and the emoji pager shows either three fixed pages or one
 * page of recent emojis.
 */
package com.brarovia.smokefire.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.message.PushAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.adapter.ChatAdapter;
import com.brarovia.smokefire.adapter.ImageGridAdapter;
import com.brarovia.smokefire.adapter.ImageOnlyAdapter;
import com.brarovia.smokefire.adapter.ViewPagerAdapter;
import com.brarovia.smokefire.constant.ImageIds;
import com.brarovia.smokefire.model.BarInfo;
import com.brarovia.smokefire.model.ChatMessage;
import com.brarovia.smokefire.storage.ExpressionDao;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.util.StorageUtils;
import com.brarovia.smokefire.util.UiUtils;
import com.brarovia.smokefire.view.RefreshableView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChatRoomActivity extends BroadcastActivity
{
    private TextView titleText, cameraButton, albumButton, shotButton;
    /**
     * barId is set only when a BarInfo extra arrives. It keys chatRoomMap and goes into every
     * outgoing message. partyShotId and lastMessageText are filled by the shot broadcast and by
     * sendMessage.
     */
    String barId, groupId, partyShotId, lastMessageText;
    private Button sendButton;
    private ImageView tabIcon, tabButton, avatarImage, backButton;
    ImageView emojiSwitch;
    private String nickName, headIcon;
    private BarInfo barInfo;
    private ExpressionDao emojiHistory;
    // is showing recent emojis
    boolean recentMode = false;
    /**
     * Starts at 1 and is incremented each time loadMoreMessages prepends a page.
     */
    int pageNumber = 1;
    /**
     * Set by prepareCameraFile. The camera and the crop step both write this file through
     * photoUri, and the crop result uploads it.
     */
    private String photoPath;
    RadioButton emojiRadioButton;
    Uri photoUri;
    /**
     * Latest member list parsed from a 1037 broadcast.
     */
    private List receivedList;
    private ImageOnlyAdapter memberAdapter;
    private SettingsStore prefs;
    RelativeLayout moreMenu;
    LinearLayout emojiPanel;
    private LinearLayout dotLayout;
    private RefreshableView refreshView;
    private ListView messageListView;
    private ChatAdapter messageAdapter;
    private ViewPager emojiPager;
    // an instance to control input method
    InputMethodManager inputMethodManager;
    EditText inputEdit;
    // messages of each chat room, keyed by bar id
    private Map chatRoomMap;
    Handler messageHandler = new ChatRoomHandler(this);
    Handler receiveHandler = new ChatRoomReceiveHandler(this);
    /**
     * Set to "1" before uploading a cropped photo and to "2" before uploading a party-shot image.
     */
    String sendType = "1";

    public ChatRoomActivity()
    {
        // broadcast actions handled in onBroadcast
        super(new String[]{"1017", "1018", "1037", "1016", "1015", "shot_pic_broadcast"});
    }

    /**
     * Views are looked up before the listeners and the room setup that use them. prepareCameraFile
     * runs last, so photoUri is set before any click is handled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.login_background);
        setContentView(R.layout.chat_room);

        PushAgent.getInstance(this).onAppStart();

        backButton = (ImageView)findViewById(R.id.ab_go_back);
        titleText = (TextView)findViewById(R.id.chat_room_title);
        avatarImage = (ImageView)findViewById(R.id.chat_room_avatar);
        emojiRadioButton = (RadioButton)findViewById(R.id.chat_room_emoji);
        inputEdit = (EditText)findViewById(R.id.chat_room_input);
        sendButton = (Button)findViewById(R.id.chat_room_send);
        refreshView = (RefreshableView)findViewById(R.id.refresh_root_view);
        emojiPanel = (LinearLayout)findViewById(R.id.chat_room_emoji_panel);
        cameraButton = (TextView)findViewById(R.id.chat_room_camera);
        albumButton = (TextView)findViewById(R.id.chat_room_album);
        shotButton = (TextView)findViewById(R.id.chat_room_shot);
        messageListView = (ListView)findViewById(R.id.chat_room_message_list);
        emojiSwitch = (ImageView)findViewById(R.id.chat_room_switch_emoji);
        dotLayout = (LinearLayout)findViewById(R.id.chat_room_dots);
        emojiPager = (ViewPager)findViewById(R.id.chat_room_emoji_pager);
        moreMenu = (RelativeLayout)findViewById(R.id.chat_room_more_menu);
        tabIcon = (ImageView)findViewById(R.id.chat_room_tab_icon);
        tabButton = (ImageView)findViewById(R.id.chat_room_tab_button);
        memberAdapter = new ImageOnlyAdapter(this);
        ((GridView)findViewById(R.id.chat_room_members)).setAdapter(memberAdapter);

        // Emoji usage history is opened for the logged-in account, so each user has separate
        // recent-emoji counts.
        emojiHistory = ExpressionDao.getInstance(getApplicationContext(), SmokeFireApplication.userAccount);
        prefs = SettingsStore.getInstance(this.getApplicationContext());
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        backButton.setOnClickListener(new ChatRoomClickListener(this));
        avatarImage.setOnClickListener(new ChatRoomClickListener(this));
        emojiRadioButton.setOnClickListener(new ChatRoomClickListener(this));
        sendButton.setOnClickListener(new ChatRoomClickListener(this));
        cameraButton.setOnClickListener(new ChatRoomClickListener(this));
        albumButton.setOnClickListener(new ChatRoomClickListener(this));
        shotButton.setOnClickListener(new ChatRoomClickListener(this));
        inputEdit.setOnClickListener(new ChatRoomClickListener(this));
        inputEdit.setOnClickListener(new ChatRoomClickListener(this));
        emojiSwitch.setOnClickListener(new ChatRoomClickListener(this));
        tabButton.setOnClickListener(new ChatRoomClickListener(this));
        tabIcon.setOnClickListener(new ChatRoomClickListener(this));

        Intent intent = getIntent();
        if (intent != null) {
            // Later code that reads barId, chatRoomMap or messageAdapter relies on this extra
            // being present. Only loadMoreMessages checks barInfo first.
            barInfo = (BarInfo) intent.getSerializableExtra("bar_info");
            if (barInfo != null) {
                barId = barInfo.getBarId();
                SmokeFireUtils.sendSearchFilter((SmokeFireApplication)getApplicationContext(), barId, "", "1", "");
                Logger.debug("ParentActivity", "barId = " + barInfo.getBarId());

                // get the message list of this room, creating it when missing
                chatRoomMap = ((SmokeFireApplication)getApplication()).getSortedCache();
                Logger.debug("ParentActivity", "chatRoomMap 1.........");
                // An empty list is stored for a room seen for the first time, so every later
                // get(barId) returns a list.
                if (!chatRoomMap.containsKey(barId)) {
                    List list = new ArrayList();
                    chatRoomMap.put(barId, list);
                    Logger.debug("ParentActivity", "chatRoomMap 3.........");
                }
                Logger.debug("ParentActivity", "chatRoomMap 4........." + ((List) chatRoomMap.get(barId)).size());
                // Page 0 is the initial slice. loadMoreMessages later prepends slices for higher
                // pages, and the normal transcript mode scrolls to new items only when the list is
                // already at the bottom.
                messageAdapter = new ChatAdapter(this, UiUtils.paginate((List) chatRoomMap.get(barId), 0));
                messageListView.setAdapter(messageAdapter);
                messageListView.setSelector(R.color.transparent);
                messageListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
                titleText.setText(barInfo.getBarName());

                // The distance string is parsed as an int, and a non-numeric value throws. A value
                // of 1600 disables input, send and both emoji controls and shows a notice in the
                // edit. A value of 1500 still allows chatting.
                if (Integer.parseInt(barInfo.getDistanceYou()) > 1500) {
                    inputEdit.setEnabled(false);
                    inputEdit.setText(getString(R.string.input_edit_disable_text));
                    sendButton.setEnabled(false);
                    emojiRadioButton.setEnabled(false);
                    emojiSwitch.setEnabled(false);
                } else {
                    emojiRadioButton.setEnabled(true);
                    inputEdit.setEnabled(true);
                    emojiSwitch.setEnabled(true);
                }
            }
        }

        refreshView.setRefreshListener(new ChatRoomRefreshListener(this), 0);
        prepareCameraFile();
        showDefaultEmojis();
    }

    /**
     * Creates the storage directory when needed, then an empty file named after the current
     * milliseconds, as <dir>/<millis>.jpg. A failure to create the file is only printed, and
     * photoUri is set either way.
     */
    private void prepareCameraFile()
    {
        File cameraDir = new File(StorageUtils.getStorageDir());
        if (!cameraDir.exists()) {
            cameraDir.mkdirs();
        }
        photoPath = StorageUtils.getStorageDir() + "/" + System.currentTimeMillis() + ".jpg";
        File photoFile = new File(photoPath);
        // A file with the same name is removed first, so createNewFile starts from an empty file.
        if (photoFile.exists()) {
            new File(photoPath).delete();
        }
        try {
            new File(photoPath).createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // get uri and pass it to camera application or crop activity
        photoUri = Uri.fromFile(new File(photoPath));
    }

    /**
     * Builds one inflated grid page per Integer[] in emojiList and one dot per page, with the
     * first dot red and the rest gray. The page-change listener receives the dot array to move the
     * highlight. dotLayout is cleared first, so switching between recent and default sets does not
     * stack dots.
     */
    private void showEmojiPages(List emojiList)
    {
        List gridViews = new ArrayList();
        dotLayout.removeAllViews();

        for (int i = 0; i < emojiList.size(); i++) {
            // one page with a grid of emojis for each icon array
            Integer[] imageIds = (Integer[]) emojiList.get(i);
            View pageView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.emoji_grid, null);
            GridView gridView = (GridView) pageView.findViewById(R.id.emoji_grid_view);
            gridView.setAdapter(new ImageGridAdapter(this, imageIds));
            // Each page's listener gets that page's icon array, so a grid position maps back to
            // the right icon.
            gridView.setOnItemClickListener(new EmojiItemClickListener(this, imageIds));
            gridViews.add(pageView);
        }

        // adding page indicator dots
        ImageView[] pointImageViews = new ImageView[gridViews.size()];
        for (int i = 0; i < pointImageViews.length; i++) {
            pointImageViews[i] = new ImageView(this);
            pointImageViews[i].setPadding(0, 0, 15, 0);
            if (i == 0) {
                pointImageViews[i].setImageResource(R.drawable.point_red);
            } else {
                pointImageViews[i].setImageResource(R.drawable.point_gray);
            }
            dotLayout.addView(pointImageViews[i]);
        }

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(gridViews);
        emojiPager.setAdapter(viewPagerAdapter);
        emojiPager.setOnPageChangeListener(new ChatRoomPageChangeListener(this, pointImageViews));
    }

    /**
     * For each emoji key in a sent message, adds the key to the history when it is new or raises
     * its use count by one. A key used twice in one message counts twice. Null or empty lists are
     * ignored.
     */
    private void recordEmojiUsage(List emojiKeys)
    {
        if (emojiKeys != null && emojiKeys.size() > 0) {
            final Iterator it = emojiKeys.iterator();
            while (it.hasNext()) {
                String key = (String)it.next();
                if (emojiHistory.hasExpression(key)) {
                    int usedTime = emojiHistory.getUseCount(key);
                    emojiHistory.updateUseCount(key, ++usedTime);
                } else {
                    emojiHistory.addExpression(key);
                }
            }
        }
    }

    /**
     * Deletes backwards from the cursor. When the character before the cursor is ']' and a '['
     * exists before it, the whole bracket token goes at once. Otherwise only one character goes.
     * Example: with "hi[ab]" and the cursor at 6, start is 2 and end is 5, so the range 2 to 6 is
     * removed, leaving "hi". With "hi]" no '[' exists, so only the ']' is removed. A cursor at 0,
     * or -1 with no selection, does nothing.
     */
    public final void deleteEmoji()
    {
        int idx = inputEdit.getSelectionStart();
        if (idx > 0) {
            String text = inputEdit.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                String delStr = text.substring(0, idx);
                int start = delStr.lastIndexOf("[");
                int end = delStr.lastIndexOf("]");
                if (start == -1 || end != idx - 1) {
                    inputEdit.getEditableText().delete(delStr.length() - 1, idx);
                } else {
                    if ("[".equals(delStr.subSequence(start, idx).subSequence(0, 1))) {
                        inputEdit.getEditableText().delete(start, idx);
                    }
                }
            }
        }
    }

    /**
     * Puts every recorded expression into a single page. A name missing from the emoji text map
     * leaves that slot of the icon array null. The tab button and dots are hidden because there is
     * only one page.
     */
    public final void showRecentEmojis()
    {
        tabIcon.setImageResource(R.drawable.emoji_time);
        List emojiNames = emojiHistory.getExpressionNames();
        List emojiList = new ArrayList();
        Integer[] icons = new Integer[emojiNames.size()];
        for (int i = 0; i < emojiNames.size(); i++) {
            Logger.error("ParentActivity", "key = " + (String) emojiNames.get(i));
            if (SmokeFireUtils.getEmojiTextMap().containsKey(emojiNames.get(i))) {
                icons[i] = (Integer) SmokeFireUtils.getEmojiTextMap().get(emojiNames.get(i));
            }
        }
        emojiList.add(icons);
        showEmojiPages(emojiList);
        tabButton.setVisibility(View.GONE);
        dotLayout.setVisibility(View.INVISIBLE);
        recentMode = true;
    }

    /**
     * Restores the three fixed icon pages from ImageIds and shows the tab button and dots again.
     */
    public final void showDefaultEmojis()
    {
        tabIcon.setImageResource(R.drawable.biaoqing);
        List emojiList = new ArrayList();
        emojiList.add(ImageIds.iconIdsFirst);
        emojiList.add(ImageIds.iconIdsSecond);
        emojiList.add(ImageIds.iconIdsThird);
        showEmojiPages(emojiList);
        tabButton.setVisibility(View.VISIBLE);
        dotLayout.setVisibility(View.VISIBLE);
        recentMode = false;
    }

    /**
     * Prepends the slice for the given page from the room's cached list and counts the page. It
     * does nothing when no room was given, and it calls refreshData unless the refresh view
     * reports state 3.
     */
    public final void loadMoreMessages(int page)
    {
        if (barInfo != null) {
            messageAdapter.prependMessages(UiUtils.paginate((List) chatRoomMap.get(barId), page));
            pageNumber++;
            if (refreshView.getRefushState() != 3) {
                refreshView.refreshData();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key first closes an open emoji panel, then an open more menu, consuming the
        // event each time. Only when both are hidden does it reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (emojiPanel.getVisibility() == View.VISIBLE) {
                emojiPanel.setVisibility(View.GONE);
                return true;
            }
            if (moreMenu.getVisibility() == View.VISIBLE) {
                moreMenu.setVisibility(View.GONE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    // starts the camera, which writes the picture to photoUri
    static void takePhoto(ChatRoomActivity activity)
    {
        // Request code 1001 sends the result to cropImage. When no app handles the capture intent,
        // a long toast is shown instead.
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.photoUri);
            activity.startActivityForResult(intent, 1001);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "\u6ca1\u6709\u627e\u5230\u50a8\u5b58\u76ee\u5f55", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. 1001 crops the camera file at photoUri, and 1002
        // crops the uri returned in data, doing nothing when data is null. 1003 is the crop
        // result, which uploads photoPath with sendType "1". The crop writes back into photoUri,
        // so the uploaded path is the same file.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    Uri uri = photoUri;
                    cropImage(uri);
                    break;
                case 1002:
                    if (data != null) {
                        uri = data.getData();
                        cropImage(uri);
                    }
                    break;
                case 1003:
                    sendType = "1";
                    uploadPhoto(photoPath);
            }
        }
    }

    /**
     * Runs ChatMessageLoader on a new thread with this activity and the given path. The log line
     * prints photoPath even when path came from a broadcast.
     */
    private void uploadPhoto(String path)
    {
        Logger.debug("ParentActivity", "headphoto path is = " + photoPath);
        new Thread(new ChatMessageLoader(this, path)).start();
    }

    /**
     * Asks the crop action for a 1:1 area scaled to 640x640 and written to photoUri. The result
     * returns with request code 1003.
     */
    private void cropImage(Uri uri)
    {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        intent.putExtra("outputX", 640);
        intent.putExtra("outputY", 640);
        startActivityForResult(intent, 1003);
    }

    /**
     * Hides the soft keyboard first. It then closes the more menu and resets its switch icon, and
     * flips the emoji panel with the radio button's checked state kept in step.
     */
    public final void toggleEmojiPanel()
    {
        inputMethodManager.hideSoftInputFromWindow(inputEdit.getApplicationWindowToken(), 0);
        if (moreMenu.getVisibility() == View.VISIBLE) {
            moreMenu.setVisibility(View.GONE);
            emojiSwitch.setImageResource(R.drawable.chat_room_more);
        }

        if (emojiPanel.getVisibility() == View.VISIBLE) {
            emojiPanel.setVisibility(View.GONE);
            emojiRadioButton.setChecked(false);
        } else {
            emojiPanel.setVisibility(View.VISIBLE);
            emojiRadioButton.setChecked(true);
        }
    }

    public final void sendMessage(String text, String type, String picId, String topic)
    {
        // Goes ahead when any of type, topic or text is non-empty, so a picture message with empty
        // text passes when type is "1". Only when all three are empty does it show the
        // empty-message toast.
        if (!TextUtils.isEmpty(type) || !TextUtils.isEmpty(topic) || !TextUtils.isEmpty(text)) {
            lastMessageText = text;
            inputEdit.setText("");
            if (emojiPanel.getVisibility() == View.VISIBLE) {
                emojiPanel.setVisibility(View.GONE);
            }
            // Nickname and avatar are read from saved settings, defaulting to "", so the local
            // copy shows the current profile.
            nickName = prefs.getString2("nick_name", "");
            headIcon = prefs.getString2("head_icon", "");
            String messageJsom = SmokeFireUtils.buildMessageJson("-1", text, barId, "",
                    "", type, topic, picId);
            // The message is appended to both the cached room list and the adapter so it appears
            // at once and survives reloading pages.
            ChatMessage chatMessage = new ChatMessage("", SmokeFireUtils.getNowDateTime(),
                    SmokeFireApplication.userAccount, nickName, headIcon, text, "", "0", -1, "",
                    barId, "", messageJsom, 0, type, topic, picId, "", "", "", "", "", "");
            ((List) chatRoomMap.get(barId)).add(chatMessage);
            messageAdapter.addMessage(chatMessage);

            // send the room message request
            SmokeFireApplication application = (SmokeFireApplication)this.getApplicationContext();
            String roomId = barId;
            // The request is queued on the application's cached list, not sent here. Its TAP is
            // "16", with the account, login token, room id and text.
            Map map = new HashMap();
            map.put("TAP", "16");
            map.put("TUID", SmokeFireApplication.userAccount);
            map.put("TUITAG", SmokeFireApplication.loginToken);
            map.put("TBID", roomId);
            map.put("CT", text);
            Logger.error("SendJsonUtils", "send room message content = " + text + "barId= " + roomId);
            application.getCachedList().add(SmokeFireUtils.mapToJsonString(map));
            // Emoji usage is recorded only after the message is queued, from the keys found in the
            // text.
            recordEmojiUsage(SmokeFireUtils.extractEmojiKeys(text));
        } else {
            Toast.makeText(this.getApplicationContext(), R.string.empty_message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onBroadcast(Intent receiveIntent)
    {
        // Dispatches on the intent action and reads the reply JSON from the receive_json extra.
        if (receiveIntent != null) {
            String key = receiveIntent.getAction();
            String receivedJson = receiveIntent.getStringExtra("receive_json");
            if (key.equals("1017")) {
                String status = SmokeFireUtils.getState(receivedJson);
                String errorCode = SmokeFireUtils.getErrorMessage(receivedJson);
                // For 1017, only a status other than "1" produces visible feedback, a failure
                // toast.
                if (status.equals("1")) {
                } else {
                    Toast.makeText(this.getApplicationContext(), R.string.request_failed, Toast.LENGTH_SHORT).show();
                }
            }
            // 1018 : message sent by others in a room
            else if (key.equals("1018")) {
                Logger.error("", "room activity receiveJson = " + receivedJson);
                ChatMessage chatMessage = SmokeFireUtils.parseBarMessage(this.getApplicationContext(), receivedJson);
                if (chatMessage != null) {
                    Logger.error("", "barID = " + barInfo.getBarId() + "messageIngroupId = " + chatMessage.getMessageIngroupId());
                    // Messages whose group id differs from this room's barId are dropped here.
                    if (chatMessage.getMessageIngroupId().equals(barId)) {
                        messageAdapter.addMessage(chatMessage);
                        ((List)chatRoomMap.get(barId)).add(chatMessage);
                    }
                }
            }
            // 1037 : persons in this bar
            else if (key.equals("1037")) {
                // A null parse result keeps the previous member list in the grid.
                receivedList = SmokeFireUtils.parseGroupPersons(receivedJson);
                if (receivedList != null) {
                    memberAdapter.setItems(receivedList);
                }
            }
            // 1016
            else if (key.equals("1016")) {
                final String status = SmokeFireUtils.getState(receivedJson);
                String type = SmokeFireUtils.getSetValue(receivedJson);
                // With status "1" and set value "2", this room's messages are removed from the
                // cache, an all-null BarInfo is saved and NightClubActivity replaces this screen.
                // Status "0" with "2" shows a failure toast, and any other combination is ignored.
                if (status.equals("1") && type.equals("2")) {
                    if (chatRoomMap != null) {
                        chatRoomMap.remove(barId);
                        // clear the saved bar info
                        prefs.saveBarInfo(new BarInfo(null, null, null, null, null, null));
                        startActivity(new Intent(this, NightClubActivity.class));
                        finish();
                    }
                } else if (status.equals("0") && type.equals("2")) {
                    Toast.makeText((SmokeFireApplication)getApplicationContext(), R.string.exit_failed, Toast.LENGTH_SHORT).show();
                }
            }
            else if (key.equals("1015")) {
                String state = SmokeFireUtils.getState(receivedJson);
                String errorCode = SmokeFireUtils.getErrorMessage(receivedJson);
                // A successful upload yields an image URL, sent through sendMessage as type "1"
                // with the URL as picId. Error code "4" shows the login notice, and other failures
                // are silent.
                if (state.equals("1")) {
                    String imageUrl = SmokeFireUtils.getIi(receivedJson);
                    sendMessage(groupId, "1", imageUrl, "");
                } else if (errorCode.equals("4")) {
                    Toast.makeText(this.getApplicationContext(), R.string.login_flag, Toast.LENGTH_SHORT).show();
                }
            } else if (key.equals("shot_pic_broadcast")) {
                Logger.error("ParentActivity", "get_party_shot_img chatroom ......... ");
                // The shot image path and id come from the broadcast extras, and the upload goes
                // out with sendType "2".
                String photoPath = receiveIntent.getStringExtra("party_shot_img");
                partyShotId = receiveIntent.getStringExtra("party_shot_id");
                sendType = "2";
                uploadPhoto(photoPath);
            }
        }
    }
}
