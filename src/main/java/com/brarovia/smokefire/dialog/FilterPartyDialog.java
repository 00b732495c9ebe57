/*
 * Shows a three-section party filter (launch, date, people number) as radio groups and restores
 * the last confirmed selection from SettingsStore. The constructor attaches the click listeners
 * and a check listener per group before restoring. As a result, each restoring setChecked call
 * also updates launchFilter, dateFilter and peopleNumFilter. FilterPartyClickListener later reads
 * those fields, saves them and passes them to the listener set through setListener.
 */
package com.brarovia.smokefire.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.storage.SettingsStore;

public final class FilterPartyDialog extends Dialog
{
    /**
     * Package-visible codes written by FilterPartyCheckListener; empty means any, and they stay
     * empty until a non-default radio is checked.
     */
    String launchFilter = "";
    String dateFilter = "";
    String peopleNumFilter = "";

    private RadioGroup launchGroup;
    private RadioGroup dateGroup;
    private RadioGroup peopleGroup;
    private RadioButton launchAnyRadio;
    private RadioButton launchOption1Radio;
    private RadioButton launchOption2Radio;
    private RadioButton dateAnyRadio;
    private RadioButton dateTodayRadio;
    private RadioButton dateTomorrowRadio;
    private RadioButton dateWeekRadio;
    private RadioButton peopleAnyRadio;
    private RadioButton peopleOption1Radio;
    private RadioButton peopleOption2Radio;

    private ImageView closeButton;
    private ImageView confirmButton;

    /**
     * Shared with FilterPartyClickListener, which writes the codes back under the same keys read
     * below.
     */
    SettingsStore prefs;

    public FilterPartyDialog(Context context)
    {
        super(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        setContentView(R.layout.dialog_filter_party);
        launchGroup = (RadioGroup) findViewById(R.id.launch_group);
        dateGroup = (RadioGroup) findViewById(R.id.date_group);
        peopleGroup = (RadioGroup) findViewById(R.id.people_group);

        launchAnyRadio = (RadioButton) findViewById(R.id.launch_any);
        launchOption1Radio = (RadioButton) findViewById(R.id.launch_option1);
        launchOption2Radio = (RadioButton) findViewById(R.id.launch_option2);

        dateAnyRadio = (RadioButton) findViewById(R.id.date_any);
        dateTodayRadio = (RadioButton) findViewById(R.id.date_today);
        dateTomorrowRadio = (RadioButton) findViewById(R.id.date_tomorrow);
        dateWeekRadio = (RadioButton) findViewById(R.id.date_week);

        peopleAnyRadio = (RadioButton) findViewById(R.id.people_any);
        peopleOption1Radio = (RadioButton) findViewById(R.id.people_option1);
        peopleOption2Radio = (RadioButton) findViewById(R.id.people_option2);

        closeButton = (ImageView) findViewById(R.id.btn_close);
        confirmButton = (ImageView) findViewById(R.id.btn_confirm);
        prefs = SettingsStore.getInstance(getContext());

        closeButton.setOnClickListener(new FilterPartyClickListener(this));
        confirmButton.setOnClickListener(new FilterPartyClickListener(this));
        // Listeners are attached before the restore below so that checking a saved radio fills the
        // filter fields. Attached afterwards, the fields would stay empty until the user changed a
        // choice.
        launchGroup.setOnCheckedChangeListener(new FilterPartyCheckListener(this));
        dateGroup.setOnCheckedChangeListener(new FilterPartyCheckListener(this));
        peopleGroup.setOnCheckedChangeListener(new FilterPartyCheckListener(this));

        // An absent key yields the empty default, which selects each group's any option.
        String launch = prefs.getString2("filter_party_launch", "");
        String date = prefs.getString2("filter_party_date", "");
        String peopleNum = prefs.getString2("filter_party_people_num", "");

        // Any value other than the known codes falls to the any option. For example, a stored
        // launch code of 3 checks launchAnyRadio, and launchFilter stays empty.
        if (launch.equals("1"))
        {
            launchOption1Radio.setChecked(true);
        }
        else if (launch.equals("2"))
        {
            launchOption2Radio.setChecked(true);
        }
        else
        {
            launchAnyRadio.setChecked(true);
        }

        // Date has four choices, so codes 1 to 3 are matched; restoring today, tomorrow or week
        // can also send that option's analytics event through the check listener.
        if (date.equals("1"))
        {
            dateTodayRadio.setChecked(true);
        }
        else if (date.equals("2"))
        {

            dateTomorrowRadio.setChecked(true);
        }
        else if (date.equals("3"))
        {
            dateWeekRadio.setChecked(true);
        }
        else
        {
            dateAnyRadio.setChecked(true);
        }

        if (peopleNum.equals("1"))
        {
            peopleOption1Radio.setChecked(true);
        }
        else if (peopleNum.equals("2"))
        {
            peopleOption2Radio.setChecked(true);
        }
        else
        {
            peopleAnyRadio.setChecked(true);
        }
    }

    /**
     * Package-visible so FilterPartyClickListener can call it; while it is null, confirm is
     * ignored.
     */
    FilterPartyCallback listener;

    public final void setListener(FilterPartyCallback listener)
    {
        this.listener = listener;
    }
}
