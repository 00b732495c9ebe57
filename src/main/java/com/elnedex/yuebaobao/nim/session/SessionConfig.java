package com.elnedex.yuebaobao.nim.session;

/**
 * Setup of the chat screens; the app keeps the defaults.
 */
public class SessionConfig {
}
