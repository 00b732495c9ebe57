/*
 * rows is the total count; each record holds costType, an int score and a long timestamp.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * One page of score spending records.
 */
public class RespScoreCostList {
    public int rows;
    public List<ScoreCostListBean> scoreCostList;

    public static class ScoreCostListBean {
        public String costType;
        public int score;
        public long timestamp;
    }
}
