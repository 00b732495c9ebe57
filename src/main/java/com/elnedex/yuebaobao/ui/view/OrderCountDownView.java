/*
 * Formats the wait left on an order as minutes and seconds, computed either from a start time or
 * from an elapsed count.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.elnedex.yuebaobao.config.OrderCountDownManager;

import java.util.Locale;

/**
 * Shows how long the written order still waits for babies, as "mm:ss".
 */
public class OrderCountDownView extends AppCompatTextView {

    private long startTime;

    public OrderCountDownView(Context context) {
        super(context);
    }

    public OrderCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The time (ms) the order was written; shows the time left from now. */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
        // A start time of zero or less counts as just written. A start time in the future counts
        // as zero seconds past. In both cases the full timeout shows.
        int past = startTime <= 0 ? 0 : (int) Math.max(0, (System.currentTimeMillis() - startTime) / 1000);
        setCountDown(past);
    }

    public long getStartTime() {
        return startTime;
    }

    /** Shows the time left after pastSeconds of waiting. */
    public void setCountDown(int pastSeconds) {
        int left = Math.max(0, OrderCountDownManager.TIMEOUT_SECONDS - pastSeconds);
        // Never goes below 00:00; for example, 125 seconds left gives 02:05. Locale.CHINA keeps
        // the digits ASCII whatever the device locale.
        setText(String.format(Locale.CHINA, "%02d:%02d", left / 60, left % 60));
    }
}
