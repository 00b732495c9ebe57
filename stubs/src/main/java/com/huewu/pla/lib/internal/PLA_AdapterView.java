// Stand-in for the PLA (Pinterest-like adapter view) library's PLA_AdapterView: here a single-column
// ListView whose item clicks go to a PLA OnItemClickListener as (parent, view, position). Header
// and footer rows added without data are not clickable, so a click always has an item behind it.
package com.huewu.pla.lib.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public abstract class PLA_AdapterView extends ListView {

    /** Receives a click on a list item; position counts header rows, as getItemAtPosition does. */
    public interface OnItemClickListener {
        void onItemClick(PLA_AdapterView parent, View view, int position);
    }

    public PLA_AdapterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        if (listener == null) {
            super.setOnItemClickListener(null);
            return;
        }
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(PLA_AdapterView.this, view, position);
            }
        });
    }
}
