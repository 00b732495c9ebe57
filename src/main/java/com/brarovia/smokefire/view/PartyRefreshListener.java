/*
 * Drives the nearby-party XListView's pull-to-refresh and load-more callbacks: each sets the
 * layout's type, reads the city from the title view and calls loadPage with a page number. A
 * refresh also shows how long ago the previous refresh was and stores the current time for the
 * next one.
 */
package com.brarovia.smokefire.view;

import android.text.TextUtils;

import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.SmokeFireUtils;

import me.maxwin.view.XListView.IXListViewListener;

final class PartyRefreshListener implements IXListViewListener {
    private NearlyPartyLayout layout;

    PartyRefreshListener(NearlyPartyLayout layout) {
        this.layout = layout;
    }

    PartyRefreshListener(NearlyPartyLayout layout, byte ignored) {
        this(layout);
    }

    @Override
    public final void onRefresh() {
        // Reload path: type 1 and page 0. pageNumber is reset so the following next-page calls load
        // 1, 2, 3.
        layout.type = 1;
        String inputCity = layout.titleView.getText().toString().trim();
        if (!TextUtils.isEmpty(inputCity)) {
            layout.loadPage(0, inputCity);
        } else {
            layout.loadPage(0, "");
        }
        // The reset comes after loadPage(0, ...), so it does not change that request; only later
        // load-more calls depend on it.
        layout.pageNumber = 0;
        // The label uses the time saved by the previous refresh, read before this one overwrites
        // it; -1 is the default when nothing was stored yet.
        long lastRefresh = SettingsStore.getInstance(layout.context).getLong2(
                "nearly_party_last_time_refresh", -1L);
        layout.listView.setRefreshTime(SmokeFireUtils.formatTimeAgo(layout.context, lastRefresh));
        SettingsStore.getInstance(layout.context).putLong("nearly_party_last_time_refresh",
                System.currentTimeMillis());
    }

    @Override
    public final void onLoadMore() {
        // Next-page path: pageNumber is pre-incremented, so after a reload at 0 the first call asks
        // for page 1.
        layout.type = 2;
        String inputCity = layout.titleView.getText().toString().trim();
        if (!TextUtils.isEmpty(inputCity)) {
            layout.loadPage(++layout.pageNumber, inputCity);
        } else {
            layout.loadPage(++layout.pageNumber, "");
        }
    }
}
