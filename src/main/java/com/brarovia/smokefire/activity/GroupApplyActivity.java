/*
 * Shows one application or invitation, passed in as a ChatMessage under afriends_info, and reacts
 * to server replies about it. onCreate prepares a rounded-avatar image loader, binds the record's
 * date, sender name, avatar and content, and loads the stored nick name and the per-account
 * MessageDao. Action 1006 with state "1" and SET "3" or "4" sends the sender a type "2" message
 * naming the group, stores agree value 1 on the record and swaps the three choice buttons for the
 * done button. Action 1004 with SET "3" stores agree value 2 and finishes the screen. Both paths
 * broadcast apply_handle_finish.
 */
package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.util.ImageUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.brarovia.smokefire.model.ChatMessage;
import com.brarovia.smokefire.storage.MessageDao;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;

public class GroupApplyActivity extends BroadcastActivity {
    private ImageView backButton;
    private TextView titleText;
    private ImageView avatarImage;
    private TextView messageText;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    private SettingsStore prefs;
    /**
     * Record read from the afriends_info extra; every reply branch that builds a message or
     * updates the DAO works on this object.
     */
    ChatMessage applyInfo;
    /**
     * The user's own nick name from SettingsStore, placed at the start of outgoing message text;
     * empty when it is not stored.
     */
    String nickName;
    private TextView applicantNameText;
    private TextView groupNameText;
    private Button rejectButton;
    private Button agreeButton;
    private Button ignoreButton;
    private Button doneButton;
    private RelativeLayout container;
    /**
     * DAO for the current account, used to persist each change to the record's agree value.
     */
    MessageDao applyDao;

    public GroupApplyActivity() {
        // Four actions are passed in, but onBroadcast acts only on 1008, 1006 and 1004.
        super(new String[]{"1023", "1008", "1006", "1004"});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_apply);
        PushAgent.getInstance(this).onAppStart();
        imageLoader = ImageLoader.getInstance();
        // The shared ImageLoader is configured only if no earlier screen has done so, since
        // displayImage needs it set up.
        if (!imageLoader.isInited()) {
            ImageUtils.initImageLoader(this);
        }
        // Avatars are cached in memory and on disk, show the default avatar while loading, on
        // failure or for an empty uri, and are drawn rounded with a radius of 200.
        displayOptions = new DisplayImageOptions.Builder() //
                .cacheInMemory(true) //
                .cacheOnDisc(true) //
                .showImageForEmptyUri(R.drawable.default_avatar) //
                .showImageOnFail(R.drawable.default_avatar) //
                .showImageOnLoading(R.drawable.default_avatar) //
                .considerExifParams(true) //
                .bitmapConfig(Bitmap.Config.RGB_565) //
                .displayer(new RoundedBitmapDisplayer(200)) //
                .imageScaleType(ImageScaleType.EXACTLY) //
                .build();

