/*
 * Find a rule by comparing configName with its name; its value is the int configContent.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * The withdrawal rules, as named values in cents (service_min_withdraw, max_withdraw, ...); cut is per ten thousand.
 */
public class RespWithdrawConfig {
    public List<WithdrawConfigEntity> withdrawConfig;

    public static class WithdrawConfigEntity {
        public String configName;
        /**
         * An int, so a cut of 500 per ten thousand means 5 percent.
         */
        public int configContent;
    }
}
