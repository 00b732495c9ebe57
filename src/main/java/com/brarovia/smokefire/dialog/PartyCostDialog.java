/*
 * Collects a man cost and a woman cost in two text fields, prefilled from the values last saved in
 * SettingsStore. All clickable views share PartyCostClickListener, which calls confirm for the
 * confirm button. confirm requires both fields to be numbers of at least 1. It then passes the
 * strings to the callback, saves them for next time and dismisses.
 */
package com.brarovia.smokefire.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.storage.SettingsStore;

public final class PartyCostDialog extends Dialog
{
    private ImageView closeButton;
    private ImageView confirmButton;
    private TextView titleView;
    private EditText manCostInput;
    private EditText womanCostInput;
    private SettingsStore preferences;

    private PartyCostCallback callback;

    public PartyCostDialog(Context context)
    {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_party_cost);

        closeButton = (ImageView) findViewById(R.id.btn_cost_close);
        confirmButton = (ImageView) findViewById(R.id.btn_cost_confirm);
        titleView = (TextView) findViewById(R.id.dialog_title);
        manCostInput = (EditText) findViewById(R.id.man_cost);
        womanCostInput = (EditText) findViewById(R.id.woman_cost);
        preferences = SettingsStore.getInstance(getContext());

        closeButton.setOnClickListener(new PartyCostClickListener(this));
        confirmButton.setOnClickListener(new PartyCostClickListener(this));
        titleView.setOnClickListener(new PartyCostClickListener(this));
        manCostInput.setOnClickListener(new PartyCostClickListener(this));
        womanCostInput.setOnClickListener(new PartyCostClickListener(this));

        // These keys match the ones written in confirm, so the last accepted costs reappear;
        // absent keys give empty fields.
        String manCost = preferences.getString2("launch_party_man_cost", "");
        String womanCost = preferences.getString2("launch_party_woman_cost", "");
        manCostInput.setText(manCost);
        womanCostInput.setText(womanCost);
    }

    public final void confirm()
    {
        // Trimming means a field holding only spaces counts as empty and is rejected below.
        String manCost = manCostInput.getText().toString().trim();
        String womanCost = womanCostInput.getText().toString().trim();

        // Each failed check shows one toast and returns, leaving the dialog open for correction;
        // the man cost is checked first.
        if (TextUtils.isEmpty(manCost))
        {
            Toast.makeText(getContext(), R.string.plz_input_man_cost, Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(womanCost))
        {
            Toast.makeText(getContext(), R.string.plz_input_woman_cost, Toast.LENGTH_SHORT).show();
            return;
        }

        // A value such as 0.5 gets the range toast. Text that is not a number, such as abc, makes
        // parseDouble throw and is reported as a format error instead.
        try
        {
            // the woman cost is only parsed when the man cost is in range
            if (Double.parseDouble(manCost) < 1 || Double.parseDouble(womanCost) < 1)
            {
                Toast.makeText(getContext(), R.string.money_range_not_correct, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Toast.makeText(getContext(), R.string.money_format_is_not_correct, Toast.LENGTH_SHORT).show();
            return;
        }

        // With no callback set, valid input is neither saved nor passed on, and the dialog stays
        // open; saving comes only after the callback returns.
        if (callback != null)
        {
            callback.onCostConfirmed(manCost, womanCost);
            preferences.putString("launch_party_man_cost", manCost);
            preferences.putString("launch_party_woman_cost", womanCost);
            dismiss();
        }
    }

    public final void setCallback(PartyCostCallback callback)
    {
        this.callback = callback;
    }
}
