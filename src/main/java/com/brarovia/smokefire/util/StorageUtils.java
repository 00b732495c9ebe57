/*
 * Resolves every folder from SmokeFireApplication.appContext at each call and creates it on the
 * way, so that context must be set before first use. saveBitmap writes a JPEG and reports any
 * failure as false rather than throwing.
 */
package com.brarovia.smokefire.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.brarovia.smokefire.SmokeFireApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Where the app keeps its files: under its external files folder (its private folder when there
 * is no external storage), with sub-folders for chat images, camera photos and screenshots.
 */
public final class StorageUtils {

	private StorageUtils() {
	}

	/** The app's storage folder, created if needed. */
	public static String getStorageDir() {
		Context context = SmokeFireApplication.appContext;
		File dir = context.getExternalFilesDir(null);
		// getExternalFilesDir returns null when shared storage is not available; the internal
		// files folder is then used.
		if (dir == null) {
			dir = context.getFilesDir();
		}
		// The result of mkdirs is not checked; it is also false when the folder already exists.
		dir.mkdirs();
		return dir.getAbsolutePath();
	}

	public static String getStoragePath() {
		return getStorageDir();
	}

	/** Images sent in chats. */
	public static String getImageDir() {
		return subDir("images");
	}

	/** Photos taken with the camera. */
	public static String getPhotoDirectory() {
		return subDir("photos");
	}

	/** Screenshots of parties. */
	public static String getPictureDir() {
		return subDir("pictures");
	}

	/**
	 * Each sub-folder call also goes through getStorageDir, so the base folder is recreated too if
	 * it was removed.
	 */
	private static String subDir(String name) {
		File dir = new File(getStorageDir(), name);
		dir.mkdirs();
		return dir.getAbsolutePath();
	}

	/** Writes the bitmap as a JPEG of the given quality (0-100); false when it cannot. */
	public static boolean saveBitmap(Bitmap bitmap, String path, int quality) {
		FileOutputStream out = null;
		try {
			File file = new File(path);
			// A bare file name has no parent, so there is no folder to create.
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			out = new FileOutputStream(file);
			// compress returns false when the bitmap cannot be written, and that false is passed
			// back.
			return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		} catch (IOException e) {
			Logger.error("StorageUtils", "cannot save " + path + ": " + e);
			return false;
		} finally {
			// Closing in finally releases the file handle on both success and failure. A close
			// error is only logged and does not change the returned value.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					Logger.error("StorageUtils", "cannot close " + path);
				}
			}
		}
	}
}
