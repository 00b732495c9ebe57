/*
 * Tap handler for the personally launched list. Both branches open a details screen with the party
 * object, its list position, getBrand() as party_id and getSerial() as countliuyan. Only the
 * target differs: MyLaunchPartyDetailsActivity when getLevel() matches the logged-in account, and
 * PartyDetailsActivity otherwise.
 */
package com.brarovia.smokefire.fragment;

import android.content.Intent;
import android.view.View;

import com.huewu.pla.lib.internal.PLA_AdapterView;
import com.huewu.pla.lib.internal.PLA_AdapterView.OnItemClickListener;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.MyLaunchPartyDetailsActivity;
import com.brarovia.smokefire.activity.PartyDetailsActivity;
import com.brarovia.smokefire.model.DeviceBean;

final class PersonallyLaunchItemClickListener implements OnItemClickListener {

    private PersonallyLaunchFragment fragment;

    PersonallyLaunchItemClickListener(PersonallyLaunchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(PLA_AdapterView parent, View view, int position) {
        DeviceBean party = (DeviceBean) parent.getItemAtPosition(position);
        // A null item ends the handler without opening anything.
        if (party == null) return;

        if (party.getLevel().equals(SmokeFireApplication.userAccount)) {// 点击自己发起的派对
            Intent detailsIntent = new Intent(fragment.getActivity(), MyLaunchPartyDetailsActivity.class);
            detailsIntent.putExtra("party_info", party);
            detailsIntent.putExtra("current_pos", position);
            detailsIntent.putExtra("party_id", party.getBrand());
            detailsIntent.putExtra("countliuyan", party.getSerial());
            fragment.getActivity().startActivity(detailsIntent);
        } else {
            Intent detailsIntent = new Intent(fragment.getActivity(), PartyDetailsActivity.class);
            detailsIntent.putExtra("party_info", party);
            detailsIntent.putExtra("party_id", party.getBrand());
            detailsIntent.putExtra("current_pos", position);
            detailsIntent.putExtra("countliuyan", party.getSerial());
            fragment.getActivity().startActivity(detailsIntent);
        }
    }
}
