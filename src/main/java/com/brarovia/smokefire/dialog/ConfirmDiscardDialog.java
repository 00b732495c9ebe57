/*
 * Builds a plain dialog with a fixed message and confirm and cancel image buttons. Each button has
 * its own ConfirmDiscardClickListener, which reads the listener field on every click. Callers
 * should call setListener before the user taps confirm, since confirm does nothing without it.
 */
package com.brarovia.smokefire.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarovia.smokefire.R;

public final class ConfirmDiscardDialog extends Dialog
{
    private ImageView confirmButton;
    private ImageView cancelButton;
    private TextView messageView;

    public ConfirmDiscardDialog(Context context)
    {
        super(context);
        setContentView(R.layout.dialog_confirm_discard);
        confirmButton = (ImageView) findViewById(R.id.btn_discard_confirm);
        cancelButton = (ImageView) findViewById(R.id.btn_discard_cancel);
        messageView = (TextView) findViewById(R.id.confirm_discard_message);

        // The message is set in code rather than from a string resource.
        messageView.setText("信息资料有改动，确定要放弃吗？");

        confirmButton.setOnClickListener(new ConfirmDiscardClickListener(this));
        cancelButton.setOnClickListener(new ConfirmDiscardClickListener(this));
    }

    /**
     * Package-visible so ConfirmDiscardClickListener can read it; null until setListener is
     * called.
     */
    AgeEditCallback listener;

    public final void setListener(AgeEditCallback listener)
    {
        this.listener = listener;
    }
}
