/*
 * Handles taps on a picture grid page: in edit mode the last cell asks for more content through
 * the layout's load-more listener, and any other cell opens that picture large, with the index
 * worked out from the pager page.
 */
package com.brarovia.smokefire.view;

import android.view.View;
import android.widget.AdapterView;

import com.brarovia.smokefire.util.Logger;

final class PictureItemClickListener implements AdapterView.OnItemClickListener {
    private PictureViewerLayout layout;

    PictureItemClickListener(PictureViewerLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        Logger.debug("PictureViewerLayout", "picture_viewer_layout 0...arg2 = " + position
                + ",,,arg0.count = " + adapter.getCount());
        // Only the last cell in edit mode triggers load more; outside edit mode the last cell
        // opens a picture like every other cell.
        if (position == adapter.getCount() - 1 && layout.editImage) {
            Logger.debug("PictureViewerLayout", "picture_viewer_layout 1............");
            if(layout.onLoadMoreListener != null){
                layout.onLoadMoreListener.onLoadMore();
            }
        } else {
            int currentPage = layout.viewPager.getCurrentItem();
            Logger.debug("PictureViewerLayout", "currentPage 1 = " + currentPage);
            // Same 8-per-page mapping as PictureGridClickListener: page 1, position 5 gives 1 * 8
            // + 5 = 13.
            int column = 8;
            int index = currentPage * column + position;
            layout.showBigImage(index);
        }
    }
}
