/*
 * Routes PartyCostDialog clicks: the title and close button both dismiss, and confirm delegates to
 * the dialog's confirm method. Clicks on the two cost inputs match no case and do nothing.
 */
package com.brarovia.smokefire.dialog;

import android.view.View;

import com.brarovia.smokefire.R;

final class PartyCostClickListener implements View.OnClickListener
{
    private PartyCostDialog dialog;

    PartyCostClickListener(PartyCostDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.dialog_title:
            case R.id.btn_cost_close:
                dialog.dismiss();
                break;

            case R.id.btn_cost_confirm:
                dialog.confirm();
                break;
        }
    }
}
