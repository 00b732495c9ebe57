/*
 * Has no fields, so receivers can tell it apart only by its type.
 */
package com.elnedex.yuebaobao.eventbus;

public class EventDynamicShare {
}
