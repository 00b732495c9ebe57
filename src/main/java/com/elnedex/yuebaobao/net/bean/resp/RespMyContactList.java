/*
 * Holds a list of friends together with the attentionType string, with no logic of its own.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

public class RespMyContactList {

    /**
     * 是否查询关注列表
     */
    public String attentionType;
    public List<FriendEntity> friendList;

    /**
     * loginTime is a long and age and costLevel are ints, while the rest, including distance and
     * isVeritified, are strings.
     */
    public static class FriendEntity {

        /**
         * 头像
         */
        public String headImg;
        /**
         * 最后登录时间
         */
        public long loginTime;
        /**
         * 昵称
         */
        public String nickName;
        /**
         * 年龄
         */
        public int age;
        /**
         * 性别
         */
        public String sex;
        /**
         * 用户ID
         */
        public String userId;
        /**
         * 简介
         */
        public String descr;
        /**
         * 距离
         */
        public String distance;
        /**
         * 灵力值
         */
        public int costLevel;
        /**
         * 是否已认证
         */
        public String isVeritified;
    }
}
