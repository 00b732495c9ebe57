package com.brarovia.smokefire.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarovia.smokefire.model.BarInfo;

/**
 * 读取键值对，注意key是唯一的，数据是在yanhuo文件中
 */
public final class SettingsStore {
    private static SettingsStore instance;

    private Context context;
    private SharedPreferences preferences;

    /**
     * 得到唯一的对象
     * 
     * @param cxt
     *            Context
     * @return 唯一的对象
     */
    public static synchronized SettingsStore getInstance(Context cxt) {
		if (instance == null) {
		    // The first context passed is kept in a static field; later calls ignore their
		    // argument.
		    instance = new SettingsStore(cxt);
		}
		return instance;
    }

    private SettingsStore(Context cxt) {
		this.context = cxt;
    }

    /**
     * 读取int值
     * 
     * @param key
     * @param defvalue
     * @return 返回的value
     */
    public int getInt2(String key, int defvalue) {
		// Returns the default when the key is missing. A key stored under another type makes the
		// call throw ClassCastException.
		return getPreferences().getInt(key, defvalue);
    }

    /**
     * 插入int值
     * 
     * @param key
     * @param val
     */
    public void putInt(String key, int val) {
		SharedPreferences.Editor editor = getPreferences().edit();
		editor.putInt(key, val);
		// commit writes synchronously, blocking the caller until the file is saved. Its boolean
		// result is ignored, so a failed write goes unnoticed.
		editor.commit();
    }

    /**
     * 读取long值
     * 
     * @param key
     * @param defvalue
     * @return 返回long的value
     */
    public long getLong2(String key, long defvalue) {
		return getPreferences().getLong(key, defvalue);
    }

    /**
     * 插入long值
     * 
     * @param key
     * @param val
     */
    public void putLong(String key, long val) {
		SharedPreferences.Editor editor = getPreferences().edit();
		editor.putLong(key, val);
		editor.commit();
    }

    /**
     * 读取boolean值
     * 
     * @param key
     * @param defvalue
     * @return 返回boolean的value
     */
    public boolean getBoolean2(String key, boolean defvalue) {
		return getPreferences().getBoolean(key, defvalue);
    }

    /**
     * 插入boolean值
     * 
     * @param key
     * @param val
     */
    public void putBoolean(String key, boolean val) {
		SharedPreferences.Editor editor = getPreferences().edit();
		editor.putBoolean(key, val);
		editor.commit();
    }

    /**
     * 插入value
     * 
     * @param key
     * @param val
     */
    public void putString(String key, String val) {
		SharedPreferences.Editor editor = getPreferences().edit();
		editor.putString(key, val);
		editor.commit();
    }

    /**
     * 读取String值
     * 
     * @param key
     * @param defvalue
     * @return 返回String的value
     */
    public String getString2(String key, String defvalue) {
		return getPreferences().getString(key, defvalue);
    }

    /**
     * 保存酒吧信息
     * 
     * @param barinfo
     *            被传进BarInfo类
     */
    public void saveBarInfo(BarInfo barinfo) {
		// All six keys go through one editor and are committed together. A null barinfo throws
		// before anything is written.
		SharedPreferences.Editor editor = getPreferences().edit();
		editor.putString("bar_id", barinfo.getBarId());
		editor.putString("distance_you", barinfo.getDistanceYou());
		editor.putString("bar_name", barinfo.getBarName());
		editor.putString("bar_img", barinfo.getBarImg());
		editor.putString("remark", barinfo.getRemark());
		editor.putString("bar_address", barinfo.getBarAddress());
		editor.commit();
    }

    /**
     * 得到yanhuo文件的SharedPreferences
     * 
     * @return SharedPreferences对象
     */
    public SharedPreferences getPreferences() {
		// Opened lazily on first use. MODE_PRIVATE limits the yanhuo file to this app, and every
		// method in this class shares this one object.
		if (preferences == null) {
		    preferences = context.getSharedPreferences("yanhuo", Context.MODE_PRIVATE);
		}
		return preferences;
    }

}
