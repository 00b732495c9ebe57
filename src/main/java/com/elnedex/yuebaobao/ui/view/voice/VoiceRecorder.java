package com.elnedex.yuebaobao.ui.view.voice;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.View;

import java.io.File;

/**
 * Records a voice clip to a file in the app's cache and plays it back. It tells its
 * RecorderListener (set by init) each step: recording started, recording stopped with its length
 * in seconds, playback started, playback ended. The record and play views name the steps
 * differently; every name is called, and a listener overrides those it uses. The tag arguments
 * (a view, the listener) only say who asks.
 */
public class VoiceRecorder {

    public interface RecorderListener {
        /** Recording started. */
        default void onRecordingStarted() {
        }

        default void onRecordStopped() {
        }

        /** Recording stopped after seconds. */
        default void onRecordTimeChanged(int seconds) {
        }

        default void onTimeChanged(int seconds) {
        }

        /** Playback started. */
        default void onRecordPaused() {
        }

        /** Playback ended. */
        default void onRecordFinished() {
        }

        default void onPlayReady() {
        }
    }

    /** Hears when a recording starts and how long it was. */
    public interface RecorderCallback {
        default void onRecordingStarted() {
        }

        default void onRecordStopped() {
        }

        default void onRecordTimeChanged(int seconds) {
        }

        default void onTimeChanged(int seconds) {
        }
    }

    private final Context context;
    private RecorderListener listener;
    private boolean autoPlay;
    private MediaRecorder mediaRecorder;
    private MediaPlayer player;
    private String path;
    private long startedAt;

    private VoiceRecorder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static VoiceRecorder create(Context context) {
        return new VoiceRecorder(context);
    }

    public void init(View view, RecorderListener listener) {
        this.listener = listener;
    }

    /** Plays a recording back as soon as it stops. */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** Starts recording to a new file and gives its path. */
    public String startRecording(Object tag) throws VoiceRecordException {
        releaseRecorder();
        stopPlayback(tag);
        File file = new File(context.getCacheDir(), "voice_" + System.currentTimeMillis() + ".aac");
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            recorder.release();
            throw new VoiceRecordException("录音失败，请检查录音权限", e);
        }
        mediaRecorder = recorder;
        path = file.getAbsolutePath();
        startedAt = SystemClock.elapsedRealtime();
        if (listener != null) {
            listener.onRecordingStarted();
            listener.onRecordStopped();
        }
        return path;
    }

    public String startRecord(Object tag) throws VoiceRecordException { return startRecording(tag); }

    /** Stops recording and tells its length; nothing happens when not recording. */
    public void stopRecording(Object tag) {
        if (mediaRecorder == null) {
            return;
        }
        releaseRecorder();
        int seconds = (int) ((SystemClock.elapsedRealtime() - startedAt + 500) / 1000);
        if (listener != null) {
            listener.onRecordTimeChanged(seconds);
            listener.onTimeChanged(seconds);
        }
        if (autoPlay && seconds >= 2) {
            startPlayback(path, tag);
        }
    }

    public void stopRecord(Object tag) { stopRecording(tag); }

    /** Drops a recording still running, without reporting or playing it. */
    private void releaseRecorder() {
        if (mediaRecorder == null) {
            return;
        }
        try {
            mediaRecorder.stop();
        } catch (RuntimeException ignored) {
        }
        mediaRecorder.release();
        mediaRecorder = null;
    }

    public boolean isPlaying() {
        return player != null;
    }

    /** Plays the file at audioPath, ending any recording first. */
    public void startPlayback(String audioPath, Object tag) {
        stopRecording(tag);
        stopPlayback(tag);
        if (audioPath == null) {
            return;
        }
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(audioPath);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer m) {
                    stopPlayback(null);
                }
            });
            mp.prepare();
            mp.start();
        } catch (Exception e) {
            mp.release();
            return;
        }
        player = mp;
        if (listener != null) {
            listener.onRecordPaused();
        }
    }

    public void play(String audioPath, Object tag) { startPlayback(audioPath, tag); }

    /** Stops playing; nothing happens when not playing. */
    public void stopPlayback(Object tag) {
        if (player == null) {
            return;
        }
        try {
            player.stop();
        } catch (IllegalStateException ignored) {
        }
        player.release();
        player = null;
        if (listener != null) {
            listener.onRecordFinished();
            listener.onPlayReady();
        }
    }

    public void stopPlay(Object tag) { stopPlayback(tag); }
}
