/*
 * Holds one page of active users and a separate recommended list. Both lists use
 * ActiveUserListBean, so one renderer can take either list.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

public class RespActiveUserList {
    public int rowStart;
    public int rows;
    public long timestamp; // 最后一条数据时间
    public List<ActiveUserListBean> activeUserList;
    public List<ActiveUserListBean> recommendUserList;

    public static class ActiveUserListBean {
        public String headImg; // 头像
        public String userId;
        public String isVeritified; // 2主播，
        public String nickName;
        /**
         * age and costLevel are ints and read 0 when unset.
         */
        public int age;
        public String sex; // m男
        public int costLevel;
    }
}
