package com.brarovia.smokefire.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.umeng.analytics.MobclickAgent;
import com.brarovia.smokefire.util.Logger;

/**
 * 【我的夜店】搜索框内容变化监听器
 */
final class NightClubSearchTextWatcher implements TextWatcher {
	
	private NightClubActivity activity;
	
	private NightClubSearchTextWatcher(final NightClubActivity activity) {
		this.activity = activity;
	}
	
	NightClubSearchTextWatcher(final NightClubActivity activity, byte unused) {
		this(activity);
	}
	
	@Override
	public final void afterTextChanged(Editable s) {
		Logger.debug("ParentActivity", "changed after :" + s.toString());
		// 内容变化即自动搜索
		MobclickAgent.onEvent(activity, "btn_roomlistVC_search");
		// Every edit reloads page 0 with the untrimmed text, including clearing the box, replacing
		// the list and resetting the page counter as a refresh does. The text is stored so refresh
		// and paging reuse it.
		activity.keyword = s.toString();
		activity.loadMode = 1;
		activity.loadPage(0, activity.keyword);
		activity.pageIndex = 0;
	}
	
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
