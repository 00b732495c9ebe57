/*
 * Unchecked, so callers need not declare it; code and data are public final fields, set once in
 * the constructor and never changed.
 */
package com.elnedex.yuebaobao.net.api;

/**
 * The server answered, but with a status other than success: code, its message and the data it
 * sent along (may be null).
 */
public class ApiException extends RuntimeException {

    public final int code;
    public final Object data;

    public ApiException(int code, String message, Object data) {
        super(message);
        this.code = code;
        this.data = data;
    }
}
