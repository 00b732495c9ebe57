/*
 * Holds one dynamic's detail: its info, the users who liked it and a list of comments, with
 * rowStart and rows as paging fields. Every nested bean extends BaseResponseEntity. These beans
 * differ from RespDynamicList's in field types, so values can't be copied between them without
 * conversion.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

public class RespDynamicDetail {

    public String dynamicId;
    public int rowStart;
    public int rows;
    public List<DynamicHeartBean> dynamicHeart;
    public List<DynamicInfoBean> dynamicInfo;
    public List<DynamicCommentBean> dynamicComment;

    public static class DynamicHeartBean  extends BaseResponseEntity {
        public String headImg;
        public String userId;
    }

    public static class DynamicInfoBean  extends BaseResponseEntity {

        public String age;
        public String isAttention;
        public String content;
        public int commentCount;
        public String costLevel;
        public String dynamicId;
        /**
         * type starts at 0, the same value an unset int would hold.
         */
        public int type = 0;
        public int heartCount;
        public String headImg;
        public String isHeart;
        public String nickName;
        public String sex;
        /**
         * timeStamp is a String here, but a long in DynamicCommentBean and in
         * RespDynamicList.LatestCommentListBean.
         */
        public String timeStamp;
        public boolean  firstHeart;
        public String userId;
        public String serviceIcon;
        public List<DynamicImageInfoBean> dynamicImageInfo;
        /**
         * Each info entry carries its own dynamicHeart list, besides the top-level one.
         */
        public List<DynamicHeartBean> dynamicHeart;

        public static class DynamicImageInfoBean  extends BaseResponseEntity {
            public String imageName; // 图片链接
            public String imageId; // 图片id，未解锁时必填
            /**
             * openCount is a String here, but an int in RespDynamicList's DynamicImageInfoBean.
             */
            public String openCount; // 解锁人数
            public int price; // 图片价格

        }
    }

   public static class DynamicCommentBean extends BaseResponseEntity {
        public String commentId;
        public String content;
        public String nickName;
        /**
         * isEmpty starts false, so a comment filled from a response counts as non-empty unless the
         * response sets it.
         */
        public boolean isEmpty=false;
        public String emptyContent;
        public long timeStamp;

        public String replyUserId;
        public String replyNickName;
        public String userId;
        public String headImg;
    }
}
