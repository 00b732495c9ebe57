/*
 * Filtered list request: price, level and sex are strings, while the paging ints rows and rowStart
 * default to 0.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqFilterServiceList extends BaseReqEntity {

    public Option options;

    public ReqFilterServiceList() {
        options = new Option();
    }


    public static class Option {
        public String serviceId;
        public String servicePrice;
        public String serviceLevel;
        public String sex;
        public int rows;
        public int rowStart;
    }
}
