/*
 * Serializable with its rows, so the whole list can go into a Bundle; each row carries isAttention
 * for the follow state.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.io.Serializable;
import java.util.List;

/**
 * Video makers recommended to follow.
 */
public class RespRecommendUserVedio implements Serializable {
    public List<RecommendListBean> recommendList;

    public static class RecommendListBean implements Serializable {
        public String userId;
        public String nickName;
        public String headImg;
        public boolean isAttention;
    }
}
