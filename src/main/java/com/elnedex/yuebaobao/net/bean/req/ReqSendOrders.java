/*
 * Order posting request; options carries a description, service and tag ids, a room id, sex and a
 * service name, all null until set.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqSendOrders extends BaseReqEntity {

    public Option options;

    public static class Option {
        public String description;
        public String serviceId;
        public String roomId;
        public String sex;
        public String serviceName;
        public String serviceTagId;
    }

    public ReqSendOrders() {
        options = new Option();
    }
}
