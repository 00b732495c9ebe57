// Stand-in for the Umeng feedback SDK's Reply: one message of the feedback conversation, from the
// user or from the developer.
package com.umeng.fb.model;

public class Reply {
    static final String USER = "user_reply";
    static final String DEV = "dev_reply";

    final String content;
    final String type;
    final long createdAt;

    Reply(String content, String type, long createdAt) {
        this.content = content;
        this.type = type;
        this.createdAt = createdAt;
    }

    public String getContent() {
        return content;
    }

    /** True for what the user wrote, false for a developer's answer. */
    public boolean isUserReply() {
        return USER.equals(type);
    }
}
