/*
 * Holds a list payload as three parallel lists of public-field beans: banners, room categories and
 * rooms. Each room repeats roomType, typeColor and typeName from the category entries, so a room
 * can be matched to its category by comparing the roomType strings.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

public class ATestnBean {

    public List<BannerBean> banner;
    /**
     * roomType : 2
     * typeColor : Ff999999
     * typeName : 休闲1
     */

    public List<ChatRoomSortListBean> chatRoomSortList;

    public List<ChatRoomListBean> chatRoomList;

    public static class BannerBean {
        public String city;
        public String device_type;
        public String img;
        public String link_to;
        public String link_type;
        public String title;
        public String type;
    }

    public static class ChatRoomSortListBean {
        public String roomType;
        public String typeColor;
        public String typeName;
    }

    public static class ChatRoomListBean {
        public String channelId;
        public String costList;
        public String managerHeadImg;
        public String managerNickName;
        public String managerUserId;
        /**
         * onLineUser is an int, so it reads 0 when nothing sets it.
         */
        public int onLineUser;
        public String roomAnnouncement;
        public String roomExt;
        public String roomHlsPullUrl;
        public String roomHttpPullUrl;
        /**
         * roomId is an int here, while RespChatRoomList.ChatRoomListEntity keeps roomId as a
         * String.
         */
        public int roomId;
        public String roomName;
        public String roomRtmpPullUrl;
        public String roomType;
        public String typeColor;
        public String typeName;
    }
}
