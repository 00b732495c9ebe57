package com.elnedex.yuebaobao.eventbus;

/**
 * Description : 公共参数刷新
 */

public class EventShowSystemConfig {

}
