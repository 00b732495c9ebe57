/*
 * Receives the avatar upload result that RegisterTask posts and passes its CredentialBean to the
 * picture screen. The bean is null when the upload failed. A fromWhere of 101 leads to
 * handleThirdPartyRegister, and any other value leads to handleThirdPartyLogin.
 */
package com.brarovia.smokefire.activity;

import android.os.Handler;
import android.os.Message;

import com.brarovia.smokefire.model.CredentialBean;

/**
 * 头像上传结果：注册（来自注册第一步，101）时提交注册资料，其余情况更新资料
 */
final class RegisterHandler extends Handler {

	private RegisterSelectPicActivity activity;

	RegisterHandler(RegisterSelectPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		CredentialBean credential = (CredentialBean) msg.obj;
		if (activity.fromWhere == 101) {
			activity.handleThirdPartyRegister(credential);
		} else {
			activity.handleThirdPartyLogin(credential);
		}
	}
}
