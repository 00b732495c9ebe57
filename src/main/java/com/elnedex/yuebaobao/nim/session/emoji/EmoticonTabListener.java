/*
 * Called by EmoticonPagerController whenever a page is selected, with that page's tab.
 */
package com.elnedex.yuebaobao.nim.session.emoji;

/** Told which tab (0 the emoji, then one per sticker set) the pager now shows. */
public interface EmoticonTabListener {
    void setSelectedTab(int position);
}
