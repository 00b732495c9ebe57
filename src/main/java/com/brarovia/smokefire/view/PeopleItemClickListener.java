/*
 * Opens another user's profile screen when a person in the nearby-people list is tapped, recording
 * an analytics event first.
 */
package com.brarovia.smokefire.view;

import android.content.Intent;
import android.view.View;

import com.huewu.pla.lib.internal.PLA_AdapterView;
import com.huewu.pla.lib.internal.PLA_AdapterView.OnItemClickListener;
import com.umeng.analytics.MobclickAgent;
import com.brarovia.smokefire.activity.LookOtherInfoActivity;
import com.brarovia.smokefire.model.PersonBean;

final class PeopleItemClickListener implements OnItemClickListener {
    private NearlyPeopleLayout layout;

    PeopleItemClickListener(NearlyPeopleLayout layout) {
        this.layout = layout;
    }

    PeopleItemClickListener(NearlyPeopleLayout layout, byte ignored) {
        this(layout);
    }

    @Override
    public final void onItemClick(PLA_AdapterView adapter, View view, int position) {
        // The event is logged for every tap, even when no person is found at the position and
        // nothing opens.
        MobclickAgent.onEvent(layout.context, "btn_nearbyPeopleVC_seeOther");
        PersonBean person = (PersonBean) adapter.getItemAtPosition(position);
        // A null item ends the click without opening any screen.
        if (person == null) {
            return;
        }
        // getUid() is what LookOtherInfoActivity receives under other_info.
        String account = person.getUid();
        Intent intent = new Intent(layout.context, LookOtherInfoActivity.class);
        intent.putExtra("other_info", account);
        layout.context.startActivity(intent);
    }
}
