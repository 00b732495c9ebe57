/*
 * Plain data holder with public mutable fields and no methods; each entry pairs a sender's profile
 * with one gift's name, score, type and timestamp.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * Score gifts received: each with its sender (CharmListEntity).
 */
public class RespScoreGiftDetail {
    /**
     * Starts null, since no list is created here.
     */
    public List<CharmListEntity> charmList;

    public static class CharmListEntity {
        public String userId;
        public String nickName;
        public String headImg;
        public int sex;
        public int age;
        public int costLevel;
        public String name;
        public int score;
        public String type;
        public long timestamp;
    }
}
