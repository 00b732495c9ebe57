/*
 * Request for one room, with the paging ints rows and rowStart in options, both 0 until set.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqChatRoomInComeList extends BaseReqEntity {

    public Option options;

    public ReqChatRoomInComeList() {
        this.options = new Option();
    }

    public static class Option {
        public String roomId;
        public int rows;
        public int rowStart;
    }

}
