/*
 * Pull-to-refresh and load-more callbacks for PersonallyLaunchFragment. Each sets loadMode before
 * calling loadParties, so updateList later merges the "1031" reply the matching way.
 */
package com.brarovia.smokefire.fragment;

import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.util.UiUtils;

import me.maxwin.view.XListView.IXListViewListener;

final class PersonallyLaunchRefreshListener implements IXListViewListener {

    private PersonallyLaunchFragment fragment;

    PersonallyLaunchRefreshListener(PersonallyLaunchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadMode = 1;
        // Clearing the shared collection makes the receiver's empty check count only pages from
        // this refresh.
        UiUtils.personallyLaunchedParties.clear();
        fragment.loadParties(0);
        fragment.pageNumber = 0;// 重置页数
        // Read before the write below, so the header shows the previous refresh time, or -1 when
        // none was stored yet.
        long lastTime = SettingsStore.getInstance(fragment.getActivity()).getLong2("personally_launch_last_time_refresh", -1L);
        fragment.listView.setRefreshTime(SmokeFireUtils.formatTimeAgo(fragment.getActivity(), lastTime));
        SettingsStore.getInstance(fragment.getActivity()).putLong("personally_launch_last_time_refresh", System.currentTimeMillis());
    }

    @Override
    public void onLoadMore() {
        fragment.loadMode = 2;
        // Pre-increment: from page 0, the first load-more asks for page 1, which is offset "5".
        fragment.loadParties(++fragment.pageNumber);
    }
}
