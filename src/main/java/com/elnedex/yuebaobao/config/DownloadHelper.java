/*
 * Looks up one download in the Android DownloadManager by its id and turns the local URI it
 * records into a file path, or "" when there is nothing to report.
 */
package com.elnedex.yuebaobao.config;

import android.app.DownloadManager;
import android.database.Cursor;
import android.net.Uri;

/**
 * Reads what the system download manager knows of a download.
 */
public class DownloadHelper {

    private final DownloadManager downloadManager;

    public DownloadHelper(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    /** Where the finished download lies on the device, "" if the manager knows none. */
    public String getFilePath(long downloadId) {
        // The query is filtered to this single id, so at most one row is expected and only the
        // first is read.
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
        if (cursor == null) {
            return "";
        }
        try {
            if (cursor.moveToFirst()) {
                String uri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                return uri == null ? "" : Uri.parse(uri).getPath();
            }
            return "";
        } finally {
            cursor.close();
        }
    }
}
