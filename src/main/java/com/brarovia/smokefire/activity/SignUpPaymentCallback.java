/*
 * On confirmation, sends a party tag set with tag "1" for the sign-up activity's party brand,
 * passing an empty string in the user account slot.
 */
package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.dialog.AgeEditCallback;
import com.brarovia.smokefire.util.SmokeFireUtils;

/**
 * 报名确认回调
 */
final class SignUpPaymentCallback implements AgeEditCallback {
    
    private SignUpActivity activity;
    
    SignUpPaymentCallback(SignUpActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onConfirm() {
        // activity.partyInfo must be set before the dialog is confirmed, because it is read here
        // without a check.
        SmokeFireUtils.sendPartyTagSet((SmokeFireApplication) activity.getApplicationContext(),
            activity.partyInfo.getBrand(), "", "1");
    }
}
