/*
 * The service is started, not bound, to get the device position once through the Baidu location
 * client. The client is built on the first start and reused by later starts while the service
 * lives. Each result arrives in onReceiveLocation, which stops the service, and onDestroy then
 * stops the client, so each start gives at most one update.
 */
package com.elnedex.yuebaobao.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.eventbus.EventLocationSuccess;

import org.greenrobot.eventbus.EventBus;

/**
 * Takes one location fix: the city and coordinates go into UserSession, EventLocationSuccess is
 * posted, and the service stops. A fix without a city changes nothing.
 */
public class ReqLocationService extends Service implements BDLocationListener {

    /**
     * Set on the first onStartCommand; null means the client has not been started yet.
     */
    private LocationClient client;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (client == null) {
            client = new LocationClient(getApplicationContext());
            LocationClientOption option = new LocationClientOption();
            // bd09ll asks for Baidu coordinates in latitude/longitude, "all" asks for the address
            // that getCity reads, and a scan span of 0 asks for a single fix instead of periodic
            // ones.
            option.setCoorType("bd09ll");
            option.setAddrType("all");
            option.setScanSpan(0);
            client.setLocOption(option);
            client.registerLocationListener(this);
            client.start();
        } else {
            // The client is already running, so a repeated start only asks it for a new fix.
            client.requestLocation();
        }
        // If the process is killed, the system does not restart the service, so a caller has to
        // start it again.
        return START_NOT_STICKY;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null && !TextUtils.isEmpty(location.getCity())) {
            UserSession.currentCity = location.getCity();
            UserSession.locationCity = location.getCity();
            UserSession.lastLatitude = location.getLatitude();
            UserSession.lastLongitude = location.getLongitude();
            EventBus.getDefault().post(new EventLocationSuccess());
        }
        // This runs even when the fix had no city, so a failed fix still ends the service.
        stopSelf();
    }

    @Override
    public void onReceivePoi(BDLocation location) {
    }

    @Override
    public void onDestroy() {
        if (client != null) {
            client.stop();
        }
        super.onDestroy();
    }
}
