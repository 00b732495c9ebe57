// Stand-in for the multi image selector's builder (me.nereo.multi_image_selector): collects the
// options and opens MultiImageSelectorActivity for a result. The picked entries come back as an
// ArrayList of bean.Image under EXTRA_RESULT ("select_result").
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class MultiImageSelector {

    /** What the selector lists: pictures only, or pictures and videos. */
    public enum MediaType {
        IMAGE, ALL
    }

    public static final String EXTRA_RESULT = MultiImageSelectorActivity.EXTRA_RESULT;

    private boolean showCamera = true;
    private int maxCount = 9;
    private boolean single;
    private MediaType mediaType = MediaType.IMAGE;

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    public MultiImageSelector showCamera(boolean show) {
        showCamera = show;
        return this;
    }

    public MultiImageSelector count(int count) {
        maxCount = count;
        return this;
    }

    /** One pick ends the selection. */
    public MultiImageSelector single() {
        single = true;
        return this;
    }

    public MultiImageSelector mediaType(MediaType type) {
        mediaType = type;
        return this;
    }

    public void start(Context context, int requestCode) {
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, maxCount);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SINGLE, single);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_WITH_VIDEO, mediaType == MediaType.ALL);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
