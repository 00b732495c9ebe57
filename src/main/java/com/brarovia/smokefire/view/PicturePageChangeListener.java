/*
 * Keeps the page indicator dots in step with the picture pager: when a page is selected its dot
 * turns green and all the others turn white.
 */
package com.brarovia.smokefire.view;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.ImageView;

import com.brarovia.smokefire.R;

final class PicturePageChangeListener implements OnPageChangeListener {
    private final ImageView[] views;

    /**
     * The layout argument is not stored; only the dot views are kept.
     */
    PicturePageChangeListener(PictureViewerLayout layout, ImageView[] views) {
        this.views = views;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public final void onPageSelected(int index) {
        // An index outside the array turns every dot white.
        for (int i = 0; i < views.length; i++) {
            if (i == index) {
                views[i].setImageResource(R.drawable.banner_point_green);
            } else {
                views[i].setImageResource(R.drawable.banner_point_white);
            }
        }
    }
}
