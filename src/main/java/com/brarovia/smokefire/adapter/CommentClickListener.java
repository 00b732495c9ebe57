/*
 * Handles a tap on a comment avatar by opening LookOtherInfoActivity with the poster id under the
 * "other_info" extra. The activity is started from the owning CommentAdapter's context. Each
 * listener holds the comment it was created for.
 */
package com.brarovia.smokefire.adapter;

import android.content.Intent;
import android.view.View;

import com.brarovia.smokefire.activity.LookOtherInfoActivity;
import com.brarovia.smokefire.model.PartyLeaveWordBean;

final class CommentClickListener implements View.OnClickListener {
	private CommentAdapter adapter;
	private final PartyLeaveWordBean leaveWord;

	CommentClickListener(CommentAdapter adapter, PartyLeaveWordBean leaveWord) {
		this.adapter = adapter;
		this.leaveWord = leaveWord;
	}

	public final void onClick(View v) {
		Intent i = new Intent(this.adapter.context,
				LookOtherInfoActivity.class);
		i.putExtra("other_info", this.leaveWord.getPosterId());
		this.adapter.context.startActivity(i);
	}
}
