/*
 * Tap handler for the participant-party list. It first reports the party's unread messages and
 * marks them read locally, then branches on PartyActivity.partyFrom. When partyFrom is 12 it saves
 * an image of the tapped avatar, broadcasts the file name with the party id and closes the
 * activity. In every other case it opens a details screen, chosen by whether the party's
 * getLevel() equals the current account. It then broadcasts "wocanyu" so the list redraws.
 */
package com.brarovia.smokefire.fragment;

import com.brarovia.smokefire.util.ImageUtils;

import android.content.Intent;
import android.view.View;

import com.huewu.pla.lib.internal.PLA_AdapterView;
import com.huewu.pla.lib.internal.PLA_AdapterView.OnItemClickListener;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.MyLaunchPartyDetailsActivity;
import com.brarovia.smokefire.activity.PartyActivity;
import com.brarovia.smokefire.activity.SignupSuccessPartyDetailsActivity;
import com.brarovia.smokefire.model.DeviceBean;
import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.util.StorageUtils;
import com.brarovia.smokefire.util.UiUtils;

import java.util.List;

final class PartyItemClickListener implements OnItemClickListener {
    private ParticipantPartyFragment fragment;

    PartyItemClickListener(ParticipantPartyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(PLA_AdapterView parent, View view, int position) {
        DeviceBean party = (DeviceBean) parent.getItemAtPosition(position);
        if (party == null) return;

        // 将该派对的消息置为已读
        List partyIds = fragment.partyDbHelper.getUnreadTumIdsInGroupType15(
                "0", party.getBrand());
        // The ids are collected before the local mark-read step, so the set sent out holds the
        // messages that were still unread at tap time.
        SmokeFireUtils.sendPartyIdsSet(fragment.app, partyIds);
        fragment.partyDbHelper.markGroupType15Read(party.getBrand());

        // partyFrom 12 takes the image path and ends the activity without opening any details
        // screen.
        if (PartyActivity.partyFrom == 12) {

            View v = view.findViewById(R.id.avatar);
            String fileName = ImageUtils.saveBitmap(UiUtils.captureView(fragment.getActivity(), v),
                    StorageUtils.getPictureDir()); // 保存截图
            // The file name returned by saveBitmap travels as party_shot_img, and the party's
            // getBrand() value as party_shot_id.
            Intent intentIc = new Intent("shot_pic_broadcast");
            intentIc.putExtra("party_shot_img", fileName);
            intentIc.putExtra("party_shot_id", party.getBrand());
            fragment.getActivity().sendBroadcast(intentIc);
            fragment.getActivity().finish();
        } else {
            // A party whose getLevel() equals the logged-in account opens
            // MyLaunchPartyDetailsActivity, which also gets getSerial() as countliuyan. Every
            // other party opens SignupSuccessPartyDetailsActivity without that extra.
            if (party.getLevel().equals(SmokeFireApplication.userAccount)) {
                Intent detailsIntent = new Intent(fragment.getActivity(), MyLaunchPartyDetailsActivity.class);
                detailsIntent.putExtra("party_info", party);
                detailsIntent.putExtra("current_pos", position);
                detailsIntent.putExtra("party_id", party.getBrand());
                detailsIntent.putExtra("countliuyan", party.getSerial());
                fragment.getActivity().startActivity(detailsIntent);
            } else {
                Intent detailsIntent = new Intent(fragment.getActivity(), SignupSuccessPartyDetailsActivity.class);
                detailsIntent.putExtra("party_id", party.getBrand());
                detailsIntent.putExtra("party_info", party);
                detailsIntent.putExtra("current_pos", position);
                fragment.getActivity().startActivity(detailsIntent);
            }
            // Sent after the details screen starts; ParticipantPartyReceiver answers it with
            // notifyDataSetChanged.
            Intent intentCanYu = new Intent("wocanyu");
            fragment.app.sendBroadcast(intentCanYu);
        }
    }
}
