/*
 * Runs as a task that holds a CropHost. It reads the cropped bitmap from the host activity's crop
 * view and, when there is one, writes it to disk, hands the path back to the caller and closes the
 * activity.
 */
package com.brarovia.smokefire.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.StorageUtils;

/**
 * Saves the crop at quality 100 to host.activity.imagePath and returns that path as RESULT_OK.
 */
final class CropSaveTask implements Runnable {
    private CropHost host;

    CropSaveTask(CropHost host) {
        this.host = host;
    }

    @Override
    public final void run() {
        Bitmap saveBitmap = host.activity.cropView.getCropImage();
        // A null crop skips everything: no file is written, no result is set and the activity
        // stays open.
        if (null != saveBitmap) {
            StorageUtils.saveBitmap(saveBitmap, host.activity.imagePath, 100);
            Intent data = new Intent();
            data.putExtra("cropImagePath", host.activity.imagePath);
            host.activity.setResult(Activity.RESULT_OK, data);
            Logger.error("ParentActivity", "cropimagepath = " + host.activity.imagePath);
            host.activity.finish();
        }
    }
}
