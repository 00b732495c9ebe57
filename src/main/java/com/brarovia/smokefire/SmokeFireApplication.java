package com.brarovia.smokefire;

import android.app.Application;
import android.content.Context;

import cn.sharesdk.framework.ShareSDK;

import com.baidu.mapapi.SDKInitializer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Holds process-wide state. userAccount and loginToken start empty, and the sharing callbacks
 * treat an empty userAccount as no logged-in user.
 */
public class SmokeFireApplication extends Application {
    public static Context appContext;
    public static String userAccount = "";
    public static String loginToken = "";
    private Map keyedCache;
    private List cachedList;
    private List tempList;
    private Map sortedCache;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before the SDKs start, so static callers can reach a Context once onCreate has
        // run.
        appContext = this;
        this.cachedList = new ArrayList();
        this.tempList = new ArrayList();
        this.sortedCache = new TreeMap();
        this.keyedCache = new HashMap();
        ShareSDK.initSDK(this);
        SDKInitializer.initialize(this.getApplicationContext());
    }

    /**
     * Returns the live map, not a copy. None of these four collections is synchronized.
     */
    public final Map getKeyedCache() {
        return this.keyedCache;
    }

    public final Map getSortedCache() {
        return this.sortedCache;
    }

    public final List getCachedList() {
        return this.cachedList;
    }

    public final List getTempList() {
        return this.tempList;
    }
}
