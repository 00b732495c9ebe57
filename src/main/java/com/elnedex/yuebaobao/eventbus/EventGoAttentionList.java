/*
 * Holds an int type plus a video's ID, image and title strings.
 */
package com.elnedex.yuebaobao.eventbus;

/**
 * Description : 分享后跳转关注列表
 */

public class EventGoAttentionList {
    public int type;
    public String vedioId;
    public String vedioImage;
    public String vedioTitle;
}
