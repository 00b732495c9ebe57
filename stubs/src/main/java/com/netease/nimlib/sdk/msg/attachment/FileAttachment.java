// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/** A message body held in a file; both sides of the in-process IM read the same path. */
public class FileAttachment implements MsgAttachment {
    protected final String path;

    public FileAttachment(File file) {
        this.path = file == null ? null : file.getAbsolutePath();
    }

    public String getPath() {
        return path;
    }

    /** The in-process IM uploads nothing, so a file has no remote address. */
    public String getUrl() {
        return null;
    }

    protected JSONObject json() throws JSONException {
        return new JSONObject().put("path", path);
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
