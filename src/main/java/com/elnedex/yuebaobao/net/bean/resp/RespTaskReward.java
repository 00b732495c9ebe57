package com.elnedex.yuebaobao.net.bean.resp;

//签到
public class RespTaskReward {

    /**
     * taskScore : 1000
     * taskId : 1
     * ret : 1
     */

    public int taskScore;
    /**
     * taskId is a String even though the sample shows a number.
     */
    public String taskId;
    public String ret; // OK：成功 ERROR：失败 ERROR_NOSIGN：未达到条件，不能签到
}
