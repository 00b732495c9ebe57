// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;

/** A video file. */
public class VideoAttachment extends FileAttachment {
    public VideoAttachment(File file) {
        super(file);
    }
}
