/*
 * Copies the text of one party-form input into the matching LaunchPartyFirst field after every
 * edit, chosen by the field number given at construction: 1 theme, 2 startTimeValue, 3 position, 4
 * cost, 5 remark, 6 startTime. One watcher is made per input, and any other number only logs the
 * text.
 */
package com.brarovia.smokefire.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Toast;

import com.brarovia.smokefire.util.Logger;

final class LaunchPartyTextWatcher implements TextWatcher {

    private LaunchPartyFirst activity;

    /**
     * Selects which activity field afterTextChanged writes.
     */
    private int field;

    public LaunchPartyTextWatcher(LaunchPartyFirst aty, int field) {
        this.activity = aty;
        this.field = field;
    }

    @Override
    public void afterTextChanged(Editable s) {
        Logger.debug("ParentActivity", "changed after :" + s.toString());
        switch (field) {
            case 1:
                activity.theme = s.toString();
                // For example, typing the tenth character makes the length 10 and shows the hint
                // toast; every further edit at 10 or more shows it again, and the text is still
                // stored.
                if (!TextUtils.isEmpty(activity.theme) && activity.theme.length() >= 10) {
                    Toast.makeText(activity.getApplicationContext(), "主题不超过10个字", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                activity.startTimeValue = s.toString();
                break;
            case 3:
                activity.position = s.toString();
                break;
            case 4:
                activity.cost = s.toString();
                break;
            case 5:
                activity.remark = s.toString();
                break;
            case 6:
                activity.startTime = s.toString();
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

}
