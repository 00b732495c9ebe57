/*
 * Holds a ranking list of users, each entry with profile fields and a total, with no logic.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 描述:积分排行实体
 */
public class RespScoreRankList {

    public List<ScoreRankListBean> scoreRankList;

    /**
     * totalCost is a float, age and costLevel ints, and the Y/N and 1/2 flags strings; icon and
     * headImg are separate strings.
     */
    public static class ScoreRankListBean {

        /**
         * 图标
         */
        public String icon;
        /**
         * 是否认证 Y/N
         */
        public String isVeritified;
        /**
         * 昵称
         */
        public String nickName;
        /**
         * 年龄
         */
        public int age;
        /**
         * 灵力等级
         */
        public int costLevel;
        /**
         * 性别 1:男 2:女
         */
        public String sex;
        /**
         * 枸杞数
         */
        public float totalCost;
        public String userId;
        public String descr;
        public String headImg;
        /**
         * 是否关注
         */
        public String isAttention;

    }
}
