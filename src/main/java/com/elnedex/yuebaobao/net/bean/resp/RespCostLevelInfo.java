/*
 * Holds the user's spending level: the current level, the total spent, costMin and costMax bounds,
 * and the vipLevel descriptions.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

public class RespCostLevelInfo {

    public int costMin;
    public int costMax;
    public int curLevel;
    public int totalCost;

    public List<VipLevelBean> vipLevel;

    public static class VipLevelBean {

        public String description;
        public String title;
        public String titleIcon;
        public int position;
    }

}
