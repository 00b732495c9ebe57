/*
 * Receives location fixes for the nearby-people screen, copies the coordinates to the layout and
 * to the static UiUtils fields, and saves city, address and coordinates in the layout's
 * preferences. It then starts the list request chosen by refreshMode. Null fixes are ignored, and
 * POI callbacks do nothing.
 */
package com.brarovia.smokefire.view;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.brarovia.smokefire.util.UiUtils;

public final class NearlyPeopleLocationListener implements BDLocationListener {
    private NearlyPeopleLayout layout;

    public NearlyPeopleLocationListener(NearlyPeopleLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onReceiveLocation(BDLocation location) {
        if (location != null) {
            // Coordinates are kept as strings built by concatenation, the form requestNearlyPeople
            // and the preferences take.
            layout.latitude = "" + location.getLatitude();
            layout.longitude = "" + location.getLongitude();

            // The static UiUtils copies make the last fix readable without a reference to this
            // layout.
            UiUtils.latitude = layout.latitude;
            UiUtils.longitude = layout.longitude;
            String position = location.getAddrStr(); // get the address.
            String city = location.getCity();
            layout.preferences.putString("my_city", city);
            layout.preferences.putString("my_position", position);
            layout.preferences.putString("longitude", layout.longitude);
            layout.preferences.putString("latitude", layout.latitude);
            Log.i("db", "发动军事科技=====" + layout.refreshMode);

            // refreshMode picks what a fix triggers: 0 calls listView.startRefresh(), 1 reloads page 0, any
            // other value loads the next page by pre-incrementing pageNumber.
            if (layout.refreshMode == 0) {
                Log.i("dxy", "NearlyPeopleLayout_biaoshi==0");
                layout.listView.startRefresh();
            } else if (layout.refreshMode == 1) {
                // requestNearlyPeople takes longitude before latitude.
                layout.requestNearlyPeople(0, layout.longitude, layout.latitude);
            } else {
                Log.i("dxy", "NearlyPeopleLayout_biaoshi==1");
                layout.requestNearlyPeople(++layout.pageNumber, layout.longitude, layout.latitude);
            }
        }
    }

    @Override
    public void onReceivePoi(BDLocation location) {
    }
}
