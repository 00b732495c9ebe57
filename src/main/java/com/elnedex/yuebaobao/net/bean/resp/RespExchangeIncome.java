/*
 * Holds the amount moved and the two balances that followed.
 */
package com.elnedex.yuebaobao.net.bean.resp;

/**
 * The balances after income was moved to the balance.
 */
public class RespExchangeIncome {
    public int exchangeIncome;
    public int income;
    public int recharge;
}
