/*
 * Starts registration from the intro screen: logs the btn_tiyan event, opens RegisterFirActivity
 * and finishes LeadActivity so back does not return to the intro.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * 体验监听
 */

final class LeadTrialClickListener implements View.OnClickListener {

    private LeadActivity activity;

    LeadTrialClickListener(LeadActivity aty) {
        this.activity = aty;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "btn_tiyan");
        Intent intent = new Intent(activity, RegisterFirActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
