/*
 * Turns message code 12, posted by the share listeners, into a short toast built from
 * ShareHelper.context and the not_install_wechat string. Any other code is ignored. The
 * constructor keeps nothing from its argument.
 */
package com.brarovia.smokefire;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ShareHandler extends Handler {
    ShareHandler(ShareHelper shareSingleton) {
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // sent when sharing to WeChat fails
            case 12:
                Toast.makeText(ShareHelper.context, ShareHelper.context.getString(R.string.not_install_wechat), Toast.LENGTH_SHORT).show();
                break;
            default: {
                break;
            }
        }
    }
}
