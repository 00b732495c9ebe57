/*
 * Serializable, as are its rows, so the whole list can be put into an Intent or Bundle.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.io.Serializable;
import java.util.List;

/**
 * Servicers recommended to follow.
 */
public class RespRecommendServicerList implements Serializable {
    public List<RecommandListBean> recommandList;

    public static class RecommandListBean implements Serializable {
        public String userId;
        public String nickName;
        public String headImg;
        public int sex;
        public int age;
        public String serviceLevel;
        /**
         * Whether the user already follows this servicer; the screen can flip it after a follow.
         */
        public boolean isAttention;
    }
}
