/*
 * Carries only the id of the dynamic that was deleted.
 */
package com.elnedex.yuebaobao.net.bean.resp;

/**
 * A dynamic its author deleted.
 */
public class RespDeleteDynamicBySelf {
    public String dynamicId;
}
