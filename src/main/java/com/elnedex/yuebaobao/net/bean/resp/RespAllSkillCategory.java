/*
 * Deserialized from the server's reply in two levels: each category row carries a summary with its
 * image, and the skills under it, and each skill carries its ids, icons, unit and offline flag.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * All skill categories, each with its skills.
 */
public class RespAllSkillCategory {
    public List<ListEntity> list;

    public static class ListEntity {
        public String summary;
        public String summaryImgNew;
        public List<ServiceListEntity> serviceList;

        public static class ServiceListEntity {
            public String serviceId;
            public String serviceName;
            public String serviceIcon;
            public String serviceSmallIcon;
            public String serviceUnit;
            public String offlinePoi;
            /**
             * A local selection mark for the screen; false unless the JSON or the screen sets it.
             */
            public boolean isSelect;
        }
    }
}
