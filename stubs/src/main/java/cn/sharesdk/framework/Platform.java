// Stand-in for ShareSDK's Platform: a share/sign-in platform. No platform client is present, so a
// sign-in (showUser) ends as cancelled and a share ends as failed, told to the listener on the
// main thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public abstract class Platform {
    private static final int ACTION_USER_INFO = 1;
    private static final int ACTION_SHARE = 2;

    /** What to share; no share is made here (it ends as failed), so nothing is kept. */
    public static class ShareParams {
        public void setShareType(int type) {
        }

        public void setTitle(String title) {
        }

        public void setText(String text) {
        }

        public void setUrl(String url) {
        }

        public void setTitleUrl(String url) {
        }

        public void setSiteUrl(String url) {
        }

        public void setImagePath(String path) {
        }

        public void setImageUrl(String url) {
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
