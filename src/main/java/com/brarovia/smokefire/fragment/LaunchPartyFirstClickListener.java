/*
 * Opens LaunchPartyFirst when the add button is tapped and finishes the hosting activity, so that
 * activity is removed from the back stack.
 */
package com.brarovia.smokefire.fragment;

import android.content.Intent;
import android.view.View;

import com.brarovia.smokefire.activity.LaunchPartyFirst;

final class LaunchPartyFirstClickListener implements View.OnClickListener{

	private LaunchPartyFragment fragment;

	LaunchPartyFirstClickListener(LaunchPartyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), LaunchPartyFirst.class);
		fragment.startActivity(intent);
		fragment.getActivity().finish();
		
	}

}
