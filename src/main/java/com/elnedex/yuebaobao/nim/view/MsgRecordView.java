/*
 * A press-and-hold voice recording panel for a chat session. Pressing the microphone image asks
 * for audio and storage permissions; once they are granted, and only if the finger is still down,
 * it creates an AAC recorder with this view as callback and starts recording, the chronometer and
 * a mute-chat-room event. Dragging outside the view switches the label and icon to the cancel
 * state, and lifting or cancelling the touch completes the recording, discarding it if the finger
 * ended outside. A successful recording is sent as an audio message through the SessionContext,
 * which setContainer must supply before any touch, since start and stop return early without it.
 */
package com.elnedex.yuebaobao.nim.view;

import android.Manifest;
import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.eventbus.EventMuteChatRoom;
import com.elnedex.yuebaobao.nim.common.ui.dialog.ConfirmDialog;
import com.elnedex.yuebaobao.nim.session.module.SessionContext;

import rx.functions.Action1;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 录音View
 */

public class MsgRecordView extends LinearLayout implements View.OnTouchListener, IAudioRecordCallback {

    @Bind(R.id.tv_time)
    Chronometer mTvTime;
    @Bind(R.id.iv_msg_panel_record_voice)
    ImageView mIvMsgPanelRecordVoice;
    @Bind(R.id.tv_record_action)
    TextView mTvRecordAction;

    /**
     * Supplies the activity for the window flags, permission request and dialog, plus the account,
     * session type and proxy used to send the audio message.
     */
    private SessionContext container;

    public MsgRecordView(Context context) {
        super(context);
        initView();
    }

