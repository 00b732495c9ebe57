// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk.msg.model;

/** QUERY_OLD: messages before the anchor; QUERY_NEW: messages after it. */
public enum QueryDirectionEnum {
    QUERY_OLD, QUERY_NEW
}
