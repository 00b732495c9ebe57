/*
 * Receives results from the one-key share dialog that ShareHelper.shareOneKey opens. A failure on
 * either WeChat target posts message 12 to the helper's handler, which then shows a toast. A
 * completed Moments share may open LuckDrawActivity for the party id stored in ShareHelper.
 * Cancels are ignored.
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

final class ShareCallback implements PlatformActionListener {
    private ShareHelper shareHelper;

    ShareCallback(ShareHelper shareHelper) {
        this.shareHelper = shareHelper;
    }

    @Override
    public final void onError(cn.sharesdk.framework.Platform platform, int i, Throwable throwable) {
        // Errors from platforms other than the two WeChat targets are dropped without being
        // logged.
        if (Wechat.NAME.equals(platform.getName()) || WechatMoments.NAME.equals(platform.getName())) {
            Logger.error("ShareSingleton", "请先安装微信");
            this.shareHelper.handler.sendMessage(this.shareHelper.handler.obtainMessage(12));
        }
    }

    @Override
    public final void onComplete(Platform platform, int i, HashMap map) {
        if (WechatMoments.NAME.equals(platform.getName())) {
            Logger.error("ShareSingleton", "share wechatMoments finish ..... ");
            // Opens the draw screen only when a user account is set and that account's share-luck
            // flag is 1. Unlike ShareListener, it does not look at ShareHelper.shareType.
            if (!TextUtils.isEmpty(SmokeFireApplication.userAccount) && ShareLuckDao.getInstance(ShareHelper.context, SmokeFireApplication.userAccount).getShareLuckFlag() == 0x1) {
                Intent intent = new Intent(ShareHelper.context, LuckDrawActivity.class);
                intent.putExtra("party_id", ShareHelper.partyId);
                ShareHelper.context.startActivity(intent);
            }
        }
    }

    @Override
    public final void onCancel(Platform platform, int i) {
    }
}
