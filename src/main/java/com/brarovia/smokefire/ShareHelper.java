/*
 * Starts party shares through ShareSDK, either through the one-key chooser dialog or directly to
 * WeChat, WeChat Moments, QZone or QQ. getInstance keeps a single helper and records the party id
 * and share type in static fields. The listeners read those fields when a share completes to
 * decide whether to open the lucky draw screen. Each entry point builds the same title from the
 * party name, fills the platform parameters and hands them to ShareSDK. Results come back through
 * ShareCallback or ShareListener.
 */
package com.brarovia.smokefire;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.io.File;

public final class ShareHelper {
    /**
     * Set only when the single instance is first built, so later getInstance calls with another
     * context keep using the first one.
     */
    static Context context;

    /**
     * Created in the constructor on the calling thread. Handler's no-argument constructor ties it
     * to that thread's Looper, so the first getInstance call must come from a thread that has one,
     * such as the main thread.
     */
    Handler handler;
    /**
     * Read by ShareListener when a Moments share completes. A value of 1 opens the draw only if
     * the user's share-luck flag is 1, 2 always opens it, and any other value opens nothing.
     */
    static int shareType;
    static String partyId = "";
    private static ShareHelper instance;

    /**
     * partyId and shareType are overwritten on every call, even when the instance already exists.
     * A pending listener therefore sees the values from the latest call.
     */
    public static synchronized ShareHelper getInstance(Context context, String partyId, int shareType) {
        if (instance == null) {
            instance = new ShareHelper(context);
        }
        ShareHelper.shareType = shareType;
        ShareHelper.partyId = partyId;
        return instance;
    }

    private ShareHelper(Context context) {
        this.handler = new ShareHandler(this);
        ShareHelper.context = context;
    }

    public final void shareOneKey(String partyTitle, String picUrl, String picPath, String partyUrl, String partyDetail) {
        // String.valueOf turns a null party title into the text "null". A title of "Picnic"
        // becomes "Picnic" followed by a space and the fixed invitation suffix.
        String shareTitle = new StringBuilder(String.valueOf(partyTitle)).append(" 发布了一个聚会邀请你参加").toString();
        ShareSDK.initSDK(this.context);
        ShareContent shareContent = new ShareContent();
        shareContent.setTitle(shareTitle);
        shareContent.setQzoneText(partyDetail);
        shareContent.setQqText(partyDetail);
        shareContent.setWechatText(partyDetail);
        shareContent.setSiteUrl(partyUrl);
        shareContent.setTitleUrl(partyUrl);
        shareContent.setUrl(partyUrl);
        shareContent.setImagePath(picPath);
        shareContent.setImageUrl(picUrl);
        if (context == null) {
            Log.e("ShareSingleton", "context is null");
        } else {
            OnekeyShare oneKeyShare = new OnekeyShare();
            // Sina Weibo is removed from the chooser's list of targets.
            oneKeyShare.addHiddenPlatform(SinaWeibo.NAME);
            oneKeyShare.setSilent(false);
            oneKeyShare.setNotification(R.drawable.ic_launcher, context.getString(R.string.app_name));
            oneKeyShare.setTitle(shareContent.getTitle());
            // The dialog's base text is the QQ text. ShareContentCustomizer then replaces it per
            // platform, and here every platform's text is partyDetail anyway.
            oneKeyShare.setText(shareContent.getQqText());
            oneKeyShare.setUrl(shareContent.getUrl());
            oneKeyShare.setTitleUrl(shareContent.getTitleUrl());
            oneKeyShare.setSiteUrl(shareContent.getSiteUrl());
            oneKeyShare.setSite(context.getString(R.string.app_name));
            String path = shareContent.getImagePath();
            // prefer a local image file, fall back to the remote image
            if (!TextUtils.isEmpty(path) && (new File(path)).exists()) {
                oneKeyShare.setImagePath(path);
            } else {
                oneKeyShare.setImageUrl(shareContent.getImageUrl());
            }

            // The customizer and callback are set before show, because the dialog uses them once
            // the user picks a target.
            oneKeyShare.setShareContentCustomizeCallback(new ShareContentCustomizer(this, shareContent));
            oneKeyShare.setCallback(new ShareCallback(this));
            oneKeyShare.show(context);
        }
    }

