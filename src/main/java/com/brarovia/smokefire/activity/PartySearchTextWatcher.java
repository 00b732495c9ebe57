package com.brarovia.smokefire.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class PartySearchTextWatcher implements TextWatcher {
	private PartySearchActivity activity;
	PartySearchTextWatcher(PartySearchActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// Empty or whitespace-only text reloads the plain party list. Otherwise the trimmed text
		// is searched from page 0 in mode 1, the same mode pull-to-refresh uses, and the page
		// counter is reset as a refresh does.
		if (activity.searchEdit.getText().toString().trim()
				.isEmpty()) {
			activity.requestPartyList();
			activity.searchButton.setVisibility(View.GONE);
			activity.loadingLayout.setVisibility(View.VISIBLE);
		} else {
			activity.searchButton.setVisibility(View.VISIBLE);
			activity.loadingLayout.setVisibility(View.GONE);
			activity.refreshMode = 1;
			activity.loadPage(0,
					activity.searchEdit.getText().toString().trim());
			activity.pageIndex = 0;
		}
		// The analytics event fires on every text change, in both branches.
		MobclickAgent.onEvent(activity.context,
				"btn_nearbyPartyVC_sel_seach");
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}
}
