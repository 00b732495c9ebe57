/*
 * Each check returns true only when the input passes. On a failure it shows exactly one toast
 * saying why and returns false, so a caller only needs to stop on false and shows no message of
 * its own.
 */
package com.elnedex.yuebaobao.util;

import android.text.TextUtils;

/**
 * Checks of what the user types on the account screens; a failed check says why in a toast.
 */
public class ValidateUtils {

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号码");
            return false;
        }
        // matches must fit the whole string: a 1 followed by ten digits passes, while twelve
        // digits or a leading space fails.
        if (!phone.matches("1\\d{10}")) {
            ToastUtils.show("手机号码格式不正确");
            return false;
        }
        return true;
    }

    /** 6 to 16 characters, no spaces. */
    public static boolean checkPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show("请输入密码");
            return false;
        }
        // length() counts UTF-16 chars, so "abc12" (5) fails and "abc123" (6) passes. Only the
        // plain space character is refused.
        if (password.length() < 6 || password.length() > 16 || password.contains(" ")) {
            ToastUtils.show("密码为6-16位字符，不能含空格");
            return false;
        }
        return true;
    }
}
