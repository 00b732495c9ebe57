/*
 * Wraps one video list entity, which stays null until the sender assigns it.
 */
package com.elnedex.yuebaobao.eventbus;

import com.elnedex.yuebaobao.net.bean.entity.VideoListEntity;

/**
 * Description : 个人页面发布视频成功后通知动态刷新事件
 */

public class EventPublishVideoFinish {
    public VideoListEntity entity;
}
