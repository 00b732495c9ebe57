/*
 * Opens the details screen for a tapped party in the nearby-party list. The organizer's own
 * details activity is chosen when the party's level field equals the logged-in account, and the
 * general one otherwise. Both intents carry the same extras: the bean, its brand as party_id, the
 * list position as current_pos and its serial under countliuyan.
 */
package com.brarovia.smokefire.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.huewu.pla.lib.internal.PLA_AdapterView;
import com.huewu.pla.lib.internal.PLA_AdapterView.OnItemClickListener;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.MyLaunchPartyDetailsActivity;
import com.brarovia.smokefire.activity.PartyDetailsActivity;
import com.brarovia.smokefire.model.DeviceBean;

final class PartyItemClickListener implements OnItemClickListener {
    private NearlyPartyLayout layout;

    PartyItemClickListener(NearlyPartyLayout layout) {
        this.layout = layout;
    }

    /**
     * The byte parameter is never read; this overload only delegates.
     */
    PartyItemClickListener(NearlyPartyLayout layout, byte ignored) {
        this(layout);
    }

    @Override
    public final void onItemClick(PLA_AdapterView adapter, View view, int position) {
        DeviceBean device = (DeviceBean) adapter.getItemAtPosition(position);
        // A tap is ignored when there is no item at the position or no account is stored in
        // SmokeFireApplication, since the owner check needs both.
        if (device == null || TextUtils.isEmpty(SmokeFireApplication.userAccount)) {
            return;
        }

        // 判断是我的聚会跳转到 我的聚会详情界面
        if (SmokeFireApplication.userAccount.equals(device.getLevel())) {
            Intent intent = new Intent(layout.context, MyLaunchPartyDetailsActivity.class);
            intent.putExtra("party_info", device);
            intent.putExtra("party_id", device.getBrand());
            intent.putExtra("current_pos", position);
            intent.putExtra("countliuyan", device.getSerial());
            layout.context.startActivity(intent);
        } else { // 跳转到 聚会详情界面
            Intent intent = new Intent(layout.context, PartyDetailsActivity.class);
            intent.putExtra("party_info", device);
            intent.putExtra("party_id", device.getBrand());
            intent.putExtra("current_pos", position);
            intent.putExtra("countliuyan", device.getSerial());
            layout.context.startActivity(intent);
        }
    }
}
