/*
 * Registers CustomAttachParser with the IM message service, so custom message bodies are rebuilt
 * into the app's attachment classes; it must run before such messages arrive.
 */
package com.elnedex.yuebaobao.nim.session;

import com.elnedex.yuebaobao.nim.session.attachment.CustomAttachParser;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

/**
 * Teaches the IM service the app's own message kinds (gifts, red envelopes, name cards), so they
 * arrive as their attachment classes.
 */
public class SessionHelper {

    public static void registerViewHolders() {
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
    }
}
