/*
 * Maps each checked radio button in FilterPartyDialog's three groups to a string code in the
 * matching dialog field: empty for any, then 1, 2 or 3 for the options in order. One instance
 * serves each group. Checking a radio programmatically also fires this listener, so the dialog
 * constructor's restore of saved choices fills these fields too. The date options also log an
 * analytics event.
 */
package com.brarovia.smokefire.dialog;

import android.widget.RadioGroup;

import com.umeng.analytics.MobclickAgent;
import com.brarovia.smokefire.R;

final class FilterPartyCheckListener implements RadioGroup.OnCheckedChangeListener
{
    private FilterPartyDialog dialog;

    FilterPartyCheckListener(FilterPartyDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // All three groups share one switch because their ids are distinct; an unknown id changes
        // nothing.
        switch (checkedId)
        {
            case R.id.launch_any:
                dialog.launchFilter = "";
                break;

            case R.id.launch_option1:
                dialog.launchFilter = "1";
                break;

            case R.id.launch_option2:
                dialog.launchFilter = "2";
                break;

            case R.id.date_any:
                dialog.dateFilter = "";
                break;

            // Runs on any check change, including one made by setChecked in the dialog's
            // constructor, so this event is not tied to a tap alone.
            case R.id.date_today:
                MobclickAgent.onEvent(dialog.getContext(), "btn_nearbyPartyVC_sel_today");
                dialog.dateFilter = "1";
                break;

            case R.id.date_tomorrow:
                MobclickAgent.onEvent(dialog.getContext(), "btn_nearbyPartyVC_sel_tomorrow");
                dialog.dateFilter = "2";
                break;

            case R.id.date_week:
                MobclickAgent.onEvent(dialog.getContext(), "btn_nearbyPartyVC_sel_week");
                dialog.dateFilter = "3";
                break;

            case R.id.people_any:
                dialog.peopleNumFilter = "";
                break;

            case R.id.people_option1:
                dialog.peopleNumFilter = "1";
                break;

            case R.id.people_option2:
                dialog.peopleNumFilter = "2";
                break;
        }
    }
}
