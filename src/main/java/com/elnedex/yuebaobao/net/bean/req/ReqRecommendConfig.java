/*
 * Request without options; construction fills only the inherited common block.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqRecommendConfig extends BaseReqEntity {

}
