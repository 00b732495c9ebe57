/*
 * All amounts are ints; remainScore and diamond are the sender's balances after sending.
 */
package com.elnedex.yuebaobao.net.bean.resp;

/**
 * A score gift sent: its score and money, what the receiver got, and the sender's score and diamonds left.
 */
public class RespSendScoreGift {
    public String description;
    public int score;
    public int money;
    public int userGetMoney;
    public int remainScore;
    public int diamond;
}
