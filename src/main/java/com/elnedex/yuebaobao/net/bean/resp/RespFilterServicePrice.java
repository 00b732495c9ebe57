/*
 * Holds the price tiers for one service. Each tier has an isSelected flag that starts false, so a
 * tier can be marked chosen in code without touching the other fields.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

public class RespFilterServicePrice {
    public String serviceId;

    public List<ServicePriceListBean> servicePriceList;

    public static class ServicePriceListBean {
        /**
         * serviceLevel : 1
         * all : serviceLevel:1,price:96000,discount:0.8
         * price : 96000.0
         * discount : 0.8
         */

		public boolean isSelected = false; //默认为没有选中

        /**
         * serviceLevel is an int here, although the sample also shows it inside the all string.
         */
        public int serviceLevel;
        public String all;
        public float price;
        public double discount;
    }
}
