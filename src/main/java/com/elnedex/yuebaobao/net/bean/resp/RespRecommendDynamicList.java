/*
 * Holds one page of recommended posts, using RespDynamicList.DynamicListBean as the element type.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 描述：推荐动态列表
 */
public class RespRecommendDynamicList {

    public int rowStart;
    public int rows;
    public List<RespDynamicList.DynamicListBean> dynamicList;
}
