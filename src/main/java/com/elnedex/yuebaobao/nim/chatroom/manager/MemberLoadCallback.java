/*
 * Lets a caller hear once whether a member load succeeded and what it loaded.
 */
package com.elnedex.yuebaobao.nim.chatroom.manager;

/** Hears the end of a member load: whether the server answered, and what was loaded. */
public interface MemberLoadCallback<T> {
    void onLoaded(boolean success, T result);
}
