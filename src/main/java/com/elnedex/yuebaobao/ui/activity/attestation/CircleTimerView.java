/*
 * A RelativeLayout panel that records a voice clip against a CircleView countdown using
 * VoiceRecorder, then lets the user play it back, discard it, or pass its path and length to a
 * RecordCallback. Timer events from the circle start and stop the recorder. Recorder and timer
 * callbacks then switch the control icon, the tip text and the enabled state of the discard and
 * send buttons. Setup happens in onFinishInflate, and setTipContent must be called before any
 * state callback, because every one of them indexes tipContents. Playback-time events are also
 * forwarded to an optional timerListener.
 */
package com.elnedex.yuebaobao.ui.activity.attestation;

import android.content.Context;
import android.support.annotation.ArrayRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.ui.view.voice.CircleView;
import com.elnedex.yuebaobao.ui.view.voice.VoiceRecordException;
import com.elnedex.yuebaobao.ui.view.voice.VoiceRecorder;
import com.elnedex.yuebaobao.util.ToastUtils;

public class CircleTimerView extends RelativeLayout implements CircleView.TimerChangeListener, VoiceRecorder.RecorderListener {
    @Bind(R.id.v_circle)
    CircleView mVCircle;

    /**
     * The action depends on the circle's state: 0 starts the circle, 1 stops it, and 2 toggles
     * playback of audioPath. Any other value does nothing.
     */
    public void onControlClick() {
        if (mVCircle.state == 0) {
            mVCircle.start();
        } else if (mVCircle.state == 1) {
            mVCircle.stop();
        } else if (mVCircle.state == 2) {
            if (recorder.isPlaying()) {
                recorder.stopPlay(this);
            } else {
                recorder.play(audioPath, this);
            }
        }
    }


    /**
     * 录音播放计时器监听
     */
    private VoiceRecorder.RecorderCallback timerListener;
    @Bind(R.id.tv_second)
    TextView mTvSecond;
    @Bind(R.id.layout_record)
    RelativeLayout mLayoutRecord;
    /**
     * Created and given this view as its listener in onFinishInflate.
     */
    private VoiceRecorder recorder;
    /**
     * 录音文件保存路径
     */
    private String audioPath;
    /**
     * 录音状态提示文字
     */
    private String[] tipContents;
    /**
     * 录音状态图标
     */
    private static final int[] RECORD_ICONS = new int[]{R.drawable.selector_voice_record_speak, R.drawable.selector_voice_record_pause, R.drawable.selector_voice_record_play, R.drawable.selector_voice_record_stop};
    @Bind(R.id.iv_voice_record_control)
    ImageView mIvVoiceRecordControl;
    /**
     * 放弃本次录音
     */
    @Bind(R.id.tv_voice_record_recovery)
    RoundAngleImageView mTvVoiceRecordRecovery;
    /**
     * 提交本次录音
     */
    @Bind(R.id.tv_voice_record_send)
    RoundAngleImageView mTvVoiceRecordSend;
    @Bind(R.id.tv_voice_record_tip)
    TextView mTvVoiceRecordTip;

    private RecordCallback recordCallback;
    public interface RecordCallback {
        /**
         * 录音结束，保存起来
         */
        void onRecordSaved(String path, int len);
    }

    protected CircleTimerView() {
        super(null);
    }

