/*
 * Describes a paged list of posts. rows and rowStart frame the page, and each DynamicListBean
 * carries the poster's profile fields, the post text, like and comment counters, and its attached
 * images, each with a price and an open count. Plain public fields, with no logic.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

public class RespSelfDynamicList {
    public int rows;
    public int rowStart;
    public List<DynamicListBean> dynamicList;

    public static class DynamicListBean {
        public String isVeritified;
        public String userId;
        public String nickName;
        public String headImg;
        public String age;
        public String sex;
        public String costLevel;
        public String content; //动态内容
        public String dynamicId;
        public String commentCount; //评论次数
        public String isHeart;
        /**
         * Kept as an int, unlike commentCount, which is a String and needs parsing before any
         * arithmetic.
         */
        public int heartCount;
        public boolean firstHeart;
        public List<DynamicImageInfoBean> dynamicImageInfo;

        public static class DynamicImageInfoBean {
            public String imageId;
            public String imageName; //图片链接
            public int price; //偷看价格
            public int openCount; //开启次数
        }
    }
}
