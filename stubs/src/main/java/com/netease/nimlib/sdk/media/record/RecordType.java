// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk.media.record;

/** Audio container of a recording. */
public enum RecordType {
    AAC
}
