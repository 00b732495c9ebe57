/*
 * Carries a single service ID string in a public field.
 */
package com.elnedex.yuebaobao.eventbus;

/**
 * 更改申请状态
 */

public class EventApplyState {
    public String serviceId;
}
