package com.elnedex.yuebaobao.model;

import java.util.List;

/**
 * 系统消息
 */

public class SystemMessageEntity {


    /**
     * msgContent : a
     * msgTitle : a
     * msgImage : a
     * msgId : a9c9544f
     * msgWebTitle : b
     * msgWebUrl : b
     */

    public long timestamp;
    public String msgContent;
    public String msgTitle;
    public String msgImage;
    public String msgId;
    public String msgWebTitle;
    public String msgWebUrl;
    /**
     * Null until set, so check it before iterating.
     */
    public List<ClickEntity> msgList;

    /**
     * Static nested class, so instances need no outer entity.
     */
    public static class ClickEntity {
        /**
         * listName : d
         * listIcon : d
         * listUrlTitle : d
         * listType : 1
         * listInfo : dddddddddddddddd
         * listUrl : d
         * listColor : b1a22c
         */

        public String listName;
        public String listIcon;
        public String listUrlTitle;
        public String listType;
        public String listInfo;
        public String listUrl;
        /**
         * An int, while the sample above shows letters, so that text cannot be stored here as is.
         */
        public int listColor;
    }
}
