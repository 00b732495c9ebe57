/*
 * Holds the sender's avatar URL and nickname, plus the reward kind and price to display.
 */
package com.elnedex.yuebaobao.eventbus;

/**
 * 接收红包的消息
 */

public class EventShowRedEnvelope {
    public String hearUrl;
    public String nickName;
    //红包钻石还是余额1钻石2余额
    public String direct;
    public String price;
    public boolean isDiamond;
}
