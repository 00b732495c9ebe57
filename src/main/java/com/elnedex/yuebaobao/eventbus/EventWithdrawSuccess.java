package com.elnedex.yuebaobao.eventbus;

/**
 * 提现申请成功; the remaining income is already in the session.
 */
public class EventWithdrawSuccess {
}
