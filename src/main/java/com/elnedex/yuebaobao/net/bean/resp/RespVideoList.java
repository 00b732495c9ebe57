/*
 * Describes a paged video list with a user header. userInfo extends VideoListEntity with a video
 * count and a description, vedioList holds the videos, and latestCommentList holds recent
 * comments. LatestCommentListBean also extends VideoListEntity and implements Parcelable, so it
 * can be passed through a Parcel, for example inside an Intent or a Bundle. writeToParcel and the
 * Parcel constructor move the same twelve values.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.elnedex.yuebaobao.net.bean.entity.VideoListEntity;

import java.util.ArrayList;
import java.util.List;

/*
K歌视频列表
 */
public class RespVideoList {
    public int rows;
    public long timestamp;
    public UserInfoEntity userInfo;
    public int rowStart;
    public int latestCount;
    public long msgTimestamp;

    public static class UserInfoEntity extends VideoListEntity {
        public int viedioCount;
        public String descr; //描述
    }

    public List<VideoListEntity> vedioList;

    /**
     * Declared as an ArrayList, which is the type Bundle.putParcelableArrayList takes, and its
     * element type is Parcelable.
     */
    public ArrayList<LatestCommentListBean> latestCommentList;

    public static class LatestCommentListBean extends VideoListEntity implements Parcelable {


        public String content;
        public String replyUserId;
        public String commentState; //碎片审核状态: 0:审核中，1：审核通过,审核未通过
        public String type; // 0:文字评论 1:打赏礼物提醒

        public String replyNickName;

        /**
         * Needed for ordinary creation, because otherwise the only constructor would take a
         * Parcel.
         */
        public LatestCommentListBean() {
        }

        /**
         * Reads values in exactly the order writeToParcel writes them: five own strings, then six
         * inherited strings, then the long timeStamp. Adding or moving a value in one method
         * without the other shifts every later read. For example, a new string written before
         * content would land in content, and content would land in replyUserId.
         */
        protected LatestCommentListBean(Parcel in) {
            this.content = in.readString();
            this.replyUserId = in.readString();
            this.commentState = in.readString();
            this.type = in.readString();
            this.replyNickName = in.readString();
            this.headImg = in.readString();
            this.vedioImage = in.readString();
            this.vedioId = in.readString();
            this.nickName = in.readString();
            this.userId = in.readString();
            this.vedioName = in.readString();
            this.timeStamp = in.readLong();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.content);
            dest.writeString(this.replyUserId);
            dest.writeString(this.commentState);
            dest.writeString(this.type);
            dest.writeString(this.replyNickName);
            dest.writeString(this.headImg);
            dest.writeString(this.vedioImage);
            dest.writeString(this.vedioId);
            dest.writeString(this.nickName);
            dest.writeString(this.userId);
            dest.writeString(this.vedioName);
            dest.writeLong(this.timeStamp);
        }

        /**
         * Android finds CREATOR by this exact static field name to rebuild instances. newArray
         * only allocates an array of the requested size.
         */
        public static final Creator<LatestCommentListBean> CREATOR = new Creator<LatestCommentListBean>() {
            @Override
            public LatestCommentListBean createFromParcel(Parcel source) {
                return new LatestCommentListBean(source);
            }

            @Override
            public LatestCommentListBean[] newArray(int size) {
                return new LatestCommentListBean[size];
            }
        };
    }
}
