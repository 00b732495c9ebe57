/*
 * Slides the refreshable view's header up to hiddenTopMargin in steps of 20 on a background thread
 * and publishes each step's margin. The final margin is applied on the main thread, where
 * refreshState is then set to 3.
 */
package com.brarovia.smokefire.view;

import android.os.AsyncTask;

final class ScrollToTopTask extends AsyncTask {
    private RefreshableView view;

    @Override
    protected final Object doInBackground(Object... params) {
        int topMargin = view.headerParams.topMargin;
        while (true) {
            topMargin -= 20;
            // The clamped final value is not published; onPostExecute applies it. From 10 with a
            // hidden margin of -60, the frames are -10, -30 and -50, and then -60 is set.
            if (topMargin <= view.hiddenTopMargin) {
                topMargin = view.hiddenTopMargin;
                break;
            }

            publishProgress(new Integer[] { topMargin });
            // The 10 ms pause between steps sets the pace of the animation.
            view.sleep(10);
        }
        return topMargin;
    }

    @Override
    protected final void onPostExecute(Object topMargin) {
        view.headerParams.topMargin = (Integer) topMargin;
        view.headerView.setLayoutParams(view.headerParams);
        view.refreshState = 3;
    }

    @Override
    protected final void onProgressUpdate(Object... topMargins) {
        view.headerParams.topMargin = ((Integer[]) topMargins)[0];
        view.headerView.setLayoutParams(view.headerParams);
    }

    ScrollToTopTask(RefreshableView view) {
        this.view = view;
    }
}
