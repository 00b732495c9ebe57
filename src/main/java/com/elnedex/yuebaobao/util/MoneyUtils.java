package com.elnedex.yuebaobao.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money amounts: the server counts income in cents (fen) and prices in yuan.
 */
public class MoneyUtils {

    /** An amount in yuan with two decimals, trailing zeros dropped ("12.5", "12"). */
    public static String formatMoney(double yuan) {
        return formatMoney(yuan, true);
    }

    /** An amount in yuan with two decimals; with trimZeros "12.50" shows as "12.5" and "12.00" as "12". */
    public static String formatMoney(double yuan, boolean trimZeros) {
        BigDecimal value = new BigDecimal(yuan).setScale(2, RoundingMode.HALF_UP);
        if (trimZeros) {
            value = value.stripTrailingZeros();
            if (value.scale() < 0) {
                value = value.setScale(0);
            }
        }
        return value.toPlainString();
    }

    /** An amount in yuan as cents of income, rounded. */
    public static int toIncome(double yuan) {
        return (int) Math.round(yuan * 100);
    }
}
