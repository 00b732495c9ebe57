/*
 * The outer class is not Serializable but each row is, so a single row can be passed between
 * screens while the whole reply cannot.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.io.Serializable;
import java.util.List;

/**
 * The single certifications one can apply for, each with its explanation and the chat that handles it.
 */
public class RespUnitarAttestationItem {
    public List<ServiceListBean> serviceList;

    public static class ServiceListBean implements Serializable {
        public String serviceId;
        public String serviceName;
        public String title;
        public String content;
        public String chatId;
        public String chatName;
        public String chatIcon;
    }
}
