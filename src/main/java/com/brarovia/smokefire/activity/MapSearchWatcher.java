/*
 * Text watcher on the map search box that asks the suggestion search for completions after each
 * non-empty edit, limited to activity.city. Clearing the box sends no request, and the before and
 * after hooks do nothing.
 */
package com.brarovia.smokefire.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.brarovia.smokefire.util.Logger;

final class MapSearchWatcher implements TextWatcher
{
	private ShowMapActivity activity;
	
	MapSearchWatcher(ShowMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		Logger.error("ParentActivity", "onTextChanged .... ");
		if(s.length() > 0) {
			activity.suggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(s.toString()).city(activity.city));
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	@Override
	public void afterTextChanged(Editable s) {}
}
