/*
 * Caches sender names and avatars by account in a concurrent map, backed by private shared
 * preferences that hold one JSON entry per account. The first getInstance loads the saved entries.
 * cacheUserInfo writes to both memory and disk, and the helper methods feed it from message
 * extensions, call extras or the own login. getUserDisplayName is the read path the screens use.
 */
package com.elnedex.yuebaobao.nim.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.config.user.model.NimUserInfo;
import com.elnedex.yuebaobao.eventbus.EventNimRefresh;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Names and avatars of the IM accounts the app has met. Every message carries its sender's
 * "nickName" and "headImg" in its remote extension; they are cached here (and on disk) so chats,
 * notices and calls can show who is talking.
 */
public class NimSessionManager {

    private static final String FILE_NAME = "nim_users";
    private static NimSessionManager instance;

    /**
     * ConcurrentHashMap lets message callbacks and UI code read and write without a lock. It
     * rejects null keys, which is why findUser checks for null first.
     */
    private final Map<String, NimUserInfo> users = new ConcurrentHashMap<>();

    public static synchronized NimSessionManager getInstance() {
        if (instance == null) {
            instance = new NimSessionManager();
            // The cache is filled from disk before the instance is handed out, so the first lookup
            // already sees saved users.
            instance.refreshUsers();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return AppApplication.appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public NimUserInfo findUser(String account) {
        return account == null ? null : users.get(account);
    }

    /** Reloads the users saved on disk into the cache. */
    public void refreshUsers() {
        for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
            // Entries already in memory win over the disk copy, and any value that is not a string
            // is skipped.
            if (!users.containsKey(entry.getKey()) && entry.getValue() instanceof String) {
                users.put(entry.getKey(), JSON.parseObject((String) entry.getValue(), NimUserInfo.class));
            }
        }
    }

    public void cacheUserInfo(String account, String nickName, String headImg) {
        if (TextUtils.isEmpty(account)) {
            return;
        }
        NimUserInfo user = new NimUserInfo(account, nickName, headImg);
        users.put(account, user);
        // The whole record is stored as JSON under the account key; a later call for the same
        // account overwrites both the memory and the disk copy.
        prefs().edit().putString(account, JSON.toJSONString(user)).apply();
    }

    /** A caller's name and avatar, from the extra of an incoming call. */
    public void cacheCallerInfo(String account, String nickName, String headImg) {
        cacheUserInfo(account, nickName, headImg);
    }

    /** Takes the senders' names and avatars from the messages' remote extensions. */
    public void cacheMessages(List<IMMessage> messages) {
        for (IMMessage message : messages) {
            Map<String, Object> ext = message.getRemoteExtension();
            // Messages without a string nickName are skipped entirely. A missing or non-string
            // headImg is cached as null, which replaces any earlier avatar for that account.
            if (ext != null && ext.get("nickName") instanceof String) {
                Object head = ext.get("headImg");
                cacheUserInfo(message.getFromAccount(), (String) ext.get("nickName"),
                        head instanceof String ? (String) head : null);
            }
        }
    }

    /** The own name and avatar changed: cache them and let the lists redraw. */
    public void refreshUserInfo() {
        if (UserSession.getLoginInfo() != null) {
            cacheUserInfo(UserSession.getAccount(), UserSession.getLoginInfo().nickName, UserSession.getHeadImg());
        }
        // The event is posted even when nobody is logged in, so the lists redraw in either case.
        EventBus.getDefault().post(new EventNimRefresh());
    }

    public String getUserDisplayName(String account) {
        NimUserInfo user = findUser(account);
        // Example: an account cached with an empty name, or never cached at all, shows as the
        // account string itself.
        return user != null && !TextUtils.isEmpty(user.name) ? user.name : account;
    }
}
