/*
 * Callback the IM part asks for a message's notice text and for the extras attached to that
 * notice.
 */
package com.elnedex.yuebaobao.nim;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

/**
 * Gives the text and extras of the status-bar notice for a message.
 */
public interface NotifyContentProvider {

    String getNotifyContent(IMMessage message);

    Map<String, Object> getExtras(IMMessage message);
}
