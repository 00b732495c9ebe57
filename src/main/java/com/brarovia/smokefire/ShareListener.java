/*
 * Reports the results of the direct shares started by ShareHelper. Every event is logged. Errors
 * from either WeChat target post message 12, so ShareHandler shows the not-installed toast. A
 * completed WeChat Moments share may open LuckDrawActivity for ShareHelper.partyId, depending on
 * ShareHelper.shareType and the user's share-luck flag. Completions on other platforms do nothing
 * more.
 */
package com.brarovia.smokefire;

import android.content.Intent;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.brarovia.smokefire.activity.LuckDrawActivity;
import com.brarovia.smokefire.storage.ShareLuckDao;
import com.brarovia.smokefire.util.Logger;

import java.util.HashMap;

final class ShareListener implements PlatformActionListener {
    private ShareHelper shareHelper;

    private ShareListener(ShareHelper shareHelper) {
        this.shareHelper = shareHelper;
    }

    /**
     * The byte argument is ignored; this constructor only forwards the helper to the private
     * constructor.
     */
    ShareListener(ShareHelper shareHelper, byte b) {
        this(shareHelper);
    }

    @Override
    public final void onCancel(Platform platform, int i) {
        Logger.error("ShareSingleton", "share onCancel .......... ");
    }

    @Override
    public final void onComplete(Platform platform, int i, HashMap map) {
        Logger.error("ShareSingleton", "share onComplete .......... ");
        Logger.error("ShareSingleton", new StringBuilder("share platName = ").append(platform.getName()).append(",WechatMoment = ").append(WechatMoments.NAME).toString());
        if (platform.getName().equals(WechatMoments.NAME)) {
            // shareType is read when the callback fires, not when the share started. A getInstance
            // call in between therefore changes which branch runs.
            switch (ShareHelper.shareType) {
                // Case 1: with an empty user account the draw is skipped. With an account whose
                // share-luck flag is 1 the draw opens; any other flag leaves it closed.
                case 1:
                    if (!TextUtils.isEmpty(SmokeFireApplication.userAccount)) {
                        int isLuck = ShareLuckDao.getInstance(ShareHelper.context, SmokeFireApplication.userAccount).getShareLuckFlag();
                        if (isLuck == 0x1) {
                            Intent intent = new Intent(ShareHelper.context, LuckDrawActivity.class);
                            intent.putExtra("party_id", ShareHelper.partyId);
                            ShareHelper.context.startActivity(intent);
                        }
                    }
                    break;
                // Case 2 opens the draw screen with no login or flag check.
                case 2:
                    Intent intent = new Intent(ShareHelper.context, LuckDrawActivity.class);
                    intent.putExtra("party_id", ShareHelper.partyId);
                    ShareHelper.context.startActivity(intent);
                    break;
                default: {
                    break;
                }
            }
        }
    }

    @Override
    public final void onError(Platform platform, int i, Throwable throwable) {
        Logger.error("ShareSingleton", "share onError .......... ");
        // Same filter as in ShareCallback: errors from other platforms are only logged.
        if (Wechat.NAME.equals(platform.getName()) || WechatMoments.NAME.equals(platform.getName())) {
            Logger.error("ShareSingleton", "请先安装微信");
            this.shareHelper.handler.sendMessage(this.shareHelper.handler.obtainMessage(12));
        }
    }
}
