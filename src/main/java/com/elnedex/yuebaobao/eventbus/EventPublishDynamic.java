/*
 * Holds a published post's ID, content, image path and int money.
 */
package com.elnedex.yuebaobao.eventbus;

/**
 * Description : 发布动态
 */

public class EventPublishDynamic {

    public String dynamicId;
    public String content;
    public int money;
    public String imagePath;
}
