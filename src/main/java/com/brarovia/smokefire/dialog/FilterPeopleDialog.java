/*
 * Shows a filter with a sex group and a party group, restoring the saved sex and party codes from
 * SettingsStore when built. The close button, confirm button and first party option share
 * FilterActionListener, and each group gets its own check listener. All listeners are attached
 * before the restore, so the setChecked calls below reach them too.
 */
package com.brarovia.smokefire.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.storage.SettingsStore;

public final class FilterPeopleDialog extends Dialog
{
    /**
     * Package-visible for the listeners; the defaults mirror the stored defaults read below, 0 for
     * sex and empty for party.
     */
    String sexFilter = "0";
    String partyFilter = "";
    String partyDateFilter = "";

    private RadioGroup sexGroup;
    private RadioGroup partyGroup;
    private RadioButton partyOneRadio;
    private RadioButton sexAnyRadio;
    private RadioButton sexMaleRadio;
    private RadioButton sexFemaleRadio;
    private RadioButton partyAnyRadio;

    private ImageView closeButton;
    private ImageView confirmButton;

    SettingsStore prefs;

    public FilterPeopleDialog(Context context)
    {
        super(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        setContentView(R.layout.dialog_filter_people);

        sexGroup = (RadioGroup) findViewById(R.id.sex_group);
        partyGroup = (RadioGroup) findViewById(R.id.party_group);
        partyOneRadio = (RadioButton) findViewById(R.id.party_option1);

        sexAnyRadio = (RadioButton) findViewById(R.id.sex_any);
        sexMaleRadio = (RadioButton) findViewById(R.id.sex_male);
        sexFemaleRadio = (RadioButton) findViewById(R.id.sex_female);
        partyAnyRadio = (RadioButton) findViewById(R.id.party_any);

        closeButton = (ImageView) findViewById(R.id.btn_close);
        confirmButton = (ImageView) findViewById(R.id.btn_confirm);
        prefs = SettingsStore.getInstance(getContext());

        closeButton.setOnClickListener(new FilterActionListener(this));
        confirmButton.setOnClickListener(new FilterActionListener(this));
        // The first party option gets a click listener and also belongs to partyGroup, so a tap on
        // it reaches both.
        partyOneRadio.setOnClickListener(new FilterActionListener(this));
        sexGroup.setOnCheckedChangeListener(new FilterSexListener(this));
        partyGroup.setOnCheckedChangeListener(new FilterPartyListener(this));

        String sex = prefs.getString2("filter_sex", "0");
        String party = prefs.getString2("filter_party", "");

        // A sex of 0 also checks party any, but the party check below runs next and can override
        // it. For example, sex 0 with party 1 ends on partyOneRadio. A sex outside 0, 1 and 2
        // leaves the sex group as the layout set it.
        if (sex.equals("0"))
        {
            sexAnyRadio.setChecked(true);
            partyAnyRadio.setChecked(true);
        }
        else if (sex.equals("1"))
        {
            sexMaleRadio.setChecked(true);
        }
        else if (sex.equals("2"))
        {
            sexFemaleRadio.setChecked(true);
        }

        // Only the exact code 1 selects the first party option; empty or any other value selects
        // any.
        if (TextUtils.isEmpty(party) || !party.equals("1"))
        {
            partyAnyRadio.setChecked(true);
        }
        else
        {
            partyOneRadio.setChecked(true);
        }
    }

    FilterPartyCallback listener;

    public final void setListener(FilterPartyCallback listener)
    {
        this.listener = listener;
    }
}
