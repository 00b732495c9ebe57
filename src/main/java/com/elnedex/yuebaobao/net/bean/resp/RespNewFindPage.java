/*
 * Bundles several lists for one page with two paging ints and two dynamic counters, reusing
 * element types from RespHomeTab, RespChatRoomList and VideoListEntity, so a change to those types
 * changes this response's shape too.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import com.elnedex.yuebaobao.net.bean.entity.VideoListEntity;

import java.util.List;

public class RespNewFindPage {

    public int rows;

    public int rowStart;
    /**
     * 最新的动态时间戳
     */
    public long dynamicTimestamp;

    /**
     * 最新的动态数量
     */
    public int dynamicLatestCount;
    /**轮播图*/
    public List<RespHomeTab.BannerBean> banner;
    /**在线用户列表*/
    public List<ActiveUserListBean> activeUserList;
    /**最新动态列表*/
    public List<DynamicListBean> dynamicList;
    /**直播列表*/
    public List<RespChatRoomList.ChatRoomListEntity> chatRoomList;
    /**视频列表*/
    public List<VideoListEntity> vedioList;


    /**
     * One active user; age and costLevel are ints, the rest strings.
     */
    public static class ActiveUserListBean {
        /**
         * 用户ID
         */
        public String userId;
        /**
         * 头像
         */
        public String headImg;
        /**
         * 昵称
         */
        public String nickName;
        /**
         * 用户年龄
         */
        public int age;
        /**
         * 用户性别
         */
        public String sex;
        /**
         * 是否已认证 Y/N
         */
        public String isVeritified;
        /**
         * 灵力值等级
         */
        public int costLevel;
    }

    /**
     * Only a head image; it is a different class from RespDynamicList.DynamicListBean.
     */
    public static class DynamicListBean {
        /**
         * 头像
         */
        public String headImg;
    }

}
