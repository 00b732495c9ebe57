/*
 * Callbacks for the photo and video upload grid: progress around the upload, each tile redrawn as
 * its state changes, and the overall result.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

/**
 * A page uploading a grid of photos and videos; each tile shows its upload state. The page names
 * the tile refresh three ways; the presenter calls refreshItemAt.
 */
public interface UploadView {

    void showProgress();

    void hideProgress();

    Context getContext();

    /** All tiles are sent; null when some failed. */
    void onUploadResult(Object result);

    void refreshItemAt(int position);

    /**
     * This and updateItemAt route to refreshItemAt, so a page implements only that method and all
     * three names reach it.
     */
    default void refreshItemAtPosition(int position) {
        refreshItemAt(position);
    }

    default void updateItemAt(int position) {
        refreshItemAt(position);
    }
}