    public CircleTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child views exist only after inflation, so binding, recorder setup and the circle's
        // wiring have to happen here. Discard and send stay disabled until a recording is ready to
        // play.
        ButterKnife.bind(this);
        recorder = VoiceRecorder.create(getContext());
        recorder.init(this, this);
        mVCircle.setSecondView(mTvSecond);
        mVCircle.setTimerChangeListener(this);
        mTvVoiceRecordSend.setEnabled(false);
        mTvVoiceRecordRecovery.setEnabled(false);
    }

    public int getAudioLength() {
        return mVCircle.getAudioLength();
    }

    /**
     * 开始录音
     */
    @Override
    public void onTimerStart() {
        try {
            // If starting fails, the error message is shown as a toast and audioPath keeps its
            // previous value.
            audioPath = recorder.startRecord(this);
        } catch (VoiceRecordException e) {
            e.printStackTrace();
            ToastUtils.show(e.getErrorMessage());
        }
    }

    @Override
    public void onSecondTick(int seconds) {
        recorder.stopRecord(this);
    }

    @Override
    public void onFinish() {
        // Called when the circle's time runs out. Recording stops and the user is told the time
        // limit was reached.
        recorder.stopRecord(this);
        ToastUtils.show("录制时间已满");

    }

    @OnClick({R.id.iv_voice_record_control, R.id.tv_voice_record_recovery, R.id.tv_voice_record_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_voice_record_control:
                onControlClick();
                break;
            case R.id.tv_voice_record_recovery:
                // 放弃录音重新录制
                discardRecord();
                break;
            case R.id.tv_voice_record_send:
                sendRecord();
                break;
        }

    }

    /**
     * 发送录音文件
     */
    public void sendRecord() {
        // The length comes from the circle and is read in seconds here. Anything under 2 is
        // rejected; for example, 1 shows the "too short" toast and nothing is sent. Without a
        // registered callback, a valid clip is silently ignored.
        int length = getAudioLength();
        if (length < 2) {
            ToastUtils.show("录制时间太短，请重新录制");
            return;
        }

        // 将录音地址 和 录音时长返回结果
        if (recordCallback != null)
        recordCallback.onRecordSaved(audioPath, length);
    }

    /**
     * 放弃录音
     */
    public void discardRecord() {
        // Resets the panel to its starting state: the circle is cleared, playback stops, icon 0
        // and tip 0 are shown, and both buttons are disabled.
        if (!TextUtils.isEmpty(audioPath)) {
            audioPath = null;
            mVCircle.reset();
            recorder.stopPlay(this);
            mIvVoiceRecordControl.setImageResource(RECORD_ICONS[0]);
            mTvVoiceRecordTip.setText(tipContents[0]);
            mTvVoiceRecordSend.setEnabled(false);
            mTvVoiceRecordRecovery.setEnabled(false);
        }
    }

    @Override
    public void onRecordStopped() {
        mIvVoiceRecordControl.setImageResource(RECORD_ICONS[3]);
        mTvVoiceRecordRecovery.setEnabled(false);
        mTvVoiceRecordSend.setEnabled(false);
        mTvVoiceRecordTip.setText(tipContents[1]);
        if (timerListener != null) {
            timerListener.onRecordStopped();
        }
    }

    @Override
    public void onTimeChanged(int seconds) {
        if (timerListener != null) {
            timerListener.onTimeChanged(seconds);
        }
        // The seconds value is forwarded first and then judged. A clip under 2 seconds, for
        // example 1, is discarded with a toast. A clip of 2 seconds or more moves the panel to the
        // ready-to-play state.
        if (seconds < 2) {
            ToastUtils.show("录制时间太短，请重新录制");
            discardRecord();
        } else {
            mIvVoiceRecordControl.setImageResource(RECORD_ICONS[2]);
            mTvVoiceRecordRecovery.setEnabled(true);
            mTvVoiceRecordSend.setEnabled(true);
            mTvVoiceRecordTip.setText(tipContents[2]);
        }

    }

    @Override
    public void onRecordPaused() {
        mIvVoiceRecordControl.setImageResource(RECORD_ICONS[1]);
        mTvVoiceRecordRecovery.setEnabled(false);
        mTvVoiceRecordSend.setEnabled(false);
        mTvVoiceRecordTip.setText(tipContents[3]);
    }

    /**
     * 录音停止播放准备就绪能播放的状态
     */
    @Override
    public void onPlayReady() {
        mIvVoiceRecordControl.setImageResource(RECORD_ICONS[2]);
        mTvVoiceRecordRecovery.setEnabled(true);
        mTvVoiceRecordSend.setEnabled(true);
        mTvVoiceRecordTip.setText(tipContents[2]);
    }

    /**
     * 设置录音监听器
     */
    public void setRecordListener(RecordCallback listener) {
        recordCallback = listener;
    }

    /**
     * 设置录音播放监听器 播放中计数
     */
    public void setOnRecordListener(VoiceRecorder.RecorderCallback listener) {
        timerListener = listener;
    }

    /**
     * 设置录音状态提示文字
     */
    public void setTipContent(@ArrayRes int id) {
        // Must be called after inflation because it writes to mTvVoiceRecordTip. Entry 0 becomes
        // the initial tip.
        tipContents = getResources().getStringArray(id);
        mTvVoiceRecordTip.setText(tipContents[0]);
    }

}
