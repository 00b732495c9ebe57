/*
 * Static helpers for pictures. initImageLoader configures the shared Universal Image Loader once,
 * so every network fetch goes through ServerConfig.rewrite. decodeBitmap reads a file with a
 * power-of-two sample size to limit memory. toRoundBitmap crops a bitmap to a centred circle.
 * saveBitmap writes a bitmap as a JPEG named by time, through StorageUtils.
 */
package com.brarovia.smokefire.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Picture helpers: the image loader's set-up, reading a picture file at screen size, the round
 * avatar form and saving a picture.
 */
public final class ImageUtils {

	/** Longest side, in pixels, that decodeBitmap keeps. */
	private static final int MAX_SIDE = 480;

	private ImageUtils() {
	}

	/**
	 * Sets up the shared ImageLoader once. Its downloader asks the configured server
	 * (ServerConfig) for the image URLs the code writes with a fixed address.
	 */
	public static synchronized void initImageLoader(Context context) {
		ImageLoader loader = ImageLoader.getInstance();
		// isInited prevents a second init. The application context is used so that the loader
		// holds no activity.
		if (!loader.isInited()) {
			Context app = context.getApplicationContext();
			loader.init(new ImageLoaderConfiguration.Builder(app)
					.imageDownloader(new BaseImageDownloader(app) {
						@Override
						protected InputStream getStreamFromNetwork(String imageUri, Object extra)
								throws IOException {
							// Only the network path is rewritten; file, content and drawable URIs
							// go through the base downloader untouched.
							return super.getStreamFromNetwork(ServerConfig.rewrite(imageUri), extra);
						}
					}).build());
		}
	}

	/** The picture at the path, scaled down by a power of two to about MAX_SIDE; null if none. */
	public static Bitmap decodeBitmap(Context context, String path) {
		if (path == null || !new File(path).exists()) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the size and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// For a 2000×1500 picture: 2000/2 = 1000 and 2000/4 = 500 are both at least 480, so sample
		// becomes 4; 2000/8 = 250 is below 480 and stops the loop. The result is 500×375. A file
		// that is not a picture leaves the size at -1, so sample stays 1 and the decode returns
		// null.
		while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/** The largest centred circle of the picture, for avatars; null for null. */
	public static Bitmap toRoundBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap output = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		android.graphics.Matrix matrix = new android.graphics.Matrix();
		// Shifts the shader so the crop is centred. A 400×300 picture gives side 300 and moves the
		// image 50 pixels left.
		matrix.setTranslate(-(bitmap.getWidth() - side) / 2f, -(bitmap.getHeight() - side) / 2f);
		shader.setLocalMatrix(matrix);
		paint.setShader(shader);
		canvas.drawCircle(side / 2f, side / 2f, side / 2f, paint);
		return output;
	}

	/** Saves the picture as a JPEG in the folder under a new name; returns its path, or null. */
	public static String saveBitmap(Bitmap bitmap, String dir) {
		if (bitmap == null) {
			return null;
		}
		String path = new File(dir, System.currentTimeMillis() + ".jpg").getAbsolutePath();
		// Quality 90 is passed on. StorageUtils creates the folder if needed and returns false on
		// a write error, which becomes null here.
		return StorageUtils.saveBitmap(bitmap, path, 90) ? path : null;
	}
}
