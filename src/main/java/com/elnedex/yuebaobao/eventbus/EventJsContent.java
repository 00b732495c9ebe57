/*
 * Holds four strings: type, share content, title and user ID.
 */
package com.elnedex.yuebaobao.eventbus;

/**
 * js内容
 */

public class EventJsContent {
    public String type;
    public String shareContent;
    public String title;
    public String userId;
}
