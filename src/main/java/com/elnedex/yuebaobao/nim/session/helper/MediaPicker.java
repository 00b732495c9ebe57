/*
 * Lets the user record or pick a video and turns the returned content into a local File.
 * startCapture shows a two-item dialog and starts the matching activity for a result. The hosting
 * activity must pass its result data to handleCameraResult or handleVideoResult, or to their
 * aliases onRecordResult and onPickResult. Every path ends in deliver, which resolves the Uri to a
 * path and calls the callback only when that file exists.
 */
package com.elnedex.yuebaobao.nim.session.helper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;

import java.io.File;

/**
 * Gets a video from the camera or the gallery: startCapture offers both, the screen hands the
 * activity result to handleCameraResult or handleVideoResult, and the callback gets the file.
 */
public class MediaPicker {

    public static final String TYPE_VIDEO = "video";

    public interface MediaPickerCallback {
        void onMediaPicked(File file, String type);
    }

    private final Context context;
    private final MediaPickerCallback callback;

    public MediaPicker(Context context, MediaPickerCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /** Asks whether to record (result as recordCode) or to pick from the gallery (as pickCode). */
    public void startCapture(final int recordCode, final int pickCode) {
        new AlertDialog.Builder(context)
                .setItems(new String[]{"拍摄", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent;
                        if (which == 0) {
                            intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                            // The duration extra caps recording at 15 seconds.
                            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
                        } else {
                            intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                            intent.setType("video/*");
                        }
                        ((Activity) context).startActivityForResult(intent, which == 0 ? recordCode : pickCode);
                    }
                })
                .show();
    }

    /**
     * Another name for startCapture, taking the same arguments.
     */
    public void pickVideo(int recordCode, int pickCode) { startCapture(recordCode, pickCode); }

    /** The result of recording. */
    public void handleCameraResult(Intent data) {
        deliver(data);
    }

    /** The result of picking from the gallery. */
    public void handleVideoResult(Intent data) {
        deliver(data);
    }

    public void onRecordResult(Intent data) { handleCameraResult(data); }
    public void onPickResult(Intent data) { handleVideoResult(data); }

    private void deliver(Intent data) {
        // The callback is not called when data is null, when the Uri cannot be resolved or when
        // the file does not exist. Callers therefore get no failure signal.
        File file = data == null ? null : toFile(data.getData());
        if (file != null && file.exists()) {
            callback.onMediaPicked(file, TYPE_VIDEO);
        }
    }

    private File toFile(Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already holds the path. Any other Uri is looked up through the content
        // resolver in MediaStore's DATA column.
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Only the first row is read. A missing row or a null path gives null, and the finally
            // block closes the cursor either way.
            return cursor.moveToFirst() && cursor.getString(0) != null ? new File(cursor.getString(0)) : null;
        } finally {
            cursor.close();
        }
    }
}
