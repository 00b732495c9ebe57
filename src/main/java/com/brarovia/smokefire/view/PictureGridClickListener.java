/*
 * Maps a tap inside one page of the paged picture grid to an overall picture index and asks the
 * layout to show that picture large.
 */
package com.brarovia.smokefire.view;

import android.view.View;
import android.widget.AdapterView;

import com.brarovia.smokefire.util.Logger;

final class PictureGridClickListener implements AdapterView.OnItemClickListener {
    private PictureViewerLayout layout;

    PictureGridClickListener(PictureViewerLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int currentPage = layout.viewPager.getCurrentItem();
        Logger.debug("PictureViewerLayout", "currentPage 2= " + currentPage);
        // The index assumes 8 cells per page: position 3 on page 2 gives 2 * 8 + 3 = 19.
        int column = 8;
        int index = currentPage * column + position;
        layout.showBigImage(index);
    }
}
