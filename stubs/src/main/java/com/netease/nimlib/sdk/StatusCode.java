// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk;

/** Login state of the client (and of a chat room link). */
public enum StatusCode {
    /**
     * Unlike the library, there are no kick-out or forbidden states, so only PWD_ERROR stops
     * auto-login.
     */
    UNLOGIN, NET_BROKEN, CONNECTING, LOGINING, LOGINED, PWD_ERROR;

    /** True for states the client leaves only through a new login call. */
    public boolean wontAutoLogin() {
        return this == PWD_ERROR;
    }
}
