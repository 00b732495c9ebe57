/*
 * Request without options; only the inherited common block is filled on construction.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqGrabRedEnvelope extends BaseReqEntity {

}
