/*
 * Extends BaseResponseEntity so the video and its comment rows can sit in one list; the video's
 * own fields come first, then the lists of likes, rewards, tags and comments.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * A video with its likes, rewards, tags and one page of comments.
 */
public class RespVedioAllDetail extends BaseResponseEntity {
    public String vedioId;
    public String vedioName;
    public String title;
    public String vedioImage;
    /**
     * Both are ints from the server; their ratio gives the frame's shape.
     */
    public int vedioHeight;
    public int vedioWidth;
    public String userId;
    public String nickName;
    public String headImg;
    public int sex;
    public int age;
    public int costLevel;
    public String serviceIcon;
    public String isHeart;
    public int heartNum;
    public int commentNum;
    public int rewardTotal;
    public int rows;
    public List<VedioHeartBean> vedioHeart;
    /**
     * Reward givers are read as VedioHeartBean rows, each a user id and head image.
     */
    public List<VedioHeartBean> rewardList;
    public List<VedioTagInfoBean> vedioTagInfo;
    public List<VedioCommentListBean> vedioCommentList;
    // kept on the screen: 0 shows at most 14 likes / rewards, other values all
    public int attentionType;
    /**
     * rewardType and firstHeart default to 0 and false unless the JSON or the screen sets them.
     */
    public int rewardType;
    public boolean firstHeart;

    public static class VedioHeartBean {
        public String userId;
        public String headImg;
    }

    public static class RewardListBean {
        public String userId;
        public String headImg;
    }

    public static class VedioTagInfoBean {
        public int tagColor;
        public String tagContent;
    }

    /**
     * Also extends BaseResponseEntity, so comment rows share one list with the video header and
     * are told apart by type.
     */
    public static class VedioCommentListBean extends BaseResponseEntity {
        public String commentId;
        public String userId;
        public String nickName;
        public String headImg;
        public String content;
        public String replyUserId;
        public String replyNickName;
        // "2" a barrage
        public String type;
        public long timestamp;
        // the placeholder row shown when there are no comments
        public boolean isEmpty;
        /**
         * The text shown in the placeholder row when isEmpty is true.
         */
        public String emptyContent;
    }
}
