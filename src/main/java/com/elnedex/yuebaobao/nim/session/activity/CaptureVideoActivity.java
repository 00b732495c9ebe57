/*
 * Wraps the system video-capture intent. start launches this screen with the target path, and
 * onCreate gives the camera app a content URI for that file with write permission. The camera's
 * result code is then passed straight back to the caller.
 */
package com.elnedex.yuebaobao.nim.session.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Records a short video for a chat into the path it is given, through the device's camera app,
 * and reports RESULT_OK to its caller once the file is written.
 */
public class CaptureVideoActivity extends Activity {

    private static final String EXTRA_PATH = "video_path";
    private static final int REQUEST_CAPTURE = 1;

    public static void start(Activity activity, String videoPath, int requestCode) {
        Intent intent = new Intent(activity, CaptureVideoActivity.class);
        intent.putExtra(EXTRA_PATH, videoPath);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the capture request is already running, so launching it again would
        // start a second recording; its result still arrives in onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        File file = new File(getIntent().getStringExtra(EXTRA_PATH));
        // The authority must match a FileProvider the app declares as the package name plus
        // ".provider", or getUriForFile throws.
        Uri output = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        // The duration limit is given in seconds, so recordings stop at 15 seconds.
        Intent capture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // When no installed app can record video, the caller gets RESULT_CANCELED instead of a
        // failed launch.
        if (capture.resolveActivity(getPackageManager()) == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        startActivityForResult(capture, REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code and the data are ignored; the caller finds the video at the path it
        // supplied.
        setResult(resultCode);
        finish();
    }
}
