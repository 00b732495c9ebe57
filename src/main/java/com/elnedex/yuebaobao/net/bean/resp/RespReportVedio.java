package com.elnedex.yuebaobao.net.bean.resp;

/**
 * 描述：短视频举报
 */
public class RespReportVedio {
}
