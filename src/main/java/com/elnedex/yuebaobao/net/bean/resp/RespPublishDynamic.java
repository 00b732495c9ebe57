/*
 * Both values are text: the new id and one image name.
 */
package com.elnedex.yuebaobao.net.bean.resp;

/**
 * A dynamic just published, and the name of its first image.
 */
public class RespPublishDynamic {
    public String dynamicId;
    public String dynamicImageName;
}
