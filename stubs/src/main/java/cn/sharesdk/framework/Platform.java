// Stand-in for ShareSDK's Platform: a share/sign-in platform. No platform client is present, so a
// sign-in (showUser) ends as cancelled and a share ends as failed, told to the listener on the
// main thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
    private static final int ACTION_USER_INFO = 1;
    private static final int ACTION_SHARE = 2;

    /** What to share; the setters record the values. */
    public static class ShareParams {
        private final HashMap<String, Object> values = new HashMap<String, Object>();

        public void setShareType(int type) {
            values.put("shareType", type);
        }

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setTitleUrl(String url) {
            values.put("titleUrl", url);
        }

        public void setSiteUrl(String url) {
            values.put("siteUrl", url);
        }

        public void setImagePath(String path) {
            values.put("imagePath", path);
        }

        public void setImageUrl(String url) {
            values.put("imageUrl", url);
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

    /** Share: fails, as the platform's client is not installed. */
    public void share(ShareParams params) {
        final PlatformActionListener target = listener;
        if (target != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    target.onError(Platform.this, ACTION_SHARE,
                            new IllegalStateException(getName() + " client is not installed"));
                }
            });
        }
    }
}
