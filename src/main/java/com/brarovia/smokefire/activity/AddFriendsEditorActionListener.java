/*
 * Runs a friend search when the keyboard's search action or an Enter key event reaches the editor.
 * Non-blank text empties the recommendation list shown by the adapter, hides the search and footer
 * layouts, plays the loading animation and sends a first-page request. Blank text only shows a
 * toast.
 */
package com.brarovia.smokefire.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.util.UiUtils;

/**
 * Function: 监听输入法搜索按钮事件监听器
 */
final class AddFriendsEditorActionListener implements TextView.OnEditorActionListener {

	private Add_Friends_Activitys activity;
	
	AddFriendsEditorActionListener(Add_Friends_Activitys activity) {
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see android.widget.TextView.OnEditorActionListener#onEditorAction(android.widget.TextView, int, android.view.KeyEvent)
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Trimmed, so input of only spaces counts as empty and gets the toast.
		String keyword = activity.searchEdit.getText().toString().trim();
		// event is checked for null before its key code is read, because an editor action can
		// arrive without a key event.
		if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			if (keyword != null && !"".equals(keyword)) {
				activity.searchLayout.setVisibility(View.GONE);
				activity.footerLayout.setVisibility(View.GONE);
				activity.recommendList.clear();
				activity.adapter.setItems(activity.recommendList);
				activity.adapter.notifyDataSetChanged();
				
				//显示加载动画
				activity.loadingLayout.setVisibility(View.VISIBLE);
				activity.loadingImage.bringToFront();
				UiUtils.playFrameAnimation(activity.loadingImage,0,45,"fireworks_jiazai_",1,false,activity.context);
				activity.loadingImage.setVisibility(View.VISIBLE);
				
				// A new search starts at the first page. Sends activity.keyword, not the local
				// trimmed text, with activity.pageOffset and "20".
				activity.pageOffset = 0;
				SmokeFireUtils.sendSearchParty((SmokeFireApplication)activity.getApplicationContext(), 
						activity.pageOffset + "", "20", "0", "",
						"", activity.keyword.toString(),
						"", "", "");
			} else {
				Toast.makeText(activity, "请输入昵称或手机号", Toast.LENGTH_SHORT).show();
			}
			
			// Consumes the action in both branches, so the editor does no default handling of it;
			// any other action returns false.
			return true;
		}
		return false;
	}
}
