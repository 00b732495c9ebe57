/*
 * Animates the refreshable view's header by lowering its top margin toward 0 in steps of 20 on a
 * background thread, then sets refreshState to 2 and fires the refresh listener. Each step's
 * margin is applied to the header on the main thread through progress updates.
 */
package com.brarovia.smokefire.view;

import android.os.AsyncTask;

final class ScrollToRefreshTask extends AsyncTask {
    private RefreshableView view;

    @Override
    protected final Object doInBackground(Object... params) {
        int topMargin = view.headerParams.topMargin;
        while (true) {
            // Starting from 50, margins 30 and 10 are published, then the next step clamps to 0,
            // which is published before the listener runs.
            topMargin -= 20;
            if (topMargin <= 0) {
                topMargin = 0;
                view.refreshState = 2;
                publishProgress(new Integer[] { topMargin });
                if (view.refreshListener != null) {
                    // onRefresh runs on the background thread, so the listener must not touch
                    // views directly.
                    view.refreshListener.onRefresh();
                }
                break;
            }
            publishProgress(new Integer[] { topMargin });
            // The 10 ms pause between steps sets the pace of the animation.
            view.sleep(10);
        }
        return null;
    }

    @Override
    protected final void onProgressUpdate(Object... topMargins) {
        // updateHeaderState runs on each frame, before the new margin is applied.
        view.updateHeaderState();
        view.headerParams.topMargin = ((Integer[]) topMargins)[0];
        view.headerView.setLayoutParams(view.headerParams);
    }

    ScrollToRefreshTask(RefreshableView view) {
        this.view = view;
    }
}
