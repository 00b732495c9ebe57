/*
 * Location callback for the nearby-people screen. Each non-null fix writes latitude and longitude
 * as decimal strings into the fragment's package fields. It saves the city, the address and both
 * coordinates in the fragment's SettingsStore under fixed keys. It then requests the first 15
 * nearby people at that spot, passing the fragment's keyword.
 */
package com.brarovia.smokefire.fragment;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.util.SmokeFireUtils;

public final class NearlyLocationListener implements BDLocationListener {

    private NearlyPeopleFragment fragment;

    public NearlyLocationListener(NearlyPeopleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null fix is ignored, so the stored coordinates and the last request stay as they were.
        if (location == null) return;

        fragment.latitude = new StringBuilder(String.valueOf(location.getLatitude())).toString();
        fragment.longitude = new StringBuilder(String.valueOf(location.getLongitude())).toString();
        String myPosition = location.getAddrStr();
        String myCity = location.getCity(); // 城市
        fragment.settingsStore.putString("my_city", myCity);
        fragment.settingsStore.putString("my_position", myPosition);

        fragment.settingsStore.putString("longitude", fragment.longitude);

        fragment.settingsStore.putString("latitude", fragment.latitude);
        // Start offset "0" and count "15" ask for the first page. The two nulls sit in the slots
        // that SexSelectListener fills with the sex and night-club filters.
        SmokeFireUtils.sendNearlyPeople((SmokeFireApplication) fragment.getActivity().getApplicationContext(), "0",
                "15", null, null, fragment.keyword, "", "", fragment.longitude,
                fragment.latitude);

    }


    @Override
    public void onReceivePoi(BDLocation location) {

    }
}
