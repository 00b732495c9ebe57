/*
 * Shows the result of creating a group: the group name, id and image path arrive as intent extras,
 * the name and id go into text views, and the image is decoded from its path and shown rounded.
 * The back icon, action text and confirm button each get their own CreateGroupClickListener, and
 * the activity registers for no broadcast actions, so onBroadcast has nothing to do.
 */
package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.util.ImageUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.activity.base.BroadcastActivity;

public class CreateGroupSuccessActivity extends BroadcastActivity {
    private ImageView backIcon;
    private TextView actionText;
    private ImageView groupImageView;
    private TextView groupNameView;
    private TextView groupIdView;
    private Button confirmButton;
    String groupImage;
    String groupName;
    String groupId;

    public CreateGroupSuccessActivity() {
        // Passing null registers no broadcast actions with the base class.
        super((String[])null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group_success);
        PushAgent.getInstance(this).onAppStart();
        // init must run after setContentView because its findViewById calls need the inflated
        // layout.
        init();
    }

    private void init() {
        backIcon = (ImageView) findViewById(R.id.top_back);
        actionText = (TextView) findViewById(R.id.top_action_text);
        groupImageView = (ImageView) findViewById(R.id.imageview_group_img);
        groupNameView = (TextView) findViewById(R.id.textview_group_name);
        groupIdView = (TextView) findViewById(R.id.textview_group_id);
        confirmButton = (Button) findViewById(R.id.button_confirm);

        backIcon.setOnClickListener(new CreateGroupClickListener(this, (byte) 0));
        actionText.setOnClickListener(new CreateGroupClickListener(this, (byte) 0));
        confirmButton.setOnClickListener(new CreateGroupClickListener(this, (byte) 0));

        Intent intent = getIntent();
        // Without an intent the views keep their layout defaults and no image is decoded.
        if(intent != null) {
            groupImage = intent.getStringExtra("group_img");
            groupName = intent.getStringExtra("group_name");
            groupId = intent.getStringExtra("group_id");

            groupNameView.setText(groupName);
            groupIdView.setText(groupId);

            // The decoded bitmap goes straight to toRoundBitmap, so the group image is shown as a
            // circle.
            Bitmap bitmap = ImageUtils.decodeBitmap(CreateGroupSuccessActivity.this, groupImage);
            groupImageView.setImageBitmap(ImageUtils.toRoundBitmap(bitmap));
        }
    }

    @Override
    public final void onBroadcast(Intent intent) {
    }
}
