/*
 * Holds the home tab's data in five lists: rank entries, banners, recent orders, service groups
 * and buttons. ServiceListEntityX is a group with its own name, id and a nested serviceList of
 * providers, so the name serviceList appears at two levels. BannerBean here is also used by
 * RespChatRoomList.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

public class RespHomeTab extends BaseResponseEntity {

    public List<RankListExEntity> rankListEx;

    public List<BannerBean> banner;
    public List<OrderListBean> orderList;
    public List<ServiceListEntityX> serviceList;
    public List<BtnListEntity> btnList;


    public static class RankListExEntity {

        public String headImg;
        public String nickName;
    }



    public static class BannerBean {

        public String img;
        public String link_to;
        /**
         * link_type is an int here, but a String in ATestnBean.BannerBean.
         */
        public int link_type;
        public String title;
    }

    public static class OrderListBean {
        public String userId;
        public String serviceName;
        public String nickName;
    }

    public static class ServiceListEntityX {

        public List<ServiceListEntity> serviceList;
        public String serviceName;
        public String serviceId;

        public static class ServiceListEntity {

            public float price;
            public String headImg;
            public String nickName;
            public String serviceUnit;
            public String userId;
            public float discount;
            public String serviceLevel;
        }
    }

    public static class BtnListEntity {

        public String serviceId;
        public String serviceImg;
        public String serviceSmallIcon;
        public String serviceName;
    }
}
