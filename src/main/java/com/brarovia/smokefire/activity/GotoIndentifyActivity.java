/*
 * Collects two picked images and an optional remark, uploads the images one after the other, then
 * queues one request that carries both returned ids. Image paths arrive through onActivityResult
 * (request codes 1 and 2) and survive recreation through the saved-state bundle. startWorker runs
 * an IdentifyUploadTask on a new thread for a single path. An action 1015 reply with state "1"
 * either stores the first id and starts the second upload, or stores the second id and queues a
 * TAP "26" request on the application's cached list. A 1015 reply with any other state resets the
 * sequence, while action 1028 dismisses the loading dialog, sends a login request and finishes the
 * screen.
 */
package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.util.ImageUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.message.PushAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.dialog.FullWidthDialog;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;

import java.util.HashMap;
import java.util.Map;

public class GotoIndentifyActivity extends BroadcastActivity {

    private ImageView backButton;
    private TextView titleText;
    private Button submitButton;

    private ImageView firstImage;
    private ImageView secondImage;

    EditText remarkEdit;
    InputMethodManager inputMethodManager;

    Handler handler;
    /**
     * Created by showLoadingDialog and null until then, which is why each dismiss call is guarded.
     */
    FullWidthDialog loadingDialog;

    /**
     * Picked image paths, both of which must be non-empty before uploading. They are set in
     * onActivityResult and restored in onRestoreInstanceState.
     */
    String firstImagePath;
    String secondImagePath;
    /**
     * Trimmed remark text, sent as RMK only when it is non-empty.
     */
    String remark;

    /**
     * Ids taken from the two 1015 replies in order, one for the first image and one for the
     * second; both start empty.
     */
    private String firstUserId = "";
    private String secondUserId = "";
    /**
     * False until the first 1015 reply starts the second upload, then true. A reply with a state
     * other than "1" sets it back to false.
     */
    private boolean requested = false;

    public GotoIndentifyActivity() {
        // Actions 1015 and 1028 are the two that onBroadcast handles.
        super(new String[] {"1015", "1028"});
        handler = new IdentifyHandler(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goto_identify);
        PushAgent.getInstance(this).onAppStart();
        backButton = (ImageView) findViewById(R.id.iv_back);
        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText(getString(R.string.identify_to_indentify));
        firstImage = (ImageView) findViewById(R.id.iv_shenfengzheng);
        secondImage = (ImageView) findViewById(R.id.iv_shoushizhaopian);
        submitButton = (Button) findViewById(R.id.btn_indentify);
        remarkEdit = (EditText) findViewById(R.id.et_remark);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        backButton.setOnClickListener(new com.brarovia.smokefire.activity.IdentifyClickListener(this));
        firstImage.setOnClickListener(new com.brarovia.smokefire.activity.IdentifyClickListener(this));
        secondImage.setOnClickListener(new com.brarovia.smokefire.activity.IdentifyClickListener(this));
        submitButton.setOnClickListener(new com.brarovia.smokefire.activity.IdentifyClickListener(this));
    }

