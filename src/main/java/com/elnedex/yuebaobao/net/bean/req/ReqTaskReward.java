/*
 * Request carrying one task id in options, plus the common block.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqTaskReward extends BaseReqEntity {

    public Option options;

    public static class Option {
        // 任务ID
        public String taskId;
    }

    public ReqTaskReward() {
        options = new Option();
    }
}
