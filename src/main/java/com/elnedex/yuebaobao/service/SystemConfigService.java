/*
 * Fetches the server's system configuration on each start and spreads it through the app. Most
 * entries go straight into UserSession, while the splash image, notice, upgrade info, city list
 * and sensitive words pass through helper methods with their own checks. requestSystemConfig makes
 * the call on a new thread and handles the result on the main thread, where applySystemConfig
 * walks every config entry. The city list and sensitive words are versioned: one row per config
 * name in the system-version table records the last stored version. A new download happens only
 * when the server's version differs, after which the data table is replaced and the version row
 * written again. The "CHANGE_SERVER" preference starts from a default of 0 and is raised to 1
 * after repeated request failures.
 */
package com.elnedex.yuebaobao.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.config.PreferenceHelper2;
import com.elnedex.yuebaobao.config.SensitiveWordManager;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.db.dao.DbManager;
import com.elnedex.yuebaobao.db.entity.CityEntity;
import com.elnedex.yuebaobao.db.entity.SensitiveWordEntity;
import com.elnedex.yuebaobao.db.entity.SystemVersionEntity;
import com.elnedex.yuebaobao.db.gen.CityEntityDao;
import com.elnedex.yuebaobao.db.gen.SensitiveWordEntityDao;
import com.elnedex.yuebaobao.db.gen.SystemVersionEntityDao;
import com.elnedex.yuebaobao.eventbus.EventSplashImage;
import com.elnedex.yuebaobao.net.api.ApiClient;
import com.elnedex.yuebaobao.net.api.ConfigApi;
import com.elnedex.yuebaobao.net.bean.resp.RespCityList;
import com.elnedex.yuebaobao.net.bean.resp.RespSensitiveWord;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.net.util.JsonUtils;
import com.elnedex.yuebaobao.net.callback.base.ResponseCallback;
import com.elnedex.yuebaobao.util.AppUtils;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.nim.common.util.net.NetworkUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Started with an Intent and never bound; all of its work is fire-and-forget Rx chains launched
 * from onStartCommand.
 */
public class SystemConfigService extends Service {

