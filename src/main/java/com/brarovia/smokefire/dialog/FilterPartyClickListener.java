/*
 * Handles FilterPartyDialog's close and confirm buttons. Confirm saves the three current filter
 * codes under fixed keys, which the dialog's constructor reads back next time. It then hands the
 * codes to the listener and dismisses.
 */
package com.brarovia.smokefire.dialog;

import android.view.View;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.util.Logger;

final class FilterPartyClickListener implements View.OnClickListener
{
    private FilterPartyDialog dialog;

    FilterPartyClickListener(FilterPartyDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_close:
                dialog.dismiss();
                break;

            case R.id.btn_confirm:

                // Without a listener, confirm does nothing: choices are neither saved nor applied,
                // and the dialog stays open.
                if (dialog.listener != null)
                {
                    Logger.debug("FilterNearlyPartyDialog",
                                 "launch = " + dialog.launchFilter +
                                 ",date = " + dialog.dateFilter + ",people num = " + dialog.peopleNumFilter);
                    // These keys must match the ones read in FilterPartyDialog's constructor, or
                    // saved choices will not be restored.
                    dialog.prefs.putString("filter_party_launch", dialog.launchFilter);
                    dialog.prefs.putString("filter_party_date", dialog.dateFilter);
                    dialog.prefs.putString("filter_party_people_num", dialog.peopleNumFilter);
                    dialog.listener.onFilterConfirmed(dialog.launchFilter, dialog.dateFilter, dialog.peopleNumFilter);
                    dialog.dismiss();
                }

                break;
        }
    }
}
