// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

/** Login and logout of the process's one IM account. */
public interface AuthService {
    /** Fails with 302 when the token does not match the account's. */
    AbortableFuture<LoginInfo> login(LoginInfo info);

    /** Leaves every chat room and drops the login. */
    void logout();
}
