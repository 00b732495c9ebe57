/*
 * Shows a dialog in which the user records a short voice clip, plays it back, discards it or sends
 * it. Taps on the control icon move the CircleView through its states, the timer callbacks start
 * and stop the VoiceRecorder, and the recorder callbacks swap the control icon, the tip and the
 * enabled state of the recovery and send buttons. audioPath, written when recording starts, is
 * shared by playback, reset and send. A sent clip goes, with its CircleView length, to the
 * listener given through setTimerListener.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.activity.attestation.CircleTimerView;
import com.elnedex.yuebaobao.ui.view.RoundAngleTextView;
import com.elnedex.yuebaobao.ui.view.voice.CircleView;
import com.elnedex.yuebaobao.ui.view.voice.VoiceRecordException;
import com.elnedex.yuebaobao.ui.view.voice.VoiceRecorder;
import com.elnedex.yuebaobao.util.ToastUtils;

/**
 * 录音提示对话框
 */
public class PromptDialog extends AppCompatDialogFragment implements CircleView.TimerChangeListener, VoiceRecorder.RecorderListener {
    View contentView;
    private String audioPath;
    private VoiceRecorder recorder;
    /**
     * Tips and icons are picked by index: 0 before recording, icon 3 with tip 1 while recording,
     * icon 2 with tip 2 once a clip can be played or sent, and icon 1 with tip 3 while paused.
     */
    private String[] recordTips = new String[]{"最多录制15秒，点击开始录制", "录音中，点击按钮，停止录制", "点击播放，试听录音", "点击暂停"};
    private static final int[] recordIcons = new int[]{R.drawable.selector_voice_record_speak, R.drawable.selector_voice_record_pause, R.drawable.selector_voice_record_play, R.drawable.selector_voice_record_stop};
    private CircleTimerView.RecordCallback timerListener;
    private VoiceRecorder.RecorderCallback recorderCallback;

