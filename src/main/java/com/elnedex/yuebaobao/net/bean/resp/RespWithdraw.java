/*
 * Two int balances: ordinary income and diamond income left.
 */
package com.elnedex.yuebaobao.net.bean.resp;

/**
 * The income left after a withdrawal.
 */
public class RespWithdraw {
    public int remainIncome;
    public int remainDiamondIncome;
}
