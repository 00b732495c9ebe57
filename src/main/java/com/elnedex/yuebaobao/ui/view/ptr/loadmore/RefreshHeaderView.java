package com.elnedex.yuebaobao.ui.view.ptr.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.ptr.PtrFrame;

/**
 * Header of the pull-to-refresh lists: says pull / release / refreshing, with a spinner while
 * refreshing.
 */
public class RefreshHeaderView extends LinearLayout implements PtrFrame.UIHandler {

    private final ProgressBar progress;
    private final TextView text;

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        text = new TextView(context);
        text.setPadding(padding, 0, 0, 0);
        addView(progress);
        addView(text);
        onUIReset(null);
    }

    @Override
    public void onUIReset(PtrFrame frame) {
        progress.setVisibility(GONE);
        text.setText(R.string.ptr_pull_down);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrame frame) {
        text.setText(R.string.ptr_pull_down);
    }

    @Override
    public void onUIPositionChange(PtrFrame frame, float percent) {
        text.setText(percent >= 1 ? R.string.ptr_release : R.string.ptr_pull_down);
    }

    @Override
    public void onUIRefreshBegin(PtrFrame frame) {
        progress.setVisibility(VISIBLE);
        text.setText(R.string.ptr_refreshing);
    }

    @Override
    public void onUIRefreshComplete(PtrFrame frame) {
        progress.setVisibility(GONE);
        text.setText(R.string.ptr_refresh_done);
    }
}