    public final void shareToWechat(String partyTitle, String picUrl, String picPath, String partyUrl, String partyDetail) {
        String shareTitle = new StringBuilder(String.valueOf(partyTitle)).append(" 发布了一个聚会邀请你参加").toString();
        Platform.ShareParams shareParams = new Platform.ShareParams();
        // Share type 4 is passed to ShareSDK unchanged. This call and the Moments call set a type,
        // while the QZone and QQ calls leave the default.
        shareParams.setShareType(4);
        shareParams.setText(partyDetail);
        shareParams.setTitle(shareTitle);
        shareParams.setImagePath(picPath);
        shareParams.setImageUrl(picUrl);
        shareParams.setUrl(partyUrl);
        // Results go to a new ShareListener. A failure here shows the not-installed toast, and a
        // completion on this target opens no draw.
        Platform platform = ShareSDK.getPlatform(context, Wechat.NAME);
        platform.setPlatformActionListener(new ShareListener(this, (byte) 0));
        platform.share(shareParams);
    }

    public final void shareToWechatMoments(String partyTitle, String picUrl, String picPath, String partyUrl, String partyDetail) {
        String shareTitle = new StringBuilder(String.valueOf(partyTitle)).append(" 发布了一个聚会邀请你参加").toString();
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(4);
        shareParams.setTitle(shareTitle);
        shareParams.setText(partyDetail);
        shareParams.setImagePath(picPath);
        shareParams.setImageUrl(picUrl);
        shareParams.setUrl(partyUrl);
        // Among the direct share methods, a completed share here is the only one that can open the
        // draw, through ShareListener and the current shareType.
        Platform platform = ShareSDK.getPlatform(context, WechatMoments.NAME);
        platform.setPlatformActionListener(new ShareListener(this, (byte) 0));
        platform.share(shareParams);

    }

    /**
     * Unlike the WeChat methods, the QZone and QQ calls also set the title link and the site link
     * to the party URL.
     */
    public final void shareToQZone(String partyTitle, String picUrl, String picPath, String partyUrl, String partyDetail) {
        String shareTitle = new StringBuilder(String.valueOf(partyTitle)).append(" 发布了一个聚会邀请你参加").toString();
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setTitle(shareTitle);
        shareParams.setTitleUrl(partyUrl);
        shareParams.setText(partyDetail);
        shareParams.setImagePath(picPath);
        shareParams.setImageUrl(picUrl);
        shareParams.setSiteUrl(partyUrl);
        shareParams.setUrl(partyUrl);
        Platform platform = ShareSDK.getPlatform(context, QZone.NAME);
        platform.setPlatformActionListener(new ShareListener(this, (byte) 0));
        platform.share(shareParams);

    }

    /**
     * Sets no plain URL, only the title link and the site link.
     */
    public final void shareToQQ(String partyTitle, String picUrl, String picPath, String partyUrl, String partyDetail) {
        String shareTitle = new StringBuilder(String.valueOf(partyTitle)).append(" 发布了一个聚会邀请你参加").toString();
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setTitle(shareTitle);
        shareParams.setTitleUrl(partyUrl);
        shareParams.setText(partyDetail);
        shareParams.setImagePath(picPath);
        shareParams.setImageUrl(picUrl);
        shareParams.setSiteUrl(partyUrl);
        Platform platform = ShareSDK.getPlatform(context, QQ.NAME);
        platform.setPlatformActionListener(new ShareListener(this, (byte) 0));
        platform.share(shareParams);
    }
}
