/*
 * Adjusts the share parameters for each target just before the one-key dialog sends them, taking
 * the text from a ShareContent. QQ and QZone get their own text. Both WeChat targets get the
 * WeChat text and, when one is set, the WeChat title. Other platforms keep the values set on the
 * dialog.
 */
package com.brarovia.smokefire;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

final class ShareContentCustomizer implements ShareContentCustomizeCallback {
    private ShareContent shareContent;

    /**
     * The helper argument is not stored; only the content is kept.
     */
    public ShareContentCustomizer(ShareHelper shareHelper, ShareContent shareContent) {
        this.shareContent = shareContent;
    }

    @Override
    public final void onShare(Platform platform, Platform.ShareParams shareParams) {
        String platFormName = platform.getName();
        String qqText = this.shareContent.getQqText();
        String qzoneText = this.shareContent.getQzoneText();
        String wechatText = this.shareContent.getWechatText();
        String wechatTitle = this.shareContent.getWechatTitle();
        if (QQ.NAME.equals(platFormName)) {
            shareParams.setText(qqText);
        }

        if (QZone.NAME.equals(platFormName)) {
            shareParams.setText(qzoneText);
        }

        if (Wechat.NAME.equals(platFormName) || WechatMoments.NAME.equals(platFormName)) {
            // An empty WeChat title leaves the existing title in the parameters in place rather
            // than blanking it.
            if (!TextUtils.isEmpty(wechatTitle)) {
                shareParams.setTitle(wechatTitle);
            }

            shareParams.setText(wechatText);
        }

    }
}
