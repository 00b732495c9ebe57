/*
 * Holds a page of the dynamic feed together with the latest comments and a count of newer
 * dynamics. latestCommentList is an ArrayList of Parcelable beans, so it can be passed whole to
 * Bundle.putParcelableArrayList. DynamicListBean is also reused by RespAttentionDynamicList for
 * its entries. Of the nested types, only LatestCommentListBean can cross a Parcel.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RespDynamicList {
    public long dynamicTimestamp; // 最新动态时间
    public long msgTimestamp; // 消息时间
    public int rowStart; // 从第几项开始
    public int rows; // 共多少项
    public List<DynamicListBean> dynamicList;
    public ArrayList<LatestCommentListBean> latestCommentList;
    public int latestDynamicCount; // 最新动态条数

    public static class DynamicListBean  extends BaseResponseEntity{

        public String isVeritified;
        public String headImg; // 动态发布人头像地址
        public String userId; // 动态发布人ID
        public String dynamicId; // 动态id

        public String nickName; // 动态发布人昵称
        public String isHeart; // 是否点赞，0没有 1点赞了
        public String isAttention; // 是否有关注
        public String sex; // 性别 m男，f女
        /**
         * age is a String here, while most other user beans use an int age.
         */
        public String age; // 年龄
        /**
         * costLevel is an int here, but a String in RespDynamicDetail.DynamicInfoBean.
         */
        public int costLevel; // 消费等级
        public String content; // 内容
        public int commentCount; // 评论数
        public int heartCount; // 点赞的数量
        public boolean  firstHeart; // 是否第一次
        public  String serviceIcon;

        public List<DynamicImageInfoBean> dynamicImageInfo;

        /**
         * This is a separate type from RespDynamicDetail's image bean: it adds isOpen, keeps
         * openCount as an int and doesn't extend BaseResponseEntity.
         */
        public static class DynamicImageInfoBean {
            public String imageName;
            public String imageId; // 图片id，未解锁时必填
            public String isOpen; // 1已解锁
            public int openCount; // 解锁人数
            public int price; // 图片价格

        }
    }

    /**
     * writeToParcel and the Parcel constructor must keep one order: five Strings, timeStamp as a
     * long, two more Strings, commentState and type as ints, then replyNickName and replyUserId. Any mismatch
     * shifts every later read.
     */
    public static class LatestCommentListBean extends BaseResponseEntity implements Parcelable {


        public String content; // 内容
        public String dynamicImage; // 动态图片
        public String dynamicId; // 动态id
        public String headImg; // 动态发布人头像地址
        public long timeStamp; // 时间
        public String nickName;  // 动态发布人昵称
        public String userId; // 动态发布人ID
        public int commentState; // 评论状态，1成功，2等待审核，3未通过审核


        public int type;
        public String replyNickName;
        public String replyUserId;

        public int tag = 0; // 分类标签，动态评论：0，或去的钻石：1，被俯卧撑：2

        /**
         * The public no-argument constructor lets code build a bean directly, besides the
         * protected one used for unparcelling.
         */
        public LatestCommentListBean() {

        }

        protected LatestCommentListBean(Parcel in) {
            content = in.readString();
            dynamicImage = in.readString();
            dynamicId = in.readString();
            headImg = in.readString();
            // timeStamp must be read with readLong to match writeLong below. Reading it as an int
            // would take only four of its eight bytes and misalign every later read.
            timeStamp = in.readLong();
            nickName = in.readString();
            userId = in.readString();
            commentState = in.readInt();
            type = in.readInt();
            replyNickName = in.readString();
            replyUserId = in.readString();
        }

        /**
         * Android looks up this static CREATOR field by name to rebuild beans from a Parcel.
         * newArray only allocates the array, with null slots.
         */
        public static final Creator<LatestCommentListBean> CREATOR = new Creator<LatestCommentListBean>() {
            @Override
            public LatestCommentListBean createFromParcel(Parcel in) {
                return new LatestCommentListBean(in);
            }

            @Override
            public LatestCommentListBean[] newArray(int size) {
                return new LatestCommentListBean[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 means none of the written fields is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This sequence must stay identical to the reads in the Parcel constructor.
            dest.writeString(content);
            dest.writeString(dynamicImage);
            dest.writeString(dynamicId);
            dest.writeString(headImg);
            dest.writeLong(timeStamp);
            dest.writeString(nickName);
            dest.writeString(userId);
            dest.writeInt(commentState);
            dest.writeInt(type);
            dest.writeString(replyNickName);
            dest.writeString(replyUserId);
        }
    }

    /**
     * Holds only a count and a headImage. Unlike LatestCommentListBean, it isn't Parcelable.
     */
    public static class LatestComment extends BaseResponseEntity {

        public int count;
        public String headImage;
    }
}
