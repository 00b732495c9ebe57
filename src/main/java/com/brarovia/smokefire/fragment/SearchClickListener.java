/*
 * Opens PartySearchActivity when the search box of NearlyFragment is tapped. It first sets that
 * box to InputType.TYPE_NULL so it never takes typed text itself.
 */
package com.brarovia.smokefire.fragment;

import android.content.Intent;
import android.text.InputType;
import android.view.View;

import com.brarovia.smokefire.activity.PartySearchActivity;

final class SearchClickListener implements View.OnClickListener {
	private NearlyFragment owner;
	
	SearchClickListener(NearlyFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.searchBox.setInputType(InputType.TYPE_NULL);//关闭软键盘
		// 跳到搜索界面
		Intent intent = new Intent(owner.getActivity(),
				PartySearchActivity.class);
		owner.startActivity(intent);
	}
}
