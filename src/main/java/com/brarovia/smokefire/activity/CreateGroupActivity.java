/*
 * Collects a group image, name and description and queues a create-group request. The image must
 * be chosen before Create does anything. The text fields are checked only after the upload
 * succeeds, so each check failure has to dismiss the loading dialog itself. The 1035 reply closes
 * the dialog and, on success, opens the success screen with the name, the local image path and the
 * new group id.
 */
package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.util.ImageUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.dialog.FullWidthDialog;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Group creation screen. Picking an image returns its path with result code 1004. Create shows a
 * spinner and starts ImageUploadTask. A 1015 broadcast with the image URL triggers validation and
 * the create request, and 1035 carries the outcome.
 */
public class CreateGroupActivity extends BroadcastActivity
{
    private TextView titleText;
    private ImageView backButton, groupImage;
    private EditText groupNameEdit;
    private Button createButton;
    InputMethodManager inputMethodManager;
    /**
     * Created by createGroup and null until then, which is why every dismiss is guarded.
     */
    FullWidthDialog loadingDialog;
    EditText groupDescEdit;
    /**
     * Set from a 1004 result, and createGroup refuses to proceed while it is empty.
     */
    String imagePath;
    /**
     * Saved when 1015 arrives so the 1035 handler can pass it to the success screen.
     */
    private String groupName;
    Handler handler = new CreateGroupHandler(this);

    public CreateGroupActivity()
    {
        // broadcast actions handled in onBroadcast
        super(new String[]{"1015", "1035"});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_group);

        PushAgent.getInstance(this).onAppStart();

