/*
 * Shows a one-message dialog whose text is chosen by an integer type given to the constructor,
 * with close and confirm buttons handled by HintClickListener. Types 0 to 6 and 8 use string
 * resources, and type 7 uses the message field. Any other type keeps the layout's text. setMessage
 * can replace the text afterwards for any type, and setListener supplies the confirm action.
 */
package com.brarovia.smokefire.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarovia.smokefire.R;

public final class HintDialog extends Dialog
{
    private ImageView closeButton;
    private ImageView confirmButton;
    private TextView messageView;
    private String message;
    private int type;

    public HintDialog(Context context, int type) 
    {
        super(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        this.type = type;
        setContentView(R.layout.dialog_hint);
        closeButton = (ImageView) findViewById(R.id.btn_close);
        confirmButton = (ImageView) findViewById(R.id.btn_confirm);
        messageView = (TextView) findViewById(R.id.hint_message);

        // the message shown depends on the dialog type
        switch (this.type)
        {
            case 0:

                messageView.setText(getContext().getString(R.string.help_bind_number_desc));
                break;

            case 1:

                messageView.setText(getContext().getString(R.string.launch_party_intent));
                break;

            case 2:

                messageView.setText(getContext().getString(R.string.order_finish_desc));
                break;

            case 3:

                messageView.setText(getContext().getString(R.string.hint_cash_desc));
                break;

            case 4:

                messageView.setText(getContext().getString(R.string.hint_balance_desc));
                break;

            case 5:

                messageView.setText(getContext().getString(R.string.hint_weixin_desc));
                break;

            case 6:

                messageView.setText(getContext().getString(R.string.hint_alipay_desc));
                // Type 6 is the only case that also changes the confirm button's image.
                confirmButton.setImageResource(R.drawable.btn_confirm3);
                break;

            case 7:

                // The message field is still unset at this point, so type 7 callers supply the
                // text with setMessage after construction.
                messageView.setText(message);
                break;

            case 8:

                messageView.setText(getContext().getString(R.string.start_update_desc));
                break;
        }

        closeButton.setOnClickListener(new HintClickListener(this));
        confirmButton.setOnClickListener(new HintClickListener(this));
    }

    public final void setMessage(String message) 
    {
        this.message = message;
        // Writes straight to the view, so it overrides whatever the type chose.
        messageView.setText(this.message);
    }

    /**
     * Package-visible for HintClickListener; confirm does nothing while this is null.
     */
    AgeEditCallback listener;

    public final void setListener(AgeEditCallback listener) 
    {
        this.listener = listener;
    }
}