    // Shows the loading dialog with its spinning image.
    static void showLoadingDialog(GotoIndentifyActivity activity) {
        // Each call builds a new dialog and overwrites loadingDialog, so later dismiss calls reach
        // only the newest one.
        activity.loadingDialog = new FullWidthDialog(activity, R.style.LoadingDialog);
        activity.loadingDialog.adjustWidth();
        activity.loadingDialog.setContentView(R.layout.dialog_loading);
        ((ImageView) activity.loadingDialog.findViewById(R.id.iv_loading))
                .startAnimation(AnimationUtils.loadAnimation(activity, R.anim.loading_rotate));
        activity.loadingDialog.show();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Bitmaps are not put in the bundle, so each non-empty saved path is decoded again into
        // its ImageView.
        firstImagePath = savedInstanceState.getString("imgPath1");
        secondImagePath = savedInstanceState.getString("imgPath2");
        if (!TextUtils.isEmpty(firstImagePath)) {
            Bitmap bitmap = ImageUtils.decodeBitmap(this, firstImagePath);
            firstImage.setImageBitmap(bitmap);
        }
        if (!TextUtils.isEmpty(secondImagePath)) {
            Bitmap bitmap = ImageUtils.decodeBitmap(this, secondImagePath);
            secondImage.setImageBitmap(bitmap);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the two paths are saved. remark, the returned ids and requested are not kept across
        // recreation.
        outState.putString("imgPath1", firstImagePath);
        outState.putString("imgPath2", secondImagePath);
    }

    private class IdentifyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

            case R.id.btn_indentify:
                if (TextUtils.isEmpty(firstImagePath) || TextUtils.isEmpty(secondImagePath)) {
                    return;
                }
                inputMethodManager.hideSoftInputFromWindow(remarkEdit.getWindowToken(), 0);
                remark = remarkEdit.getText().toString().trim();
                showLoadingDialog(GotoIndentifyActivity.this);
                startWorker(firstImagePath);
                break;

            case R.id.iv_back:
                GotoIndentifyActivity.this.finish();
                break;

            default:
                break;
            }
        }

    }

    public final void startWorker(String imgPath) {
        // Each call starts a separate thread. The two uploads run in sequence only because
        // onBroadcast starts the second one from the first 1015 reply.
        Thread worker = new Thread(new IdentifyUploadTask(this, imgPath));
        worker.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Request code 1 fills the first image and 2 the second. The path comes back under
            // result_img_path and is decoded for the preview.
            if (requestCode == 1) {
                firstImagePath = data.getStringExtra("result_img_path");
                Logger.debug("ParentActivity", "path1 = " + firstImagePath);
                Bitmap bitmap = ImageUtils.decodeBitmap(this, firstImagePath);
                firstImage.setImageBitmap(bitmap);
            } else if (requestCode == 2) {
                secondImagePath = data.getStringExtra("result_img_path");
                Logger.debug("ParentActivity", "path1 = " + firstImagePath +
                        "..path2 = " + secondImagePath);
                Bitmap bitmap = ImageUtils.decodeBitmap(this, secondImagePath);
                secondImage.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public final void onBroadcast(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            final String receiveJson = intent.getStringExtra("receive_json");
            // State is parsed before the action check, so it is read for both actions.
            final String state = SmokeFireUtils.getState(receiveJson);

            if (action.equals("1015")) {
                if (state.equals("1")) {
                    // Example: with both paths set, the first 1015 reply with state "1" stores its
                    // ii value as firstUserId and uploads secondImagePath. The second reply stores
                    // secondUserId and, if both ids are non-empty, queues the request.
                    if (!requested) {
                        firstUserId = SmokeFireUtils.getIi(receiveJson);
                        startWorker(secondImagePath);
                        requested = true;
                    } else {
                        secondUserId = SmokeFireUtils.getIi(receiveJson);
                        // If either id is empty, nothing is queued and requested stays true, so a
                        // further 1015 reply overwrites secondUserId and the check runs again.
                        if (!TextUtils.isEmpty(firstUserId) && !TextUtils.isEmpty(secondUserId)) {
                            // both images are uploaded, send the identify request
                            SmokeFireApplication app = (SmokeFireApplication) getApplicationContext();
                            // The request carries TAP 26 with the account and login token, RMK
                            // when present, II and NTID holding the first and second ids, and
                            // empty CN and UN.
                            Map map = new HashMap<>();
                            map.put("TAP", "26");
                            map.put("TUID", SmokeFireApplication.userAccount);
                            map.put("TUITAG", SmokeFireApplication.loginToken);
                            if (!TextUtils.isEmpty(remark)) {
                                map.put("RMK", remark);
                            }
                            map.put("II", firstUserId);
                            map.put("NTID", secondUserId);
                            map.put("CN", "");
                            map.put("UN", "");
                            // The request is added to the application's cached list as a JSON
                            // string instead of being sent here, and the loading dialog stays up
                            // until action 1028 arrives.
                            app.getCachedList().add(SmokeFireUtils.mapToJsonString(map));
                        }
                    }
                } else {
                    // After this reset, the next 1015 reply is treated as the first one again.
                    requested = false;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            } else if (action.equals("1028")) {
                // Action 1028 is handled without checking its state.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                Toast.makeText(getApplicationContext(), R.string.toast_identify_success, Toast.LENGTH_SHORT).show();
                SmokeFireApplication app = (SmokeFireApplication) getApplicationContext();
                // A login request is sent before the screen closes.
                SmokeFireUtils.sendTypeLogin(app);
                GotoIndentifyActivity.this.finish();
            }
        }
    }
}
