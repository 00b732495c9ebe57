package com.brarovia.smokefire.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.util.SmokeFireUtils;

/**
 * Function: 监听输入框内容变化监听器
 */
final class BarSearchTextWatcher implements TextWatcher {
	private Bar_Seach_Activity activity;
	
	BarSearchTextWatcher(Bar_Seach_Activity activity) {
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence, int, int, int)
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
		// Blank text restores allBars locally without sending a request.
		if(activity.searchEdit.getText().toString().trim().isEmpty()){
			activity.clearButton.setVisibility(View.GONE);
			activity.adapter.setItems(activity.allBars);
			activity.adapter.notifyDataSetChanged();
		}else{
			activity.clearButton.setVisibility(View.VISIBLE);
			// Every non-empty change is a new search: the page offset is reset as a first search
			// has it, and the request goes with offset 0, "15", the untrimmed text and "1".
			activity.pageOffset = 0;
			SmokeFireUtils.sendSeloRequest((SmokeFireApplication)activity.getApplicationContext(),
					activity.pageOffset + "", "15", text.toString(), "1");
			// keyword is stored untrimmed, and only after the request has been sent.
			activity.keyword = text.toString();
			Log.i("db", "文字："+"="+text.toString());
		}
	}

	/* (non-Javadoc)
	 * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
	 */
	@Override
	public void afterTextChanged(Editable s) {
		
	}
}
