/*
 * rows is the total count; each entry names the other user, the gift id, when it moved, its type
 * and the score.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * One page of score gifts sent and received.
 */
public class RespScorGiftList {
    public int rows;
    public List<ScoreGiftListBean> scoreGiftList;

    public static class ScoreGiftListBean {
        public String giftId;
        public String nickName;
        public String image;
        public long timestamp;
        public String type;
        // "1" sent by the user, else received
        public String isSend;
        public int score;
    }
}
