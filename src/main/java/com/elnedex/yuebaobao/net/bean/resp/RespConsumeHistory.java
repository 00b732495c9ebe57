/*
 * rows is the total count; each record has costType, an int amount costRecharge and insdt as a
 * long.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * One page of spending records.
 */
public class RespConsumeHistory {
    public int rows;
    public List<CostListBean> costList;

    public static class CostListBean {
        public String costType;
        public int costRecharge;
        public long insdt;
    }
}
