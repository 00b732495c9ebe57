// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/** Incoming messages it ignores are neither stored nor delivered. */
public interface IMMessageFilter {
    boolean shouldIgnore(IMMessage message);
}
