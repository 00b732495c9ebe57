// Stand-in for the Umeng feedback SDK's DevReply: a developer's answer in the conversation.
package com.umeng.fb.model;

public class DevReply extends Reply {
    DevReply(String content, long createdAt) {
        super(content, DEV, createdAt);
    }
}
