// Stand-in for ShareSDK onekeyshare's ShareContentCustomizeCallback: may change what is shared to
// the platform picked, just before it is sent.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams params);
}
