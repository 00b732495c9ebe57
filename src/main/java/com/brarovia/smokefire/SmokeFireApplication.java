/*
 * Sets up ShareSDK and the Baidu map SDK when the process starts. Shared state is held in static
 * fields and in four collections exposed by getters.
 */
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

public class SmokeFireApplication extends Application {
    /**
     * Set in onCreate and null before it runs.
     */
    public static Context appContext;
    /**
     * Starts empty. The share listeners treat an empty account as not logged in and skip the
     * flag-gated draw.
     */
    public static String userAccount = "";
    public static String loginToken = "";
    private Map<String, Integer> keyedCache;
    private List<String> cachedList;
    private List<String> tempList;
    private Map sortedCache;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        this.cachedList = new ArrayList<String>();
        this.tempList = new ArrayList<String>();
        this.sortedCache = new TreeMap();
        this.keyedCache = new HashMap<String, Integer>();
        ShareSDK.initSDK(this);
        SDKInitializer.initialize(this.getApplicationContext());
    }

    /**
     * Returns the field itself, so every caller works on the same map. It is null until onCreate
     * runs.
     */
    public final Map<String, Integer> getKeyedCache() {
        return this.keyedCache;
    }

    public final Map getSortedCache() {
        return this.sortedCache;
    }

    public final List<String> getCachedList() {
        return this.cachedList;
    }

    public final List<String> getTempList() {
        return this.tempList;
    }
}
