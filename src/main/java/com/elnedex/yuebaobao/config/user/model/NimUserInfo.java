/*
 * Holds an IM account's id, name and avatar in public fields and hands them to the IM library
 * through its UserInfo getters.
 */
package com.elnedex.yuebaobao.config.user.model;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

/**
 * Name and avatar of an IM account, as the app has seen them.
 */
public class NimUserInfo implements UserInfoProvider.UserInfo {

    public String account;
    public String name;
    public String avatar;

    /**
     * Leaves every field null until the caller sets them, so the getters return null.
     */
    public NimUserInfo() {
    }

    public NimUserInfo(String account, String name, String avatar) {
        this.account = account;
        this.name = name;
        this.avatar = avatar;
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }
}
