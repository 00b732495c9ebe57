/*
 * Switches the add-friends screen between an idle state and a searching state, all in
 * onTextChanged. Blank text clears allFriends and shows it through the adapter with pull-to-load
 * and pull-to-refresh off. It then stops loading and sends a first-page request with an empty
 * keyword. Other text shows the search layout, enables pull-to-load and stores the raw text as the
 * title and as activity.keyword, which the search listeners send. Both branches rewrite the
 * not-found message.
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
final class AddFriendsInputWatcher implements TextWatcher {
	
	private Add_Friends_Activitys activity;
	
	AddFriendsInputWatcher(Add_Friends_Activitys activity) {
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
			activity.allFriends.clear();
			activity.emptyLayout.setVisibility(View.GONE);
			activity.listView.setPullLoadEnable(false);  //设置不能上拉
			activity.listView.setPullRefreshEnable(false);  //设置不能下拉
			activity.clearButton.setVisibility(View.GONE);
			activity.footerLayout.setVisibility(View.VISIBLE);
			activity.adapter.setItems(activity.allFriends);
			activity.adapter.notifyDataSetChanged();
			activity.stopLoading();
			activity.footerLayout.setVisibility(View.VISIBLE);
			// Sends an empty keyword with "520" as the eighth argument instead of a keyword
			// search, from the first page.
			activity.pageOffset = 0;
			SmokeFireUtils.sendSearchParty((SmokeFireApplication)activity.getApplicationContext(), 
					activity.pageOffset + "", "20", "0", "",
					"", "",
					"520", "", "");
		}else{
			activity.searchLayout.setVisibility(View.VISIBLE);
			activity.searchLayout.bringToFront();
			activity.listView.setPullLoadEnable(true);
			activity.listView.setPullRefreshEnable(false);
			activity.titleText.setText(s.toString());
			// Stored untrimmed; trimming only decides which branch runs.
			activity.keyword = s.toString();
			activity.clearButton.setVisibility(View.VISIBLE);
		}
		// Built from the raw text, so typing "ab " puts "ab " with its space inside the quotes.
		activity.emptyText.setText("没有搜索到“" + s.toString() + "”的内容");
	}

	/* (non-Javadoc)
	 * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
	 */
	@Override
	public void afterTextChanged(Editable s) {
		
	}
}
