/*
 * Starts GotoIndentifyActivity and then finishes the introduction pages, so going back from the
 * identity check does not return to them.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.view.View;

/**
 * 引导页的下一步：进入身份认证页，引导页关闭。
 */
final class IdentifyNextClickListener implements View.OnClickListener {
	private IdentifyPagerIntroduceActivity activity;

	IdentifyNextClickListener(IdentifyPagerIntroduceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, GotoIndentifyActivity.class));
		activity.finish();
	}
}
