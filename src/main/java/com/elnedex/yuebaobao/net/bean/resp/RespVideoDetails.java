/*
 * Describes one page of video details: the video id, a comment count and two lists, barrage items
 * and comments. Barrage items also carry a text size, a head image size and an
 * android.graphics.Bitmap field beside headImg, so holding these entries also holds any assigned
 * bitmap memory. Comment items carry author profile fields and an insdt time. No logic.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import android.graphics.Bitmap;

import java.util.List;

//K歌详情
public class RespVideoDetails {
    public String vedioId;
    public int rows;
    public int rowStart;
    /**
     * A total count, kept separately from vedioCommentList, which holds only one page framed by
     * rowStart and rows.
     */
    public int commentCount;

    public List<VedioBarrageListEntity> vedioBarrageList;
    public List<VedioCommentListEntity> vedioCommentList;

    public static class VedioBarrageListEntity {
        public String type;
        public String userId;
        public String headImg; //头像
        public String content; //内容 type=2:头像地址
        public String commentId;
        public int costLevel;

        /*文字大小*/
        public int textSize;

        /*头像大小*/
        public int headImageSize;

        /**
         * 暂时没有返回
         */
        public Bitmap head;
    }

    public static class VedioCommentListEntity {
        public String type;
        public String userId;
        public String headImg;
        public String content; //type=0:评论文字内容 1:打赏说明
        public String sex;
        public int age;
        public long insdt; //评论时间
        public String nickName;
        public String commentId; //评论id
        public int costLevel;
    }
}
