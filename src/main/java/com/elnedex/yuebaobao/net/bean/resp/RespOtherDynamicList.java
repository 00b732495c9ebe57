/*
 * Holds another user's posts, each with its image list, with no logic.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 描述：他人动态列表
 */
public class RespOtherDynamicList {

    public List<DynamicListEntity> dynamicList;

    /**
     * heartCount and commentCount are ints, isHeart a String and firstHeart a boolean.
     */
    public static class DynamicListEntity extends BaseResponseEntity {
        /**
         * 动态ID
         */
        public String dynamicId;
        /**
         * 动态内容
         */
        public String content;
        /**
         * 热心数
         */
        public int heartCount;
        /**
         * 评论数
         */
        public int commentCount;
        /**
         * 是否已点赞 N/Y
         */
        public String isHeart;
        /**
         * 动态上次图片链接
         */
        public List<DynamicImageInfoEntity> dynamicImageInfo;
        /**
         * 第一次点赞 N/Y
         */
        public boolean firstHeart;
        /**
         * 用户ID
         */
        public String userId;

        /**
         * isOpen and openCount are strings while price is an int.
         */
        public static class DynamicImageInfoEntity {
            /**
             * 动态图片ID
             */
            public String imageId;
            /**
             * 动态图片名称
             */
            public String imageName;
            /**
             * 是否设置观看权限 N/Y
             */
            public String isOpen;
            /**
             * 还可以看图数
             */
            public String openCount;
            /**
             * price: 如果没有设置观看权限, 则为0
             */
            public int price;
        }
    }
}
