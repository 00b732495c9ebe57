package com.elnedex.yuebaobao.eventbus;

/**
 * 提现账号已更新; the new account is in the session user's veritifiedAccount.
 */
public class EventPayAccount {
}
