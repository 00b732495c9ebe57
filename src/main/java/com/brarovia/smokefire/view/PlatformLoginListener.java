/*
 * Reports each ShareSDK authorization outcome by posting a message to layout.handler, so the login
 * work runs on that handler's thread rather than inside the callback.
 */
package com.brarovia.smokefire.view;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * 授权结果交给 ThirdLoginLayout 的 handler（回调可能不在主线程）：
 * what 1 完成（obj 为 {平台名, 平台用户 id}），2 失败，3 取消。
 */
final class PlatformLoginListener implements PlatformActionListener {
	private ThirdLoginLayout layout;

	PlatformLoginListener(ThirdLoginLayout layout, byte unused) {
		this.layout = layout;
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
		// A missing result map or id becomes "", which LoginMessageHandler treats as a failure.
		Object id = result == null ? null : result.get("id");
		layout.handler.obtainMessage(1, new String[] { platform.getName(), id == null ? "" : id.toString() })
				.sendToTarget();
	}

	@Override
	public void onError(Platform platform, int action, Throwable error) {
		// The error itself and the action are not passed on; the handler only learns that
		// authorization failed.
		layout.handler.sendEmptyMessage(2);
	}

	@Override
	public void onCancel(Platform platform, int action) {
		layout.handler.sendEmptyMessage(3);
	}
}
