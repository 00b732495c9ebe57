package com.elnedex.yuebaobao.net.bean.resp;

public class RespChatRoomState {

    public String roomName;
    public String roomId;
    public String channelId;
    /**
     * roomState and roomId are Strings, and this class defines no state codes.
     */
    public String roomState;
    public String roomUrl;

}
