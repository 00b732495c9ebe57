/*
 * Holds one page of dynamics, reusing RespDynamicList.DynamicListBean for each entry.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

public class RespAttentionDynamicList {
    public int rowStart;
    public int rows;
    public List<RespDynamicList.DynamicListBean> dynamicList;
}
