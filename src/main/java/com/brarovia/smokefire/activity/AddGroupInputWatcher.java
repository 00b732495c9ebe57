/*
 * Switches the add-group screen between an idle state and a searching state from onTextChanged.
 * Blank trimmed text hides the search layout and clear button, turns off pull-to-load and
 * pull-to-refresh, shows the footer and calls sendSearchFilter with "4". Other text shows the
 * search layout, enables pull-to-load, and stores the raw text as the title and as
 * activity.keyword for the search listeners. Both cases rewrite the not-found message.
 */
package com.brarovia.smokefire.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.util.SmokeFireUtils;

/**
 * Function: 监听输入框内容变化监听器
 */
final class AddGroupInputWatcher implements TextWatcher {
	private Add_GroupActivity activity;
	
	AddGroupInputWatcher(Add_GroupActivity activity) {
		this.activity = activity;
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
		if(activity.searchEdit.getText().toString().trim().isEmpty()){
			activity.searchLayout.setVisibility(View.GONE);
			activity.listView.setPullLoadEnable(false);  //设置不能上拉
			activity.listView.setPullRefreshEnable(false);  //设置不能下拉
			activity.clearButton.setVisibility(View.GONE);
			activity.footerLayout.setVisibility(View.VISIBLE);
			// Unlike the friend watcher, this branch leaves groupList and the adapter untouched.
			SmokeFireUtils.sendSearchFilter((SmokeFireApplication)activity.getApplicationContext(),"","","4","");
		}else{
			activity.searchLayout.setVisibility(View.VISIBLE);
			activity.searchLayout.bringToFront();
			activity.listView.setPullLoadEnable(true);
			activity.listView.setPullRefreshEnable(false);
			activity.clearButton.setVisibility(View.VISIBLE);
			activity.titleText.setText(s.toString());
			// Kept untrimmed; trimming only decides which branch runs.
			activity.keyword = s.toString();
		}
		activity.statusText.setText("没有搜索到“" + s.toString() + "”的内容");
	}

	/* (non-Javadoc)
	 * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
	 */
	@Override
	public void afterTextChanged(Editable s) {
		
	}
}
