/*
 * Handles HintDialog's two buttons: close dismisses, while confirm calls the listener and
 * dismisses only when one is set, so with no listener confirm does nothing.
 */
package com.brarovia.smokefire.dialog;

import android.view.View;

import com.brarovia.smokefire.R;

final class HintClickListener implements View.OnClickListener
{
    private HintDialog dialog;

    HintClickListener(HintDialog dialog)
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

                if(dialog.listener != null)
                {
                    dialog.listener.onConfirm();
                    dialog.dismiss();
                }

                break;
        }
    }
}
