/*
 * Loads an image by path, turns it upright and hands it to a crop view. init reads the path from
 * the crop_image_path extra, readExifRotation turns the file's EXIF orientation into degrees, and
 * the decoded bitmap is rotated by that angle before it is wrapped in a drawable and set on the
 * crop view at 300 by 300. The confirm and cancel buttons each get a CropHost listener built with
 * this activity.
 */
package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.util.ImageUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.os.Bundle;
import android.widget.Button;

import com.open.crop.CropImageView;
import com.umeng.message.PushAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.util.Logger;

import java.io.IOException;

public class CropImageActivity extends BroadcastActivity {
    private Bitmap bitmap;
    CropImageView cropView;
    private Button confirmButton;
    private Button cancelButton;
    String imagePath;

    public CropImageActivity() {
        super((String[])null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        PushAgent.getInstance(this).onAppStart();
        init();
    }

    private void init() {
        Intent intent = getIntent();
        if(intent != null){
            // The path must be read before readExifRotation runs, because that method opens the
            // same file to read its EXIF data.
            imagePath = intent.getStringExtra("crop_image_path");
        }

        confirmButton = (Button)findViewById(R.id.btn_confirm);
        cancelButton = (Button)findViewById(R.id.btn_cancel);
        confirmButton.setOnClickListener(new CropHost(this, (byte) 0));
        cancelButton.setOnClickListener(new CropHost(this, (byte) 0));

        cropView = (CropImageView) findViewById(R.id.crop_view);
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inSampleSize = 8;
        int angel = readExifRotation();
        Logger.error("ParentActivity", "imagePath = " + imagePath);
        bitmap = ImageUtils.decodeBitmap(CropImageActivity.this, imagePath);

        // Rotation happens only when decoding produced a bitmap; the filter flag smooths the
        // resampled pixels, and a 90 or 270 degree turn swaps width and height, so 1200x800
        // becomes 800x1200.
        if(bitmap != null){
            Matrix matrix = new Matrix();
            matrix.postRotate(angel);
            System.out.println("angle2="+angel);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0,bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        cropView.setDrawable(drawable, 300, 300);
    }
    /**
     * Maps the orientation tag to degrees: the rotate 90, 180 and 270 tags give those angles,
     * while normal, mirrored, transposed or missing orientations, and any read failure, give 0, so
     * the image is left as decoded.
     */
    private int readExifRotation() {
        int rotateValue = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            int attributeValue = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (attributeValue) {
                case ExifInterface.ORIENTATION_ROTATE_90: rotateValue = 90; break;
                case ExifInterface.ORIENTATION_ROTATE_180: rotateValue = 180; break;
                case ExifInterface.ORIENTATION_ROTATE_270: rotateValue = 270; break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotateValue;
    }

    @Override
    public final void onBroadcast(Intent intent) {
    }
}
