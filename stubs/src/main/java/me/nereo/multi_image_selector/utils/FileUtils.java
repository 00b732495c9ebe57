// Stand-in for the multi image selector's file helper (me.nereo.multi_image_selector.utils): makes
// the empty file a camera shot is written to.
package me.nereo.multi_image_selector.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    /** A new empty JPEG file in the app's picture folder, or its cache folder when there is none. */
    public static File createTmpFile(Context context) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            dir = context.getCacheDir();
        }
        return File.createTempFile("multi_image_" + System.currentTimeMillis() + "_", ".jpg", dir);
    }
}
