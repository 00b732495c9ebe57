// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Voice recorder. The in-process stand-in has no microphone: a recording gets ready and then
 * fails, so nothing is ever recorded or sent; completing or ending a recording that never
 * started does nothing.
 */
public class AudioRecorder {
    private final IAudioRecordCallback callback;
    private final Handler handler;

    /** @param maxDuration longest recording in seconds */
    public AudioRecorder(Context context, RecordType recordType, int maxDuration, IAudioRecordCallback callback) {
        // Context, recordType and maxDuration are ignored, while the NIM recorder uses them and
        // calls onRecordReachedMaxTime at the limit.
        this.callback = callback;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public void startRecord() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onRecordReady();
                callback.onRecordFail();
            }
        });
    }

    /** @param cancel true drops the recording, false keeps and reports it */
    public void completeRecord(boolean cancel) {
    }

    public void handleEndRecord(boolean isSuccess, int duration) {
    }

    public boolean isRecording() {
        return false;
    }
}
