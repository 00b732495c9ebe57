/*
 * Picks a photo from the camera or the album and hands back a file path. openCamera fixes a target
 * file before launching the camera, while an album pick is copied into the photo folder by
 * copyToStorage. onActivityResult turns either result into a path, returns it with result code
 * 1004, and finishes. cameraPath is saved and restored with the instance state so a camera result
 * still finds its file if the screen was recreated meanwhile.
 */
package com.brarovia.smokefire.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选择照片：拍照或从相册选取。选中的图片存入应用目录，路径以 result_img_path 和结果码 1004
 * 返回给调用界面；取消时不返回结果。
 */
public class AddPhotoActivity extends Activity {

	/**
	 * Returned instead of RESULT_OK, so callers must test for 1004 to see a picked photo.
	 */
	static final int RESULT_PHOTO = 1004;
	private static final int REQUEST_CAMERA = 1;
	/** AddPhotoClickListener picks from the album with this request code. */
	private static final int REQUEST_ALBUM = 1002;

	/**
	 * Target file of the running camera request; null until openCamera runs.
	 */
	private String cameraPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_photo);
		findViewById(R.id.tv_camera).setOnClickListener(new AddPhotoClickListener(this, (byte) 0));
		findViewById(R.id.tv_photo).setOnClickListener(new AddPhotoClickListener(this, (byte) 0));
		findViewById(R.id.tv_cancel).setOnClickListener(new AddPhotoClickListener(this, (byte) 0));
		if (savedInstanceState != null) {
			// Restores the target file if the screen was recreated while the camera was open.
			cameraPath = savedInstanceState.getString("camera_path");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("camera_path", cameraPath);
	}

	/** Takes a picture into the app's photo folder. */
	void openCamera() {
		// The current time in milliseconds names the file, so each shot gets its own file in the
		// photo folder.
		cameraPath = StorageUtils.getPhotoDirectory() + "/" + System.currentTimeMillis() + ".jpg";
		Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT the camera writes the image to this file, so the result is found by
		// checking the file rather than the returned intent.
		camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraPath)));
		startActivityForResult(camera, REQUEST_CAMERA);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On cancel nothing is returned and the screen stays open.
		if (resultCode != RESULT_OK) {
			return;
		}
		String path = null;
		// A camera result counts only if the target file now exists.
		if (requestCode == REQUEST_CAMERA && cameraPath != null && new File(cameraPath).exists()) {
			path = cameraPath;
		} else if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
			path = copyToStorage(data.getData());
		}
		// If no path came out, the screen stays open and sets no result.
		if (path != null) {
			Intent result = new Intent();
			result.putExtra("result_img_path", path);
			setResult(RESULT_PHOTO, result);
			finish();
		}
	}

	/** Copies the chosen picture into the app's photo folder; null when it cannot be read. */
	private String copyToStorage(Uri uri) {
		String path = StorageUtils.getPhotoDirectory() + "/" + System.currentTimeMillis() + ".jpg";
		InputStream in = null;
		OutputStream out = null;
		try {
			in = getContentResolver().openInputStream(uri);
			// openInputStream may return null for a provider that has no stream, which counts as
			// unreadable.
			if (in == null) {
				return null;
			}
			out = new FileOutputStream(path);
			byte[] buf = new byte[8192];
			int n;
			// Copies in 8 KB chunks until read returns -1 at the end of the stream.
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			// The finally block below still closes both streams after this return.
			return path;
		} catch (IOException e) {
			Logger.error("AddPhotoActivity", "cannot read " + uri + ": " + e);
			return null;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				// A failure to close is only logged and does not change the value already chosen.
				Logger.error("AddPhotoActivity", "cannot close " + path);
			}
		}
	}
}
