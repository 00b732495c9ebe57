/*
 * Draws a small spinner with a text beside it, centred in a horizontal row, and starts out showing
 * the loading text.
 */
package com.elnedex.yuebaobao.ui.view.ptr.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;

/**
 * Footer of the paged lists: a spinner while the next page loads.
 */
public class LoadMoreFooterView extends LinearLayout {

    private final ProgressBar progress;
    private final TextView text;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // 10 dp in px; for example, density 2 gives 20 px above and below the row and between
        // spinner and text.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        // Passing progressBarStyleSmall as the default style attribute gives the small
        // indeterminate spinner.
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        text = new TextView(context);
        text.setPadding(padding, 0, 0, 0);
        addView(progress);
        addView(text);
        showLoading();
    }

    public void showLoading() {
        progress.setVisibility(VISIBLE);
        text.setText(R.string.load_more_loading);
    }
}
