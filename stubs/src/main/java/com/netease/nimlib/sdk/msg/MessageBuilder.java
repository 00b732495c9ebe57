// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NimMessage;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

/** Builds outgoing one-to-one and team messages from the logged-in account. */
public final class MessageBuilder {
    private MessageBuilder() {
    }

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return new NimMessage(sessionId, sessionType, MsgTypeEnum.text, text, null);
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file,
                                               String displayName) {
        // displayName is ignored here, while the NIM builder keeps it on the image attachment.
        return new NimMessage(sessionId, sessionType, MsgTypeEnum.image, null, new ImageAttachment(file));
    }

    /** @param duration length in milliseconds */
    public static IMMessage createAudioMessage(String sessionId, SessionTypeEnum sessionType, File file, long duration) {
        return new NimMessage(sessionId, sessionType, MsgTypeEnum.audio, null, new AudioAttachment(file, duration));
    }

    public static IMMessage createVideoMessage(String sessionId, SessionTypeEnum sessionType, File file, long duration,
                                               int width, int height, String displayName) {
        // duration, width, height and displayName are ignored, while the NIM builder stores them
        // on the VideoAttachment, which has getters for them.
        return new NimMessage(sessionId, sessionType, MsgTypeEnum.video, null,
                new VideoAttachment(file));
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
        return createCustomMessage(sessionId, sessionType, null, attachment);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content,
                                                MsgAttachment attachment) {
        return new NimMessage(sessionId, sessionType, MsgTypeEnum.custom, content, attachment);
    }

    /** An anchor for history queries; time 0 stands for "now". */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        return NimMessage.anchor(sessionId, sessionType, time);
    }
}
