package com.elnedex.yuebaobao.model;

/**
 * One platform to share a new post or video to after publishing ("wx", "wx_circle", "qq",
 * "qq_zone"), and whether that share went through.
 */
public class PublishShareEntity {
    public String shareName;
    public boolean result;
}