    /**
     * Counts failed config requests over the life of this service object; onStartCommand does not
     * reset it.
     */
    private int retryCount = 0;
    /**
     * Assigned in onStartCommand before the first request, so the failure callback can rely on it
     * being set.
     */
    private PreferenceHelper2 preferenceHelper;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service only runs through startService.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        preferenceHelper = PreferenceHelper2.getInstance(this);
        // Registers 0 as the default for "CHANGE_SERVER" so later reads have a value before any
        // failure sets it to 1.
        preferenceHelper.initInt("CHANGE_SERVER", 0);
        // Without a network nothing is requested. START_NOT_STICKY means the system will not
        // recreate the service on its own after killing it.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            return Service.START_NOT_STICKY;
        }
        requestSystemConfig();
        return START_NOT_STICKY;
    }

    private void requestSystemConfig() {
        ApiClient.getSystemConfig().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<RespSystemConfig>() {
                    @Override
                    public void onSuccess(RespSystemConfig result) {
                        // Runs on the main thread because of observeOn, so every UserSession write
                        // in applySystemConfig happens there.
                        applySystemConfig(result);
                    }

                    @Override
                    public void onCodeError(int code, String msg, Object obj) {

                    }

                    @Override
                    public void onFailure(String msg) {
                        // Retry, and flag a server switch after repeated failures
                        retryCount++;
                        // Trace: failures one and two just retry. Failure three sets the flag and
                        // retries once more. Failure four sets the flag again and stops, so at
                        // most four requests go out per service object.
                        if (retryCount >= 3) {
                            preferenceHelper.putInt("CHANGE_SERVER", 1);
                        }
                        if (retryCount <= 3) {
                            requestSystemConfig();
                        }
                    }
                });
    }

    private void applySystemConfig(RespSystemConfig response) {
        // Entries are handled in list order and each may carry any subset of sections. When two
        // entries fill the same section, the later one's value is the one left in UserSession.
        List<RespSystemConfig.SysConfigEntity> configList = response.sysConfig;

        // A response without a config list changes nothing at all.
        if (configList == null)
            return;

        for (RespSystemConfig.SysConfigEntity config : configList) {
            // Null entries are skipped so one bad element does not stop the rest.
            if (config == null)
                continue;

            if (config.splashScreenInfo != null) {
                showSplashScreen(config.splashScreenInfo);
            }

            if (config.oneYuanInfo != null) {
                UserSession.setOneYuanUrl(config.oneYuanInfo.oneYuanUrl);
            }

            if (config.shareUserInfo != null) {
                UserSession.setShareUserUrl(config.shareUserInfo.shareUserUrl);
            }

            if (config.shareSkillInfo != null) {
                UserSession.setShareSkillUrl(config.shareSkillInfo.shareSkillUrl);
            }

            if (config.cityListInfo != null) {
                syncCityList("city_list_version", config.cityListInfo.cityListVersion);
            }

            if (config.notice != null) {
                showNotice(config.notice);
            }

            if (config.androidUpgrade != null) {
                checkUpgrade(config.androidUpgrade);
            }

            if (config.sensitiveWordInfo != null) {
                syncSensitiveWords("sensitive_word_version", config.sensitiveWordInfo.sensitiveWordVersion);
            }

            if (config.inviteUserInfo != null) {
                UserSession.setInviteUserState(config.inviteUserInfo.inviteUserState);
            }

            if (config.orderPushInfo != null) {
                UserSession.setOrderPush(config.orderPushInfo.orderPush);
            }

            if (config.androidFilter != null) {
                // The flag is only ever switched on here, never back to false. It needs both the
                // "oppo" channel and that exact server string; any other value leaves the flag as
                // it was.
                String channel = AppUtils.getChannel(getApplicationContext());
                String oppoFilterVersion = config.androidFilter.android_oppo;
                if (TextUtils.equals("oppo", channel) && TextUtils.equals(oppoFilterVersion, "4.4.1")) {
                    UserSession.setAndroidOppoFilter(true);
                }
            }

            if (config.authorityMinLevelInfo != null) {
                int minLevel;
                // Integer.valueOf throws NumberFormatException for null, empty or non-numeric
                // text, so "3" gives 3 while "" or "abc" falls back to 1.
                try {
                     minLevel = Integer.valueOf(config.authorityMinLevelInfo.authorityMinLevel);
                } catch (NumberFormatException e) {
                    minLevel = 1;
                }
                UserSession.setAuthorityMinLevel(minLevel);
            }

            if (config.withdrawInfo != null) {
                UserSession.setWithdrawMin(config.withdrawInfo.withdrawMin);
            }

            if (config.systemRedPackageInfo != null) {
                UserSession.setSystemRedPackage(config.systemRedPackageInfo.systemRedPackage);
            }

            if (config.redPackageConfigInfo != null) {
                UserSession.setRedPackageConfig(config.redPackageConfigInfo.redPackageConfig);
            }

            if (config.scorePackageInfo != null) {
                UserSession.setScorePackageConfig(config.scorePackageInfo.scorePackageConfig);
            }

            // Only a non-empty list replaces the stored package config; an empty or null list
            // keeps whatever was there before. The chatroom and assistant checks below follow the
            // same rule.
            if (config.packageInfo != null && !CollectionUtils.isEmpty(config.packageInfo.packageConfig)) {
                UserSession.setPackageConfig(config.packageInfo.packageConfig);
            }

            if (config.chatroomActivityInfo != null && !CollectionUtils.isEmpty(config.chatroomActivityInfo.chatroomActivityConfig)) {
                UserSession.setChatroomActivityConfig(config.chatroomActivityInfo.chatroomActivityConfig);
            }
            
            if (config.assistantInfo != null && !TextUtils.isEmpty(config.assistantInfo.assistant)) {
                UserSession.setAssistant(config.assistantInfo.assistant);
            }
        }
    }

    /**
     * Once a notice is stored, later notices are ignored. A notice is saved only while the current
     * time lies inside its window, endpoints included.
     */
    private void showNotice(RespSystemConfig.SysConfigEntity.NoticeEntity notice) {
        if (UserSession.getNotice() != null)
            return;

        long now = System.currentTimeMillis();
        if (now < notice.startTime || now > notice.endTime)
            return;

        UserSession.saveNotice(notice);
    }

    /**
     * Stores the upgrade info only when the server version is strictly newer than the running one;
     * equal or older versions leave nothing saved.
     */
    private void checkUpgrade(RespSystemConfig.SysConfigEntity.AndroidUpgradeEntity upgrade) {
        String curVersion = AppUtils.getAppVersion();
        int result = compareVersion(upgrade.androidVersion, curVersion);
        if (result > 0) {
            UserSession.saveAndroidUpgrade(upgrade);
        }
    }

    /**
     * Compares dot-separated numbers part by part and pads the shorter version with zeros. "1.10"
     * against "1.9" gives 1 (10 > 9), and "1.2" against "1.2.0" gives 0. Any non-numeric part
     * switches to plain String.compareTo on the whole strings, so the result is only a sign, not a
     * true version order.
     */
    private int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        try {
            for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
                int va = i < pa.length ? Integer.parseInt(pa[i].trim()) : 0;
                int vb = i < pb.length ? Integer.parseInt(pb[i].trim()) : 0;
                if (va != vb) {
                    return va < vb ? -1 : 1;
                }
            }
            return 0;
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    /**
     * Always inserts a new row. The sync methods delete the old row for the same name first, so
     * the unique() lookup keeps finding at most one.
     */
    private void saveConfigVersion(String configName, String configVersion) {
        SystemVersionEntity configEntity = new SystemVersionEntity();
        configEntity.setConfigVersion(configVersion);
        configEntity.setConfigName(configName);
        DbManager.getSystemVersionDao().insert(configEntity);
    }

    /**
     * The first step runs on an io thread and decides between "done" and "request" from the stored
     * version. The second step makes the city-list call only for "request", and success stores the
     * cities before writing the new version row.
     */
    private void syncCityList(final String configName, final String config_version) {

        Observable.just(configName)

                .subscribeOn(Schedulers.io())

                // Asks for a request only when the new version differs from the stored one
                .flatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String name) {
                        SystemVersionEntityDao configDao = DbManager.getSystemVersionDao();
                        // unique() expects at most one row per config name, which the
                        // delete-before-insert order keeps true.
                        SystemVersionEntity entity = configDao.queryBuilder().where(SystemVersionEntityDao.Properties.ConfigName.eq(name)).build().unique();
                        if (entity != null) {
                            try {
                                // Stored "5" and server "5" end with "done" and no download.
                                // Stored "5" against "6", or a version that does not parse, drops
                                // the old row and falls through to "request".
                                int currentVersion = Integer.valueOf(entity.getConfigVersion());
                                int version = Integer.valueOf(config_version);
                                if (currentVersion == version) {
                                    return Observable.just("done");
                                }
                            } catch (Exception e) {

                            }
                            configDao.delete(entity);
                        }
                        // With no stored row at all, as on a first run, a download is always
                        // requested.
                        return Observable.just("request");
                    }
                })

                .flatMap(new Func1<String, Observable<RespCityList>>() {
                    @Override
                    public Observable<RespCityList> call(String outcome) {
                        if (TextUtils.equals(outcome, "request")) {
                            return ConfigApi.getCityList();
                        }
                        return null;
                    }
                })

                .subscribe(new ResponseCallback<RespCityList>() {
                    @Override
                    public void onSuccess(RespCityList result) {
                        // The version is recorded only after a non-null result, so a failed call
                        // leaves no version row and the next start asks again.
                        if (result != null) {
                            saveCityList(result);
                            saveConfigVersion(configName, config_version);
                        }
                    }

                    @Override
                    public void onCodeError(int code, String msg, Object obj) {

                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    /**
     * Flattens the A–Z letter groups into flat CityEntity rows tagged with their letter. For
     * example, an entity whose A group holds two cities yields two rows with first letter "A".
     */
    private void saveCityList(RespCityList result) {
        List<RespCityList.CityListEntity> cityListEntityList = result.cityList;
        List<CityEntity> list = new ArrayList<>();
        for (RespCityList.CityListEntity entity : cityListEntityList) {
            collectCities(list, entity.A, "A");
            collectCities(list, entity.B, "B");
            collectCities(list, entity.C, "C");
            collectCities(list, entity.D, "D");
            collectCities(list, entity.E, "E");
            collectCities(list, entity.F, "F");
            collectCities(list, entity.G, "G");
            collectCities(list, entity.H, "H");
            collectCities(list, entity.I, "I");
            collectCities(list, entity.J, "J");
            collectCities(list, entity.K, "K");
            collectCities(list, entity.L, "L");
            collectCities(list, entity.M, "M");
            collectCities(list, entity.N, "N");
            collectCities(list, entity.O, "O");
            collectCities(list, entity.P, "P");
            collectCities(list, entity.Q, "Q");
            collectCities(list, entity.R, "R");
            collectCities(list, entity.S, "S");
            collectCities(list, entity.T, "T");
            collectCities(list, entity.U, "U");
            collectCities(list, entity.V, "V");
            collectCities(list, entity.W, "W");
            collectCities(list, entity.X, "X");
            collectCities(list, entity.Y, "Y");
            collectCities(list, entity.Z, "Z");
        }

        // Replaces the whole city table off the main thread: every old row is deleted, then the
        // new list is inserted in one transaction.
        Observable.just(list)
                .subscribeOn(Schedulers.io())
                .map(new Func1<List<CityEntity>, Object>() {
                    @Override
                    public Object call(List<CityEntity> cityEntities) {
                        CityEntityDao dao = DbManager.getCityDao();
                        dao.deleteAll();
                        dao.insertInTx(cityEntities);
                        return null;
                    }
                })
                .subscribe();
    }

    private void collectCities(List<CityEntity> list, List<RespCityList.CityListEntity.CityEntity> cities, String firstLetter) {
        // A null or empty letter group adds nothing.
        if (CollectionUtils.isEmpty(cities))
            return;

        for (RespCityList.CityListEntity.CityEntity city : cities) {
            CityEntity entity = new CityEntity();
            entity.setFirstLetter(firstLetter);
            entity.setCityName(city.cityName);
            // Only the exact string "1" marks a hot city; anything else, null included, stores
            // false.
            entity.setIsHotCity(TextUtils.equals(city.isHot, "1"));
            list.add(entity);
        }
    }

    /**
     * Unlike the notice check, both ends of the window are excluded here. When the full-size image
     * finishes loading, its bitmap is posted as an EventSplashImage. A failed load posts nothing.
     */
    private void showSplashScreen(RespSystemConfig.SysConfigEntity.SplashScreenInfoEntity screenInfo) {
        long now = System.currentTimeMillis();
        if (now <= screenInfo.startTime || now >= screenInfo.endTime) {
            return;
        }
        String url = ImageUrlUtils.buildUrl(screenInfo.splashScreen, ImageSize.SIZE_ORIGINAL);
        ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                EventSplashImage event = new EventSplashImage();
                event.bitmap = loadedImage;
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Same versioned flow as syncCityList, under the sensitive-word config name: compare the
     * stored version, download only when it differs, then store the words and the new version.
     */
    private void syncSensitiveWords(final String configName, final String config_version) {

        Observable.just(configName)
                .subscribeOn(Schedulers.io())
                // Asks for a request only when the new version differs from the stored one
                .flatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String name) {
                        SystemVersionEntityDao configDao = DbManager.getSystemVersionDao();
                        SystemVersionEntity entity = configDao.queryBuilder().where(SystemVersionEntityDao.Properties.ConfigName.eq(name)).build().unique();
                        if (entity != null) {
                            try {
                                int currentVersion = Integer.valueOf(entity.getConfigVersion());
                                int version = Integer.valueOf(config_version);
                                if (currentVersion == version) {
                                    return Observable.just("done");
                                }
                            } catch (Exception e) {

                            }
                            configDao.delete(entity);
                        }
                        return Observable.just("request");
                    }
                })

                .flatMap(new Func1<String, Observable<RespSensitiveWord>>() {
                    @Override
                    public Observable<RespSensitiveWord> call(String outcome) {
                        if (TextUtils.equals(outcome, "request")) {
                            return ConfigApi.getSensitiveWords();
                        }
                        return null;
                    }
                })

                .subscribe(new ResponseCallback<RespSensitiveWord>() {
                    @Override
                    public void onSuccess(RespSensitiveWord result) {
                        if (result != null) {
                            // The version is passed along so the stored word row carries the same
                            // version as the system-version table.
                            saveSensitiveWords(result, config_version);
                            saveConfigVersion(configName, config_version);
                        }
                    }

                    @Override
                    public void onCodeError(int code, String msg, Object obj) {

                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    private void saveSensitiveWords(final RespSensitiveWord result, final String config_version) {
        // An empty or null word list leaves both the in-memory words and the stored row untouched.
        if (CollectionUtils.isEmpty(result.sensitiveWord))
            return;

        // The in-memory array and the SensitiveWordManager are updated right away. The database
        // write follows on an io thread.
        UserSession.sensitiveWords = result.sensitiveWord.toArray(new String[0]);
        SensitiveWordManager.getInstance().init(UserSession.sensitiveWords);

        String json = JsonUtils.toJson(result);
        Observable.just(json)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, Object>() {
                    @Override
                    public Object call(String json) {
                        SensitiveWordEntityDao dao = DbManager.getSensitiveWordDao();
                        // deleteAll before insert keeps a single row holding the whole response as
                        // JSON together with its version.
                        dao.deleteAll();
                        SensitiveWordEntity entity = new SensitiveWordEntity();
                        entity.setSensitive(json);
                        entity.setVersion(config_version);
                        dao.insert(entity);
                        return null;
                    }
                })
                .subscribe();
    }
}
