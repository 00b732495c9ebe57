/*
 * Carries the kind of profile change with the new content and related values; age is a primitive,
 * so an unset age reads as 0.
 */
package com.elnedex.yuebaobao.eventbus;

import com.elnedex.yuebaobao.config.type.ProfileModifyType;

/**
 * 个人信息修改事件
 */

public class EventModifyProfile {

    public ProfileModifyType type;
    public String content;
    public String constellation;
    public String isBindPhone;
    public int age;
    public String subtaskId;
}
