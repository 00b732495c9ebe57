/*
 * Holds description, image, vedio and audio strings, plus audioTime as an int.
 */
package com.elnedex.yuebaobao.net.bean.resp;

public class RespApplyServicerInfo  {

    public String description;
    public String image;
    public String vedio;
    public String audio;
    public int audioTime;
}
