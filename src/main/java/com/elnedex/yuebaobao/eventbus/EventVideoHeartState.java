/*
 * Holds a video's like flag plus its comment, like and reward counts.
 */
package com.elnedex.yuebaobao.eventbus;

/**
 * 更改视频点赞状态
 */

public class EventVideoHeartState {
    public String isHeart;
    public String vedioId;
    public int commentNum;
    public int heartNum;
    public int rewardTotal;
}
