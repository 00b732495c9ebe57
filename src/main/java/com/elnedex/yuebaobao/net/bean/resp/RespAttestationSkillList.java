/*
 * Two levels: each group holds a summary with two image forms and its skills, and each skill holds
 * its icons and the user's apply state.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * The skills one can be certified for, grouped, with the user's apply state per skill (1 passed, 2 and 3 under review).
 */
public class RespAttestationSkillList {
    public List<SeviceListBean> seviceList;

    public static class SeviceListBean {
        public String summary;
        public String summaryImg;
        public String summaryImgNew;
        public List<ServiceListBean> serviceList;

        public static class ServiceListBean {
            public String serviceId;
            public String serviceName;
            public String serviceIcon;
            public String serviceSmallIcon;
            /**
             * A string, so compare it with equals, e.g. "1" for passed, not as a number.
             */
            public String applyState;
        }
    }
}
