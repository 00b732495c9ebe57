/*
 * Handles only the keyboard's search action. It logs a Umeng search event and hides the soft
 * keyboard if the input method is active. It then sends a search for the trimmed text with "0" and
 * "50" where other listeners pass the page offset and "20", and returns true. Any other action
 * returns false.
 */
package com.brarovia.smokefire.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.util.SmokeFireUtils;

/**
 * Function: 监听输入法搜索按钮事件监听器
 */
final class AddFriendsSearchEditorListener implements TextView.OnEditorActionListener {

	private Add_Friends_Activitys activity;
	
	AddFriendsSearchEditorListener(Add_Friends_Activitys activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if(actionId == EditorInfo.IME_ACTION_SEARCH){
			//统计搜索次数
			MobclickAgent.onEvent(activity, "btn_addFriendVC_search");

			//隐藏软键盘
			InputMethodManager imm = (InputMethodManager)(v.getContext()).getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm.isActive()) {  
				imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
			}
			String key = activity.searchEdit.getText().toString().trim();
			// The trimmed key is not checked here, so blank text is sent as well.
			SmokeFireUtils.sendSearchParty((SmokeFireApplication)activity.getApplicationContext(), "0", "50", "0", "", "", key, "", "", "");
			return true;
		}
		return false;
	}
}
