package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.view.OnLoadMoreListener;

/**
 * When the group details list asks for more, this calls the activity's openAddPhoto instead.
 */
final class GroupDetailsCallback implements OnLoadMoreListener{
	
	private GroupDetailsActivity activity;
	
	GroupDetailsCallback(GroupDetailsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onLoadMore() {
		activity.openAddPhoto();
	}
}
