/*
 * Holds the title, time and amount views of one transaction row.
 */
package com.brarovia.smokefire.adapter;

import android.widget.TextView;

final class TransactionViewHolder {

    public TextView titleText;
    public TextView timeText;
    public TextView amountText;
}
