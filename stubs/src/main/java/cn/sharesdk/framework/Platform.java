// Stand-in for ShareSDK's Platform: a share/sign-in platform. A share is made: the platform keeps
// what was shared and the share completes, told to the listener on the main thread with what was
// shared. No platform account is authorized here, so a sign-in (showUser) ends as cancelled.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class Platform {
    private static final int ACTION_USER_INFO = 1;
    private static final int ACTION_SHARE = 2;

    /** What every platform received, in order (the platform name under "platform"). */
    private static final List<HashMap<String, Object>> SHARED = new ArrayList<HashMap<String, Object>>();

    /** What to share, under ShareSDK's own keys. */
    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<String, Object>();

        public void setShareType(int type) {
            params.put("shareType", type);
        }

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setTitleUrl(String url) {
            params.put("titleUrl", url);
        }

        public void setSiteUrl(String url) {
            params.put("siteUrl", url);
        }

        public void setImagePath(String path) {
            params.put("imagePath", path);
        }

        public void setImageUrl(String url) {
            params.put("imageUrl", url);
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlatformActionListener listener;

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Without a client there is no single sign-on either way. */
    public void SSOSetting(boolean disable) {
    }

    /** Sign-in: the authorization is not completed, so it ends as cancelled. */
    public void showUser(String account) {
        final PlatformActionListener target = listener;
        if (target != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    target.onCancel(Platform.this, ACTION_USER_INFO);
                }
            });
        }
    }

    /** Share: the platform keeps what was shared and the share completes. */
    public void share(ShareParams params) {
        // Nothing is sent anywhere: the content is only recorded and reported as completed.
        // ShareSDK hands it to the platform and can end in an error or a cancel.
        final HashMap<String, Object> shared = new HashMap<String, Object>(params.params);
        shared.put("platform", getName());
        synchronized (SHARED) {
            SHARED.add(shared);
        }
        final PlatformActionListener target = listener;
        if (target != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    target.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>(shared));
                }
            });
        }
    }
}
