// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

/** Body of a call-record message: kind of call, how it ended, and its length in seconds. */
public class AVChatAttachment implements MsgAttachment {
    private final AVChatType type;
    private final AVChatRecordState state;
    private final int duration;

    public AVChatAttachment(AVChatType type, AVChatRecordState state, int duration) {
        this.type = type;
        this.state = state;
        this.duration = duration;
    }

    public AVChatType getType() {
        return type;
    }

    public AVChatRecordState getState() {
        return state;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public String toJson(boolean send) {
        try {
            return new JSONObject().put("type", type.getValue()).put("state", state.name()).put("dur", duration)
                    .toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
