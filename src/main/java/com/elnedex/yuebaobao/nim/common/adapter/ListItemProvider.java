/*
 * Maps each list position to the ListItemBase subclass that draws it. It also gives the number of
 * row kinds and whether a row can be clicked.
 */
package com.elnedex.yuebaobao.nim.common.adapter;

/**
 * Tells a list adapter which row kind shows each position.
 */
public interface ListItemProvider {

    Class<? extends ListItemBase> getItemClass(int position);

    int getViewTypeCount();

    boolean isItemEnabled(int position);
}
