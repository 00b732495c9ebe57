/*
 * Holds one page of spending records for a room, with totalCostMoney beside the list. Per the
 * sample above, an empty result gives 0 totals and an empty costList.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

public class RespChatRoomInComeList {

    /*{"data":{"totalCostMoney":0,"rowStart":1,"costList":[],"rows":0}}*/

    public int totalCostMoney;
    public int rowStart;
    public String roomId;
    public int rows;
    public List<CostListBean> costList;

    public static class CostListBean {

        public int age;
        public String descr;
        public String nickName;
        /**
         * cost_level uses an underscore, unlike costLevel in the other user beans.
         */
        public  int cost_level;
        public String userId;
        public String sex;

        public String headImg;
        public  int costMoney;
    }



}
