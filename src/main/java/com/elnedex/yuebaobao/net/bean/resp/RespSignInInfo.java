/*
 * Describes sign-in progress and a task list. isSignIn, signInDays and signInScore give the
 * current state, and signInList gives a reward per day. Each TaskListBean carries a score, display
 * texts, a reward state and optional subtasks. The GO_* constants are the string values that
 * taskGo is matched against.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

public class RespSignInInfo {
    public static final String GO_AUTH_PHONE = "goAuthPhone";
    public static final String GO_VERITY = "goVerity";
    public static final String GO_ALIDIRECT = "goAliDirect";
    public static final String GO_SELF_INFO = "goSelfInfo";


    public String isSignIn;
    public int signInDays;
    public int signInScore;
    public List<SignInListBean> signInList;
    public List<TaskListBean> taskList;

    public static class SignInListBean {
        public int signInDays;
        public int signInReward;
        public int rewardType;
    }

    public static class TaskListBean {
        public int taskScore;
        public String taskId;
        public String taskName;
        public String taskDescription;
        public String taskIcon;
        public String isReward; //0:未完成,1:未领取,2:已领取
        public String taskGo; //跳转控制, 取值见 GO_* 常量
        public String taskBtn; //描述
        public boolean isShow = false;
        /**
         * Pairs with finishSubTaskCount to give progress, for example 2 finished out of 5.
         * subTaskInfo lists the same subtasks one by one.
         */
        public int subTaskCount;
        public int finishSubTaskCount;
        public List<SubTaskInfoBean> subTaskInfo;

        public static class SubTaskInfoBean {
            public String subtaskId;
            public String subtaskName;
            public String isFinish; //0:未完成,1:未领取,2:已领取
        }
    }
}
