/*
 * Shows a string array as a tap-to-choose list in an AlertDialog hosted by a dialog fragment.
 * setItems and setOnItemClickListener must be called before the fragment builds its dialog,
 * because onCreateDialog reads both fields at that point. A tap closes the dialog and then passes
 * the row's index to the listener.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

/**
 * A list of choices; tapping one closes the dialog and reports its index.
 */
public class ListDialog extends AppCompatDialogFragment {

    /**
     * Starts as an empty array rather than null, so the builder always gets an array even when
     * setItems is never called.
     */
    private String[] items = new String[0];
    private OnDialogItemClickListener<Integer> listener;

    public void setItems(String[] items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnDialogItemClickListener<Integer> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                        if (listener != null) {
                            // which is the zero-based row, e.g. 2 for the third string.
                            listener.onClick(which);
                        }
                    }
                })
                .create();
    }
}
