// Stand-in for the Baidu Location SDK's LocationClient: reports the position set by the system
// property "baidu.location" ("lat,lng", see LocalPlaces) to its listeners on the main thread, once
// on start and on each request, then every scan span while started. The address and city are
// those of the nearest local place.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.LocalPlaces;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            LatLng p = LocalPlaces.position();
            String address = null;
            String city = null;
            if ("all".equals(option.addrType)) {
                PoiInfo near = LocalPlaces.nearest(p);
                address = near.address;
                city = near.city;
            }
            BDLocation location = new BDLocation(p.latitude, p.longitude, address, city);
            for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
                l.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        schedule();
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(fix);
    }

    /** Asks for a fix now (one pending fix at a time); 0 when sent, 1 when not started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        schedule();
        return 0;
    }

    private void schedule() {
        handler.removeCallbacks(fix);
        handler.post(fix);
    }
}
