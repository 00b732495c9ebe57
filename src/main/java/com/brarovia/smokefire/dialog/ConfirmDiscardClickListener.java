/*
 * Handles both buttons of the discard dialog: cancel just dismisses, and confirm calls the
 * dialog's listener before reaching the same dismiss step.
 */
package com.brarovia.smokefire.dialog;

import android.view.View;

import com.brarovia.smokefire.R;

public final class ConfirmDiscardClickListener implements View.OnClickListener
{
    private ConfirmDiscardDialog dialog;

    public ConfirmDiscardClickListener(ConfirmDiscardDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_discard_confirm:

                if(dialog.listener != null)
                {
                    dialog.listener.onConfirm();
                }else
                {
                    // With no listener set, confirm returns here and the dialog stays open.
                    return;
                }

                // falls through to dismiss the dialog
            case R.id.btn_discard_cancel:
                dialog.dismiss();
                break;
        }
    }
}
