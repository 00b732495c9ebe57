/*
 * Opens the app's greenDAO database in the constructor and keeps one session in a static field,
 * which every static getter reads to return one table's DAO. A DbManager must be built before any
 * getter runs, since until then the session is null.
 */
package com.elnedex.yuebaobao.db.dao;

import android.content.Context;

import com.elnedex.yuebaobao.db.gen.CityEntityDao;
import com.elnedex.yuebaobao.db.gen.DaoMaster;
import com.elnedex.yuebaobao.db.gen.DaoSession;
import com.elnedex.yuebaobao.db.gen.OrderMsgEntityDao;
import com.elnedex.yuebaobao.db.gen.SensitiveWordEntityDao;
import com.elnedex.yuebaobao.db.gen.ServiceConditionEntityDao;
import com.elnedex.yuebaobao.db.gen.SystemVersionEntityDao;
import com.elnedex.yuebaobao.db.gen.WriteOrderEntityDao;

/**
 * Opens the app database once (the application creates it at start) and hands out its DAOs.
 */
public class DbManager {

    private static final String DB_NAME = "yuebaobao.db";
    /**
     * Static, so each new DbManager replaces the session that all getters use.
     */
    private static DaoSession daoSession;

    public DbManager(Context context) {
        // Passes the application context, so the helper outlives any activity handed in.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static CityEntityDao getCityDao() {
        return daoSession.getCityEntityDao();
    }

    public static OrderMsgEntityDao getOrderMsgDao() {
        return daoSession.getOrderMsgEntityDao();
    }

    /**
     * Returns the same DAO as getOrderMsgDao under a second name.
     */
    public static OrderMsgEntityDao getOrderMsgEntityDao() {
        return getOrderMsgDao();
    }

    public static SensitiveWordEntityDao getSensitiveWordDao() {
        return daoSession.getSensitiveWordEntityDao();
    }

    public static ServiceConditionEntityDao getServiceConditionDao() {
        return daoSession.getServiceConditionEntityDao();
    }

    public static SystemVersionEntityDao getSystemVersionDao() {
        return daoSession.getSystemVersionEntityDao();
    }

    public static WriteOrderEntityDao getWriteOrderDao() {
        return daoSession.getWriteOrderEntityDao();
    }
}
