/*
 * Searches as the user types, in afterTextChanged. Non-empty text logs a Umeng search event and
 * sends a request with "0", "50" and the untrimmed text. Empty text clears personList and hands it
 * back to the adapter. beforeTextChanged and onTextChanged do nothing.
 */
package com.brarovia.smokefire.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.umeng.analytics.MobclickAgent;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;

/**
 * Function: 监听输入框内容变化事件
 */
final class AddFriendsSearchTextWatcher implements TextWatcher {
	private Add_Friends_Activitys activity;
	
	private AddFriendsSearchTextWatcher(Add_Friends_Activitys activity) {
		this.activity = activity;
	}

	/**
	 * Only this package-private overload can build the watcher; its byte is never read.
	 */
	AddFriendsSearchTextWatcher(Add_Friends_Activitys activity, byte ignored) {
		this(activity);
	}

	/* (non-Javadoc)
	 * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence, int, int, int)
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	/* (non-Javadoc)
	 * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int, int, int)
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/* (non-Javadoc)
	 * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
	 */
	@Override
	public void afterTextChanged(Editable s) {
		Logger.debug("ParentActivity", "changed after :" + s.toString());
		String searchStr = s.toString();
		// TextUtils.isEmpty is true only for zero-length text, so a single space still sends a
		// request, unlike the trimmed checks in the other watchers.
		if (!TextUtils.isEmpty(searchStr)) {
			//统计搜索次数
			MobclickAgent.onEvent(activity, "btn_addFriendVC_search");
			SmokeFireUtils.sendSearchParty((SmokeFireApplication)activity.getApplicationContext(), "0", "50", "0", "", "", searchStr, "", "", "");
		}else {
			activity.personList.clear();
			activity.adapter.setItems(activity.personList);
		}
	}
}
