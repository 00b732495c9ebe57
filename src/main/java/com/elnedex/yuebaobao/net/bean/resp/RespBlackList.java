/*
 * A page holds the total count in rows and the blocked users on it, each with name, head image,
 * sex, age and costLevel.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * One page of the user's black list.
 */
public class RespBlackList {
    public int rows;
    public List<BlackListBean> blackList;

    public static class BlackListBean {
        public String userId;
        public String nickName;
        public String headImg;
        public String sex;
        public int age;
        public int costLevel;
    }
}
