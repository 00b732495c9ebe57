/*
 * Request carrying a room id and free-text content in options, plus the common block.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqChatRoomReport extends BaseReqEntity {
    public Option options;

    public ReqChatRoomReport() {
        options = new Option();
    }

    public static class Option {
        public String roomId;
        public String content;
    }
}
