/*
 * Handles a tap on a party row. It gathers the unread ids stored for the party under group types
 * 15 and 4, sends them with sendPartyIdsSet, and marks both groups read. If
 * PartyActivity.partyFrom is 12, it captures the row's avatar as an image, broadcasts the saved
 * path and party id, and finishes the activity. Otherwise it opens the owner or visitor details
 * screen.
 */
package com.brarovia.smokefire.fragment;

import com.brarovia.smokefire.util.ImageUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.MyLaunchPartyDetailsActivity;
import com.brarovia.smokefire.activity.PartyActivity;
import com.brarovia.smokefire.activity.PartyDetailsActivity;
import com.brarovia.smokefire.model.DeviceBean;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.util.StorageUtils;
import com.brarovia.smokefire.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

final class PartyItemClickListener2 implements com.huewu.pla.lib.internal.PLA_AdapterView.OnItemClickListener {

	private LaunchPartyFragment fragment;

	PartyItemClickListener2(LaunchPartyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(com.huewu.pla.lib.internal.PLA_AdapterView parent, View view, int position) {
		DeviceBean item = (DeviceBean) parent.getItemAtPosition(position);
		// A null item skips everything, including the read-marking.
		if (item != null) {
			List<String> iniIds = new ArrayList<String>();
			List<String> iniIdsType15 = fragment.dbHelper
					.getUnreadTumIdsInGroupType15("0", item.getBrand());
			List<String> iniIdsType4 = fragment.dbHelper
					.getUnreadTumIdsInGroupType4("0", item.getBrand()); 
			// Ids are merged with the type-15 ids first, followed by the type-4 ids.
			for (int i = 0; i < iniIdsType15.size(); i++) {
				iniIds.add(iniIdsType15.get(i));
			}
			for (int j = 0; j < iniIdsType4.size(); j++) {
				iniIds.add(iniIdsType4.get(j));
			}
			Log.i("yui", "jfk老师==" + iniIds.size());
			// Sent before the groups are marked read, so the ids go out even though they are no
			// longer unread locally afterwards.
			SmokeFireUtils.sendPartyIdsSet(fragment.app, iniIds);
			fragment.dbHelper.markGroupType15Read(item.getBrand()); 
			fragment.dbHelper.markGroupType4Read(item.getBrand());
			if (PartyActivity.partyFrom == 12) {
				// capture the item's view and hand the saved image back to the caller
				View viewScreen = view.findViewById(R.id.avatar);
				Bitmap bitmap = UiUtils.captureView(fragment.getActivity(),
						viewScreen);
				// The returned path is broadcast as-is, even if the save did not produce a file.
				String fileFullPath = ImageUtils.saveBitmap(bitmap,
						StorageUtils.getStoragePath());
				Intent broadcast = new Intent("shot_pic_broadcast");// 创建一个意图
				broadcast.putExtra("party_shot_img", fileFullPath);
				broadcast.putExtra("party_shot_id", item.getBrand());
				fragment.getActivity().sendBroadcast(broadcast); // 发送一个广播信息
				// Finishes after the broadcast, so the receiving screen gets the image path after
				// this one closes.
				fragment.getActivity().finish();

			} else {
				Logger.error("LaunchPartyFragment",
						"details_collect_success ..... " + position);

				// A row whose level equals the current account opens MyLaunchPartyDetailsActivity;
				// any other row opens PartyDetailsActivity with the same four extras.
				if (item.getLevel().equals(SmokeFireApplication.userAccount)) {
					Intent intent = new Intent(fragment.getActivity(),
							MyLaunchPartyDetailsActivity.class);
					intent.putExtra("party_id", item.getBrand());
					intent.putExtra("party_info", item);
					intent.putExtra("current_pos", position);
					intent.putExtra("countliuyan",
							item.getSerial());
					fragment.getActivity().startActivity(intent);
					// Only the owner branch redraws the list and broadcasts "zongcount" and
					// "Tongzhi".
					fragment.adapter.notifyDataSetChanged();
					Intent intent2 = new Intent("zongcount");
					fragment.app.sendBroadcast(intent2);
				
					Intent intent3 = new Intent("Tongzhi");
					fragment.app.sendBroadcast(intent3);
				
					
				} else {
					Intent intent = new Intent(fragment.getActivity(),
							PartyDetailsActivity.class);
					intent.putExtra("party_id", item.getBrand());
					intent.putExtra("party_info", item);
					intent.putExtra("current_pos", position);
					intent.putExtra("countliuyan", item.getSerial());
					fragment.getActivity().startActivity(intent);
				}
			}
		}

	}

}
