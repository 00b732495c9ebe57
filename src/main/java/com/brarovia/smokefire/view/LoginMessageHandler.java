/*
 * Runs on the looper of the thread that created it. It turns PlatformLoginListener's messages into
 * either a login request through SmokeFireUtils.sendLoginRequest or a toast on the layout's
 * context.
 */
package com.brarovia.smokefire.view;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.util.SmokeFireUtils;

/**
 * 第三方授权的结果：完成后用平台用户 id 登录（LTT 1 QQ 空间、2 微博、4 微信；3 是手机号登录），
 * 失败或取消时提示。
 */
final class LoginMessageHandler extends Handler {
	private ThirdLoginLayout layout;

	LoginMessageHandler(ThirdLoginLayout layout) {
		this.layout = layout;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			String[] user = (String[]) msg.obj;
			// A completed authorization without a user id is treated as a failure, and no request
			// is sent.
			if (TextUtils.isEmpty(user[1])) {
				Toast.makeText(layout.context, R.string.third_login_failed, Toast.LENGTH_SHORT).show();
				break;
			}
			// Only QZone and SinaWeibo are matched by name; any other platform name maps to "4".
			String type = QZone.NAME.equals(user[0]) ? "1" : SinaWeibo.NAME.equals(user[0]) ? "2" : "4";
			// The platform user id goes in as the account, with empty strings for the last two
			// arguments.
			SmokeFireUtils.sendLoginRequest((SmokeFireApplication) layout.context.getApplicationContext(),
					type, user[1], "", "");
			break;
		case 2:
			Toast.makeText(layout.context, R.string.third_login_failed, Toast.LENGTH_SHORT).show();
			break;
		case 3:
			Toast.makeText(layout.context, R.string.third_login_cancelled, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
