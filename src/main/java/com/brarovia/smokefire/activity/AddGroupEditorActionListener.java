/*
 * Runs a group search when the keyboard's search action or an Enter key event reaches the editor.
 * Non-blank trimmed text hides the search layout, empties groupList in the adapter, hides the
 * footer and shows the loading animation. It then calls sendSearchWithOptions with "3",
 * activity.keyword and the page offset. Blank text shows a toast, and the action is consumed
 * either way.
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
final class AddGroupEditorActionListener implements TextView.OnEditorActionListener {

	private Add_GroupActivity activity;
	
	AddGroupEditorActionListener(Add_GroupActivity activity) {
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see android.widget.TextView.OnEditorActionListener#onEditorAction(android.widget.TextView, int, android.view.KeyEvent)
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		String keyword = activity.searchEdit.getText().toString().trim();
		if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			if (keyword != null && !"".equals(keyword)) {
				activity.searchLayout.setVisibility(View.GONE);
				activity.groupList.clear();
				activity.adapter.setItems(activity.groupList);
				activity.adapter.notifyDataSetChanged();
				activity.footerLayout.setVisibility(View.GONE);
				
				//显示加载动画
				activity.loadingLayout.setVisibility(View.VISIBLE);
				activity.loadingImage.bringToFront();
				UiUtils.playFrameAnimation(activity.loadingImage,0,45,"fireworks_jiazai_",1,false,activity.context);
				activity.loadingImage.setVisibility(View.VISIBLE);
				
				// pageOffset is not reset to 0 here, unlike the friend search, so the request
				// carries whatever offset the activity holds. It sends activity.keyword, not the
				// trimmed local text.
				SmokeFireUtils.sendSearchWithOptions((SmokeFireApplication)activity.getApplicationContext(), "", "", "3", activity.keyword.toString(), activity.pageOffset + "", "10");
			}else{
				Toast.makeText(activity, "请输入群组名称", Toast.LENGTH_SHORT).show();
			}
			
			return true;
		}
		return false;
	}
}
