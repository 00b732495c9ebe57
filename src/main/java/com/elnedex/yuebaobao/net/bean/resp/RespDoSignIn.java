/*
 * Counts are ints; the two reward texts describe today's and the next sign-in.
 */
package com.elnedex.yuebaobao.net.bean.resp;

/**
 * The result of today's sign-in.
 */
public class RespDoSignIn {
    public int signInDay;
    public int signInScore;
    public String signInReward;
    public String nextSignInReward;
}
