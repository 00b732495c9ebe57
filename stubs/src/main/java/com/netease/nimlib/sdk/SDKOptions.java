// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

/** Options handed to NIMClient.init. */
public class SDKOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public String sdkStorageRootPath;
    public String databaseEncryptKey;
    public boolean preloadAttach;
    public int thumbnailSize;
    public UserInfoProvider userInfoProvider;
    public MessageNotifierCustomization messageNotifierCustomization;
    public boolean sessionReadAck;
}
