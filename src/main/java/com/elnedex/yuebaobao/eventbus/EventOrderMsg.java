/*
 * Carries a message account, an update flag and the order message rows to insert.
 */
package com.elnedex.yuebaobao.eventbus;

import com.elnedex.yuebaobao.db.entity.OrderMsgEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 订单状态消息事件
 */

public class EventOrderMsg {

    // 1.更新指定ID消息
    // 2.若从聊天(或订单)页进入,删指定ID消息
    public boolean needUpdate;
    public String msgAccount;
    /**
     * Created as an empty ArrayList, so it is non-null unless reassigned.
     */
    public List<OrderMsgEntity> needInsert = new ArrayList<>();
}
