/*
 * Wraps profile edits for an update request as a BaseReqEntity. options starts as an empty Option,
 * so callers can set its fields without first checking for null.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import com.elnedex.yuebaobao.net.bean.req.BaseReqEntity;

public class ReqUpdateProfile extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String nickName; // 昵称
        public String headImg; // 头像
        public String description; // 签名
        public String sex; // 性别
        public String age; // 年龄
        public String birthday; // 生日
        public String constellation; // 星座
        public String interest; // 兴趣爱好
        public String profession;//职业
    }

}