        backButton = (ImageView) findViewById(R.id.iv_back);
        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText(getString(R.string.friend_apply_bar_title));
        groupNameText = (TextView) findViewById(R.id.tv_group_name);
        avatarImage = (ImageView) findViewById(R.id.iv_avatar);
        applicantNameText = (TextView) findViewById(R.id.tv_applicant_name);
        findViewById(R.id.ll_gender);
        findViewById(R.id.ll_age);
        messageText = (TextView) findViewById(R.id.tv_message);
        findViewById(R.id.v_bottom);
        rejectButton = (Button) findViewById(R.id.btn_reject);
        agreeButton = (Button) findViewById(R.id.btn_agree);
        ignoreButton = (Button) findViewById(R.id.btn_ignore);
        doneButton = (Button) findViewById(R.id.btn_done);
        container = (RelativeLayout) findViewById(R.id.rl_reject);
        // All six clickable views get a listener built with this activity.
        backButton.setOnClickListener(new ApplyClickListener(this));
        rejectButton.setOnClickListener(new ApplyClickListener(this));
        agreeButton.setOnClickListener(new ApplyClickListener(this));
        ignoreButton.setOnClickListener(new ApplyClickListener(this));
        doneButton.setOnClickListener(new ApplyClickListener(this));
        container.setOnClickListener(new ApplyClickListener(this));
        prefs = SettingsStore.getInstance(getApplicationContext());
        nickName = prefs.getString2("nick_name", "");
        applyDao = MessageDao.getInstance(getApplicationContext(), SmokeFireApplication.userAccount);
        Intent intent = getIntent();
        if (intent != null) {
            applyInfo = (ChatMessage) intent.getSerializableExtra("afriends_info");
            if (applyInfo != null) {
                // The view named for the group name is given the date part of the record's date.
                groupNameText.setText(SmokeFireUtils.getDatePart(applyInfo.getDate()));
                applicantNameText.setText(applyInfo.getSendUserName());
                // The avatar URL is the image service's GetImage query followed by the sender's
                // image path.
                imageLoader.displayImage("http://203.0.113.10:8080/app/GetImage?path=" + applyInfo.getSendUserImg(), avatarImage, displayOptions);
                messageText.setText(applyInfo.getContent());
            }
        }
    }

    @Override
    public final void onBroadcast(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            final String receiveJson = intent.getStringExtra("receive_json");
            // State is parsed for every action, although the 1004 branch does not read it.
            String state = SmokeFireUtils.getState(receiveJson);
            if (action.equals("1008")) {
                if (state.equals("1")) {
                    // A state "1" reply to 1008 is only logged.
                    Logger.error("ParentActivity", "apply handle send success .....");
                }

            } else if (action.equals("1006")) {
                final String setValue = SmokeFireUtils.getSetValue(receiveJson);
                if (state.equals("1")) {
                    // Broadcast for every state-"1" reply to 1006 before SET is checked, so a SET
                    // other than 3 or 4 still sends it but changes nothing else.
                    sendBroadcast(new Intent("apply_handle_finish"));
                    if ("3".equals(setValue)) { //加群
                        Toast.makeText(getApplicationContext(), R.string.toast_group_apply_agree_success, Toast.LENGTH_SHORT).show();
                        // The message has type "2"; its text is the nick name, a fixed phrase and
                        // the group name, followed by the group's id, name and image and three
                        // empty fields.
                        String messageJson = SmokeFireUtils.buildMessageJson("2", nickName + " 同意你加入群组 " 
                                + applyInfo.getMessageIngroupName(), applyInfo.getMessageIngroupId(), 
                                applyInfo.getMessageIngroupName(), applyInfo.getMessageIngroupImg(), "", "", "");
                        Logger.debug("ParentActivity", "apply agree content = " + nickName + " 同意你加入群组 " 
                                + applyInfo.getMessageIngroupName() + "...gid = " + applyInfo.getMessageIngroupId());
                        SmokeFireApplication app = (SmokeFireApplication) getApplicationContext();
                        SmokeFireUtils.sendMessage(app, applyInfo.getSendUserId(), messageJson);

                        // Stores agree value 1 on the record, then leaves only the done button
                        // visible.
                        applyInfo.setIsAgreeQuestion(1);
                        applyDao.update(applyInfo);
                        rejectButton.setVisibility(View.GONE);
                        agreeButton.setVisibility(View.GONE);
                        ignoreButton.setVisibility(View.GONE);
                        doneButton.setVisibility(View.VISIBLE);
                    } else if ("4".equals(setValue)) { //邀请
                        Toast.makeText(getApplicationContext(), R.string.toast_group_invite_agree_success, Toast.LENGTH_SHORT).show();
                        // Follows the same steps as SET 3; only the toast and the fixed phrase in
                        // the text differ.
                        String messageJson = SmokeFireUtils.buildMessageJson("2", nickName + " 同意加入 " 
                                + applyInfo.getMessageIngroupName(), applyInfo.getMessageIngroupId(), 
                                applyInfo.getMessageIngroupName(), applyInfo.getMessageIngroupImg(), "", "", "");
                        Logger.debug("ParentActivity", "apply agree invite content = " + nickName + " 同意加入  " 
                                + applyInfo.getMessageIngroupName() + "...gid = " + applyInfo.getMessageIngroupId());
                        SmokeFireApplication app = (SmokeFireApplication) getApplicationContext();
                        SmokeFireUtils.sendMessage(app, applyInfo.getSendUserId(), messageJson);

                        applyInfo.setIsAgreeQuestion(1);
                        applyDao.update(applyInfo);
                        rejectButton.setVisibility(View.GONE);
                        agreeButton.setVisibility(View.GONE);
                        ignoreButton.setVisibility(View.GONE);
                        doneButton.setVisibility(View.VISIBLE);
                    }
                }
            } else if (action.equals("1004")) {
                final String setValue = SmokeFireUtils.getSetValue(receiveJson);
                // For 1004 only SET 3 is handled. It stores agree value 2 on the record,
                // broadcasts apply_handle_finish and closes the screen, without sending the sender
                // any message.
                if ("3".equals(setValue)) {
                    applyInfo.setIsAgreeQuestion(2);
                    applyDao.update(applyInfo);
                    Toast.makeText(getApplicationContext(), R.string.toast_group_apply_reject_success, Toast.LENGTH_SHORT).show();
                    sendBroadcast(new Intent("apply_handle_finish"));
                    finish();
                }
            }
        }
    }

}