    public MsgRecordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MsgRecordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Shared by all three constructors: it inflates the layout into this view itself, then binds,
     * so mIvMsgPanelRecordVoice is non-null before the touch listener is attached.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_msg_record, this);
        ButterKnife.bind(this);
        mIvMsgPanelRecordVoice.setOnTouchListener(this);
    }

    public void setContainer(SessionContext container) {
        this.container = container;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed, so the view's own touch handling also
        // receives each event.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //开始录音
                isTouchDown = true;
                // Set before the asynchronous permission request, so the callback can tell whether
                // the finger was lifted while it waited.
                requestPermissionAndRecord();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                //提交录音
                isPressing = false;
                isTouchDown = false;
                // UP and CANCEL end the recording the same way; whether it is discarded depends
                // only on where the last event lies relative to the view.
                stopRecording(/*cancelled = */isOutsideView(v, event));
                break;
            case MotionEvent.ACTION_MOVE:
                //判断是不是移到外面了
                isPressing = false;
                // Only changes the display once a recording has started; before that,
                // setCancelState returns at once.
                setCancelState(isOutsideView(v, event));
                break;
        }
        return false;
    }

    /**
     * Created lazily on the first granted press and reused for later recordings.
     */
    private AudioRecorder audioRecorder;
    private boolean recordStarted;
    /**
     * Holds the cancel state currently shown, so the label and icon are redrawn only when it
     * flips.
     */
    private boolean willCancel;
    private boolean isPressing;
    private boolean isTouchDown;

    /**
     * The subscriber receives the grant result as a Boolean. If the finger was lifted before the
     * result arrived, nothing starts; a refusal only shows a toast.
     */
    private void requestPermissionAndRecord() {
        new com.permission.request.PermissionRequester(container.activity)
                .request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1() {
                    @Override
                    public void call(Object result) {
                        onPermissionResult((Boolean) result);
                    }

                    public void onPermissionResult(Boolean granted) {
                        if (granted) {
                            if (!isTouchDown) {
                                return;
                            }
                            isPressing = true;
                            initRecorder();
                            startRecording();
                        } else {
                            ToastUtils.show("\u60a8\u62d2\u7edd\u4e86\u5f00\u542f\u6743\u9650");
                        }
                    }
                });
    }

    private void initRecorder() {
        if (audioRecorder == null) {
            // This view is passed as the callback, so the recorder's outcome comes back through
            // the IAudioRecordCallback methods below.
            audioRecorder = new AudioRecorder(getContext(), RecordType.AAC, 120, this);
        }
    }

    private void startRecording() {
        if (container == null) {
            return;
        }
        // Keeps the screen on while recording; stopRecording clears the same flag.
        container.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        audioRecorder.startRecord();
        recordStarted = true;
        willCancel = false;
        // The label, icon, timer and chat-room mute change only while isPressing is set, which the
        // permission callback does just before calling this.
        if (isPressing) {
            mTvRecordAction.setText("\u53d1\u9001\u8bed\u97f3");
            updateActionState(false);

            startTimer();

            // 静音聊天室
            EventMuteChatRoom eventMuteChatRoom = new EventMuteChatRoom();
            eventMuteChatRoom.muteChatRoom = true;
            EventBus.getDefault().post(eventMuteChatRoom);
        }
    }

    private void stopRecording(boolean cancel) {
        if (container == null) {
            return;
        }
        // Runs on every release, even when no recording started (for example after a refused
        // permission), so the label, icon, timer and unmute event are always reset.
        container.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (audioRecorder != null) {
            // With cancel false the recorder finishes the file and reports through
            // onRecordSuccess, which sends the message.
            audioRecorder.completeRecord(cancel);
        }

        mTvRecordAction.setText("\u6309\u4e0b\u5f55\u97f3");
        mIvMsgPanelRecordVoice.setImageResource(R.drawable.selector_msg_panel_record_voice);

        stopTimer();

        // 取消静音聊天室
        EventMuteChatRoom eventMuteChatRoom = new EventMuteChatRoom();
        eventMuteChatRoom.muteChatRoom = false;
        EventBus.getDefault().post(eventMuteChatRoom);
    }

    private void setCancelState(boolean isCancel) {
        // Drags before any recording has started are ignored.
        if (!recordStarted) {
            return;
        }
        if (willCancel != isCancel) {
            willCancel = isCancel;
            updateActionState(isCancel);
        }
    }

    private void startTimer() {
        // Setting the base to now makes the chronometer count from zero.
        mTvTime.setBase(SystemClock.elapsedRealtime());
        mTvTime.start();
    }

    private void stopTimer() {
        mTvTime.stop();
        // Resetting the base after stopping returns the display to zero for the next press.
        mTvTime.setBase(SystemClock.elapsedRealtime());
    }

    private void updateActionState(boolean cancel) {
        if (cancel) {
            mTvRecordAction.setText("\u5220\u9664\u8bed\u97f3");
            mIvMsgPanelRecordVoice.setImageResource(R.mipmap.icon_msg_panel_record_voice_deleted);
        } else {
            mTvRecordAction.setText("\u53d1\u9001\u8bed\u97f3");
            mIvMsgPanelRecordVoice.setImageResource(R.drawable.selector_msg_panel_record_voice);
        }
    }

    @Override
    public void onRecordReady() {

    }

    @Override
    public void onRecordStart(File audioFile, RecordType recordType) {

    }

    @Override
    public void onRecordSuccess(File audioFile, long audioLengthI, RecordType recordType) {
        // Builds the audio message from the file and length reported by the recorder and sends it
        // through the session proxy.
        IMMessage message = MessageBuilder.createAudioMessage(container.account, container.sessionType, audioFile, audioLengthI);
        container.proxy.sendMessage(message);
    }

    @Override
    public void onRecordFail() {

    }

    @Override
    public void onRecordCancel() {

    }

    @Override
    public void onRecordReachedMaxTime(final int i) {
        // At the recorder's limit the timer stops and a dialog is shown; only confirming it calls
        // handleEndRecord with the value the recorder passed in, and dismissing it does nothing.
        stopTimer();
        ConfirmDialog.create(container.activity, "", container.activity.getString(R.string.recording_max_time), false, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                audioRecorder.handleEndRecord(true, i);
            }
        }).show();
    }

    private static boolean isOutsideView(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return event.getRawX() < location[0]
                || event.getRawX() > location[0] + view.getWidth()
                || event.getRawY() < location[1] - 40;
    }

    /**
     * 结束录音并取消发送
     */
    public void finishRecording() {
        // Does nothing before a recorder exists; otherwise it ends the recording with cancel true,
        // so nothing is sent.
        if (audioRecorder != null) {
            stopRecording(true);
        }
    }

    public boolean isRecording() {
        // False until the first granted press has created the recorder.
        return audioRecorder != null && audioRecorder.isRecording();
    }
}
