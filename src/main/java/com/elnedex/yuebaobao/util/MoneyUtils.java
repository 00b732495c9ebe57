package com.elnedex.yuebaobao.util;

/**
 * Money amounts: the server counts income in cents (fen).
 */
public class MoneyUtils {

    /** An amount in yuan as cents of income, rounded. */
    public static int toIncome(double yuan) {
        return (int) Math.round(yuan * 100);
    }
}
