/*
 * rows is the total count; each entry names the other user with a head image, when the gift moved,
 * its type, its config id and the amount.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * One page of diamond gifts (red envelopes) sent and received.
 */
public class RespDiamondGiftList {
    public int rows;
    public List<DiamondGiftListBean> diamondGiftList;

    public static class DiamondGiftListBean {
        public String toUserId;
        public String nickName;
        public String image;
        public long timestamp;
        public String redPackageType;
        public String systemConfigId;
        // "1" sent by the user, else received
        public String isSend;
        public int redPackageMoney;
    }
}