    @Bind(R.id.v_circle)
    CircleView mVCircle;
    @Bind(R.id.tv_second)
    TextView mTvSecond;
    @Bind(R.id.layout_record)
    RelativeLayout mLayoutRecord;
    @Bind(R.id.iv_voice_record_control)
    ImageView mIvVoiceRecordControl;
    @Bind(R.id.tv_voice_record_recovery)
    RoundAngleTextView mTvVoiceRecordRecovery;
    @Bind(R.id.tv_voice_record_send)
    RoundAngleTextView mTvVoiceRecordSend;
    @Bind(R.id.tv_voice_record_tip)
    TextView mTvVoiceRecordTip;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The view is inflated and bound first, because every bound field used below, the recorder
        // and the AlertDialog all need it.
        contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_prompt, null, false);
        ButterKnife.bind(this, contentView);
        // 初始化录音信息
        recorder = VoiceRecorder.create(getActivity());
        recorder.init(contentView, this);
        recorder.setAutoPlay(true);
        mVCircle.setSecondView(mTvSecond);
        mVCircle.setTimerChangeListener(this);
        // 进入页面先禁用
        mTvVoiceRecordSend.setEnabled(false);
        mTvVoiceRecordRecovery.setEnabled(false);
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(contentView)
                .create();
        // A touch outside does not close the dialog mid-recording; setCancelable is left
        // unchanged, so the back key still cancels it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 重新录制
     */
    public void resetRecording() {
        // Runs only once a path has been recorded; with audioPath null or empty, a tap on recovery
        // leaves the timer, playback and buttons as they are.
        if (!TextUtils.isEmpty(audioPath)) {
            audioPath = null;
            mVCircle.reset();
            recorder.stopPlayback(contentView);
            mIvVoiceRecordControl.setImageResource(recordIcons[0]);
            mTvVoiceRecordTip.setText(recordTips[0]);
            mTvVoiceRecordSend.setEnabled(false);
            mTvVoiceRecordRecovery.setEnabled(false);
        }
    }

    /**
     * 发送录音
     */
    public void sendRecording() {
        int length = getRecordLength();
        // Lengths below 2 seconds are refused: a length of 1 only shows the toast and keeps the
        // dialog open.
        if (length < 2) {
            ToastUtils.show("录制时间太短，请重新录制");
        } else {
            // With no listener set, a valid clip is neither reported nor dismissed; with one and a
            // length of 8, onRecordSaved(audioPath, 8) runs and the dialog closes.
            if (timerListener != null) {
                timerListener.onRecordSaved(audioPath, length);
                dismiss();
            }
        }
    }

    @OnClick({R.id.iv_voice_record_control, R.id.tv_voice_record_recovery, R.id.tv_voice_record_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_voice_record_control:
                toggleRecording();
                break;
            case R.id.tv_voice_record_recovery:
                resetRecording();
                break;
            case R.id.tv_voice_record_send:
                sendRecording();
                break;
            default:
                break;
        }
    }

    private void toggleRecording() {
        // State 0 starts the timer, 1 stops it, and 2 or 3 toggle playback of audioPath; any other
        // state ignores the tap.
        if (mVCircle.state == 0) {
            mVCircle.start();
        } else if (mVCircle.state == 1) {
            mVCircle.stop();
        } else if (mVCircle.state == 2 || mVCircle.state == 3) {
            if (recorder.isPlaying()) {
                recorder.stopPlayback(contentView);
            } else {
                recorder.startPlayback(audioPath, contentView);
            }
        }
    }

    @Override
    public void onRecordingStarted() {
        mIvVoiceRecordControl.setImageResource(recordIcons[3]);
        mTvVoiceRecordRecovery.setEnabled(false);
        mTvVoiceRecordSend.setEnabled(false);
        mTvVoiceRecordTip.setText(recordTips[1]);
        if (recorderCallback != null) {
            recorderCallback.onRecordingStarted();
        }
    }

    @Override
    public void onRecordTimeChanged(int seconds) {
        if (recorderCallback != null) {
            recorderCallback.onRecordTimeChanged(seconds);
        }
        // A reported length below 2 seconds, such as 1, discards the clip through resetRecording;
        // 2 or more shows the play icon and enables recovery and send.
        if (seconds < 2) {
            ToastUtils.show("录制时间太短，请重新录制");
            resetRecording();
        } else {
            mIvVoiceRecordControl.setImageResource(recordIcons[2]);
            mTvVoiceRecordRecovery.setEnabled(true);
            mTvVoiceRecordSend.setEnabled(true);
            mTvVoiceRecordTip.setText(recordTips[2]);
        }
    }

    @Override
    public void onRecordPaused() {
        mIvVoiceRecordControl.setImageResource(recordIcons[1]);
        mTvVoiceRecordRecovery.setEnabled(false);
        mTvVoiceRecordSend.setEnabled(false);
        mTvVoiceRecordTip.setText(recordTips[3]);
    }

    @Override
    public void onRecordFinished() {
        mIvVoiceRecordControl.setImageResource(recordIcons[2]);
        mTvVoiceRecordRecovery.setEnabled(true);
        mTvVoiceRecordSend.setEnabled(true);
        mTvVoiceRecordTip.setText(recordTips[2]);
    }

    @Override
    public void onTimerStart() {
        try {
            // If starting fails, audioPath keeps its previous value and only a toast with the
            // error appears.
            audioPath = recorder.startRecording(contentView);
        } catch (VoiceRecordException e) {
            e.printStackTrace();
            ToastUtils.show(e.getErrorMessage());
        }
    }

    @Override
    public void onSecondTick(int progress) {
        recorder.stopRecording(null);
    }

    /**
     * 录音时间已满，停止录音
     */
    @Override
    public void onFinish() {
        recorder.stopRecording(null);
        ToastUtils.show("录制时间已满");
    }

    /**
     * 获取录制的长度
     */
    public int getRecordLength() {
        // The length comes from the CircleView, not the recorder, and it is the value that both
        // sendRecording's check and the listener receive.
        return mVCircle.getAudioLength();
    }

    /**
     * 设置发送录音的回调
     */
    public void setTimerListener(CircleTimerView.RecordCallback listener) {
        timerListener = listener;
    }
}
