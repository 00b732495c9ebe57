// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/** A message body held in a file; both sides of the in-process IM read the same path. */
public class FileAttachment implements MsgAttachment {
    protected final String path;
    protected final long size;
    protected final String displayName;

    public FileAttachment(File file, String displayName) {
        this.path = file == null ? null : file.getAbsolutePath();
        this.size = file == null ? 0 : file.length();
        this.displayName = displayName != null ? displayName : file == null ? null : file.getName();
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public String getDisplayName() {
        return displayName;
    }

    protected JSONObject json() throws JSONException {
        return new JSONObject().put("path", path).put("size", size).put("name", displayName);
    }

    @Override
    public String toJson(boolean send) {
        try {
            return json().toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
