/*
 * Shows one call. start packs the call data into the intent, initViews wires the hang-up button
 * and draws the caller and call type from it, and onNewIntent redraws when the single-top screen
 * is reopened with new data. Hanging up, by button or by the back key, clears the shared flag in
 * AVChatManager2 before the screen closes, so another call can be accepted.
 */
package com.elnedex.yuebaobao.nim.avchat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.nim.avchat.AVChatManager2;
import com.elnedex.yuebaobao.nim.cache.NimSessionManager;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

/**
 * The call screen: who calls and whether it is a voice or video call, with a button that ends
 * it. Reopened (single top) from the floating call thumbnail.
 */
public class AVChatActivity extends BaseActivity {

    private static final String EXTRA_DATA = "KEY_CALL_CONFIG";
    private static final String EXTRA_SOURCE = "source";

    /** Opens the screen for a call; source tells where it came from (0: an incoming call). */
    public static void start(Context context, AVChatData data, int source) {
        Intent intent = new Intent(context, AVChatActivity.class);
        intent.putExtra(EXTRA_DATA, data);
        intent.putExtra(EXTRA_SOURCE, source);
        // NEW_TASK lets a non-activity context start the screen. SINGLE_TOP sends a repeat start
        // to onNewIntent of the instance already on top instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    private TextView callerView;
    private TextView stateView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avchat);
    }

    @Override
    protected void initViews() {
        callerView = (TextView) findViewById(R.id.tv_caller);
        stateView = (TextView) findViewById(R.id.tv_call_state);
        findViewById(R.id.btn_hang_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hangUp();
            }
        });
        showCall(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent without call data leaves the current call on screen and the old intent in
        // place.
        if (intent.hasExtra(EXTRA_DATA)) {
            // setIntent keeps getIntent in step with what is shown, for any code that reads it
            // later.
            setIntent(intent);
            showCall(intent);
        }
    }

    private void showCall(Intent intent) {
        AVChatData data = (AVChatData) intent.getSerializableExtra(EXTRA_DATA);
        if (data == null) {
            return;
        }
        // The name comes from the cached user info and falls back to the raw account when nothing
        // was cached.
        callerView.setText(NimSessionManager.getInstance().getUserDisplayName(data.getAccount()));
        stateView.setText(data.getChatType() == AVChatType.VIDEO
                ? R.string.avchat_video_call : R.string.avchat_audio_call);
    }

    private void hangUp() {
        // Clearing the flag is what allows the next call; finishing the screen alone would leave
        // isChatting true.
        AVChatManager2.getInstance().setIncoming(false);
        finishPage();
    }

    @Override
    public void onBackPressed() {
        // Back never simply closes the screen: it ends the call the same way the button does.
        hangUp();
    }
}
