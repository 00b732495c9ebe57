package com.elnedex.yuebaobao.eventbus;

/**
 * A WeChat answer: responseType 1 sign-in, 2 share; type is the answer's kind (300 a finished
 * share of a sign-in request, 1 a share); wechatCode the sign-in code.
 */
public class EventLoginWechat {
    public int type;
    public int responseType;
    public String wechatCode;
}