        backButton = (ImageView)findViewById(R.id.ab_go_back);
        titleText = (TextView)findViewById(R.id.title);
        titleText.setText(getString(R.string.create_group));
        groupImage = (ImageView)findViewById(R.id.create_grp_card_de_img);
        groupNameEdit = (EditText)findViewById(R.id.create_grp_name_editxt);
        groupDescEdit = (EditText)findViewById(R.id.create_grp_desc_editxt);
        createButton = (Button)findViewById(R.id.create_grp_next_btn);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        backButton.setOnClickListener(new CreateGroupActionListener(this, (byte) 0));
        groupImage.setOnClickListener(new CreateGroupActionListener(this, (byte) 0));
        createButton.setOnClickListener(new CreateGroupActionListener(this, (byte) 0));
    }

    /**
     * Without an image path, only a toast is shown. Otherwise the rotating spinner dialog is shown
     * before the upload thread starts, and the broadcast handlers dismiss it later.
     */
    public final void createGroup()
    {
        if (TextUtils.isEmpty(imagePath)) {
            Toast.makeText(this.getApplicationContext(), R.string.need_img, Toast.LENGTH_SHORT).show();
        } else {
            loadingDialog = new FullWidthDialog(this, R.style.dialogTransparent);
            loadingDialog.adjustWidth();
            loadingDialog.setContentView(R.layout.circular_progress);

            ImageView progressBar = (ImageView)loadingDialog.findViewById(R.id.circular_progress);
            Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_progress);
            progressBar.startAnimation(operatingAnim);

            loadingDialog.show();
            new Thread(new ImageUploadTask(this)).start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The check is on resultCode 1004, not requestCode. data is read without a null check, so
        // this result must carry an intent. The chosen image is decoded and shown as a round
        // bitmap.
        super.onActivityResult(requestCode, resultCode, data);
        // 1004: result carrying the path of the chosen image
        if (resultCode == 1004) {
            imagePath = data.getStringExtra("result_img_path");
            Logger.debug("ParentActivity", "path = " + imagePath);
            Bitmap bitmap = ImageUtils.decodeBitmap(this, imagePath);
            Bitmap newBitmap = ImageUtils.toRoundBitmap(bitmap);
            groupImage.setImageBitmap(newBitmap);
        }
    }

    @Override
    public final void onBroadcast(Intent receiveIntent)
    {
        if (receiveIntent != null) {
            String key = receiveIntent.getAction();
            String receivedJson = receiveIntent.getStringExtra("receive_json");
            // 1035 : create group result
            if (key.equals("1035")) {
                // The dialog is dismissed before the status is checked, so both outcomes close it.
                String status = SmokeFireUtils.getState(receivedJson);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (status.equals("1")) {
                    // The success screen receives the local image path, not the uploaded URL,
                    // together with the parsed group id.
                    String groupId = SmokeFireUtils.parseGroupId(receivedJson);
                    Toast.makeText(this.getApplicationContext(), R.string.create_grp_suc, Toast.LENGTH_SHORT).show();
                    Intent createSuccessIntent = new Intent(this, CreateGroupSuccessActivity.class);
                    createSuccessIntent.putExtra("group_name", groupName);
                    createSuccessIntent.putExtra("group_img", imagePath);
                    createSuccessIntent.putExtra("group_id", groupId);
                    startActivity(createSuccessIntent);
                } else {
                    Toast.makeText(this.getApplicationContext(), R.string.err_create_grp, Toast.LENGTH_SHORT).show();
                }
            }
            else if (key.equals("1015")) {
                String state = SmokeFireUtils.getState(receivedJson);
                String errorCode = SmokeFireUtils.getErrorMessage(receivedJson);
                // State "1" means the image upload succeeded, and the form is validated only now.
                if (state.equals("1")) {
                    String imageUrl = SmokeFireUtils.getIi(receivedJson);
                    MobclickAgent.onEvent(this, "btn_groupVC_finish");
                    groupName = groupNameEdit.getText().toString().trim();
                    String groupDesc = groupDescEdit.getText().toString().trim();
                    // Checks run in order: empty name, empty description, name over 10 characters,
                    // description over 140. The first failure shows its toast and stops. An
                    // 11-character name passes the emptiness checks but fails the length check,
                    // while a 140-character description is accepted.
                    if (TextUtils.isEmpty(groupName)) {
                        Toast.makeText(this.getApplicationContext(), R.string.need_group_name, Toast.LENGTH_SHORT).show();
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    } else if (TextUtils.isEmpty(groupDesc)) {
                        Toast.makeText(this.getApplicationContext(), R.string.need_grp_desc, Toast.LENGTH_SHORT).show();
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    } else if (groupName.length() > 10) {
                        Toast.makeText(this.getApplicationContext(), R.string.limit_grp_name, Toast.LENGTH_SHORT).show();
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    } else if (groupDesc.length() > 140) {
                        Toast.makeText(this.getApplicationContext(), R.string.limit_grp_desc, Toast.LENGTH_SHORT).show();
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    } else {
                        if (!TextUtils.isEmpty(imageUrl)) {
                            // send the create group request
                            SmokeFireApplication application = (SmokeFireApplication)this.getApplicationContext();
                            // The group name is used both as the name and as the search key.
                            String name = groupName;
                            String searchKey = groupName;
                            Map map = new HashMap();
                            map.put("TAP", "6");
                            map.put("TUID", SmokeFireApplication.userAccount);
                            map.put("TUITAG", SmokeFireApplication.loginToken);
                            map.put("GN", name);
                            map.put("GRK", groupDesc);
                            map.put("GI", imageUrl);
                            map.put("SK", searchKey);
                            // Queued for sending, and the outcome arrives as a 1035 broadcast.
                            application.getCachedList().add(SmokeFireUtils.mapToJsonString(map));
                        } else {
                            // An empty image URL closes the dialog with no message.
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }
                    }
                } else if (errorCode.equals("4")) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    Toast.makeText(this.getApplicationContext(), R.string.login_flag, Toast.LENGTH_SHORT).show();
                } else {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    Toast.makeText(this.getApplicationContext(), R.string.err_create_grp, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
