/*
 * Routes clicks on the finished-party screen: back closes it, the joiners area opens the friends
 * list for this party, and four other views each share the party to a different channel through
 * ShareHelper. The four share branches build the same arguments from the activity's share title,
 * content, image name and party id. They differ only in the ShareHelper method they call: moments,
 * chat, QQ or QZone.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.view.View;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.ShareHelper;

final class LaunchPartyFinishClickListener implements View.OnClickListener {
	
	private LaunchPartyFinishActivity activity;
	
	private LaunchPartyFinishClickListener(LaunchPartyFinishActivity activity) {
		this.activity = activity;
	}
	
	LaunchPartyFinishClickListener(LaunchPartyFinishActivity activity, byte unused) {
		this(activity);
	}
	
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			activity.finish();
			break;
		// MyFriendsActivity receives from_where = 1002 together with this party's id as extras.
		case R.id.joiners_layout:
			Intent intent = new Intent(activity, MyFriendsActivity.class);
			intent.putExtra("from_where", 1002);
			intent.putExtra("party_id", activity.partyId);
			activity.startActivity(intent);
			break;
		case R.id.party_date:
			// Sharing waits until activity.party is set, since getShareData is read from it; while
			// it is null the click does nothing.
			if (activity.party != null) {
				// The image link appends imageName and the page link appends partyId by plain
				// string concatenation, so both values go into the query without escaping.
				ShareHelper.getInstance(activity, activity.partyId, activity.shareType)
					.shareToWechatMoments(activity.shareTitle, "http://203.0.113.1:8080/DayNight/GetImage?path=" + activity.imageName,
							activity.shareContent, "http://203.0.113.1/Share/party.aspx?PID=" + activity.partyId,
							activity.party.getShareData());
			}
			break;
		case R.id.party_time:
			if (activity.party != null) {
				ShareHelper.getInstance(activity, activity.partyId, activity.shareType)
					.shareToWechat(activity.shareTitle, "http://203.0.113.1:8080/DayNight/GetImage?path=" + activity.imageName,
							activity.shareContent, "http://203.0.113.1/Share/party.aspx?PID=" + activity.partyId,
							activity.party.getShareData());
			}
			break;
		case R.id.party_place:
			if (activity.party != null) {
				ShareHelper.getInstance(activity, activity.partyId, activity.shareType)
					.shareToQQ(activity.shareTitle, "http://203.0.113.1:8080/DayNight/GetImage?path=" + activity.imageName,
							activity.shareContent, "http://203.0.113.1/Share/party.aspx?PID=" + activity.partyId,
							activity.party.getShareData());
			}
			break;
		case R.id.party_hint:
			if (activity.party != null) {
				ShareHelper.getInstance(activity, activity.partyId, activity.shareType)
					.shareToQZone(activity.shareTitle, "http://203.0.113.1:8080/DayNight/GetImage?path=" + activity.imageName,
							activity.shareContent, "http://203.0.113.1/Share/party.aspx?PID=" + activity.partyId,
							activity.party.getShareData());
			}
			break;
		}
	}

}
