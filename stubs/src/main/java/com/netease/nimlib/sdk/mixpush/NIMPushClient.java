// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk.mixpush;

import android.content.Context;

/**
 * Vendor push registration. In-process there is no push channel (messages reach a logged-in
 * account directly, or wait for its login), so registering has nothing to set up.
 */
public final class NIMPushClient {
    private NIMPushClient() {
    }

    public static void registerMiPush(Context context, String certificateName, String appId, String appKey) {
    }
}
