/*
 * Holds the amount exchanged and the two balances after the exchange.
 */
package com.elnedex.yuebaobao.net.bean.resp;

/**
 * The balances after diamond income was exchanged for diamonds.
 */
public class RespExchangeDiamondIncome {
    public int exchangeIncome;
    public int diamondIncome;
    public int diamond;
}
