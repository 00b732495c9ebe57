/*
 * Finds the row view the list is showing for an adapter position and hands back its tag.
 */
package com.elnedex.yuebaobao.nim.common.ui.listview;

import android.view.View;
import android.widget.ListView;

public class ListViewUtils {

    /** The tag (row holder) of the row at the adapter position, or null when it is not on screen. */
    public static Object getItemAtPosition(ListView listView, int position) {
        // Headers count as list rows, and children start at the first visible row. For example,
        // position 5 with one header and first visible 3 gives child index 3.
        int index = position + listView.getHeaderViewsCount() - listView.getFirstVisiblePosition();
        if (index < 0 || index >= listView.getChildCount()) {
            return null;
        }
        View child = listView.getChildAt(index);
        return child == null ? null : child.getTag();
    }
}
