/*
 * Holds another user's profile, room data and three lists: red packages, score packages and
 * services. Only the two package entity types implement Parcelable, each with a protected
 * constructor that reads in its own write order and a CREATOR that calls it; the outer class and
 * AllServicesEntity do not. The package lists are declared as ArrayList, the concrete type that
 * Bundle.putParcelableArrayList and Intent.putParcelableArrayListExtra accept.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：他人账户信息接口
 */
public class RespOtherProfile extends BaseResponseEntity {

    /**
     * 用户ID
     */
    public String userId;
    /**
     * 用户头像
     */
    public String headImg;
    /**
     * 最新登录时间
     */
    public long latestLoginTime;
    /**
     * 用户昵称
     */
    public String nickName;
    /**
     * 年龄
     */
    public int age;
    /**
     * 性别，1男 2女
     */
    public String sex;
    /**
     * 个人描述
     */
    public String descr;
    /**
     * 灵力值等级
     */
    public int costLevel;
    /**
     * 该用户是否是服务用户
     */
    public String isService;
    /**
     * 是否已认证
     */
    public String isVeritified;
    /**
     * 对方用户的角色
     */
    public String status;
    /**
     * 是否被Me拉入黑名单
     */
    public String isBlack;
    /**
     * 是否关注
     */
    public String isAttention;
    /**
     * 是否服务中
     */
    public String isServicing;
    /**
     * 服务状态
     */
    public String serviceState;
    /**
     * 兴趣
     */
    public String interest;
    /**
     * 职业
     */
    public String profession;
    /**
     * 城市
     */
    public String city;
    /**
     * 星座
     */
    public String constellation;

    /**
     * 房间ID
     */
    public String roomId;
    /**
     * 房间 名称
     */
    public String roomName;
    /**
     * 房间类型
     */
    public String roomType;
    /**
     * 房间状态
     */
    public String roomState;
    /**
     * 是否为站内用户
     */
    public String isOurUser;

    public ArrayList<RedPackageEntity> redPackageList;
    public ArrayList<ScorePackageEntity> scorePackageList;
    /**
     * These elements cannot go into a parcel as they stand, since AllServicesEntity does not
     * implement Parcelable.
     */
    public List<AllServicesEntity> allServices;

    /**
     * Parcel order matches the declaration order: two ints, then three strings.
     */
    public static class RedPackageEntity implements Parcelable{

        public int count;
        public int red_package_money;
        public String image;
        public String systemConfigId;
        public String redPackageName;

        /**
         * The only constructor; it is protected, and CREATOR calls it.
         */
        protected RedPackageEntity(Parcel in) {
            count = in.readInt();
            red_package_money = in.readInt();
            image = in.readString();
            systemConfigId = in.readString();
            redPackageName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(count);
            dest.writeInt(red_package_money);
            dest.writeString(image);
            dest.writeString(systemConfigId);
            dest.writeString(redPackageName);
        }

        @Override
        public int describeContents() {
            // Zero: no file descriptors in the parcel.
            return 0;
        }

        public static final Creator<RedPackageEntity> CREATOR = new Creator<RedPackageEntity>() {
            @Override
            public RedPackageEntity createFromParcel(Parcel in) {
                return new RedPackageEntity(in);
            }

            @Override
            public RedPackageEntity[] newArray(int size) {
                return new RedPackageEntity[size];
            }
        };
    }


    /**
     * Parcel order differs from declaration: score and count come first, then image, giftId and
     * name, the reverse of how the strings are declared.
     */
    public static class ScorePackageEntity implements Parcelable{

        public String name;
        public String giftId;
        public String image;
        public int score;
        public int count;


        /**
         * Swapping any two reads here would silently exchange values, because image, giftId and
         * name are all strings and nothing checks them.
         */
        protected ScorePackageEntity(Parcel in) {
            score = in.readInt();
            count = in.readInt();
            image = in.readString();
            giftId = in.readString();
            name = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(score);
            dest.writeInt(count);
            dest.writeString(image);
            dest.writeString(giftId);
            dest.writeString(name);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcelable-list readers use this to rebuild each element.
         */
        public static final Creator<ScorePackageEntity> CREATOR = new Creator<ScorePackageEntity>() {
            @Override
            public ScorePackageEntity createFromParcel(Parcel in) {
                return new ScorePackageEntity(in);
            }

            @Override
            public ScorePackageEntity[] newArray(int size) {
                return new ScorePackageEntity[size];
            }
        };
    }

    /**
     * Plain holder: price and orderNum are ints, discount and averageScore floats.
     */
    public static class AllServicesEntity {

        public String isPrimary;
        public String img;
        public int price;
        public float discount;
        public String serviceUnit;
        public float averageScore;
        public String serviceId;
        public String serviceName;
        public String serviceTagName;
        public String serviceLevel;
        public int orderNum;

        public String userId;
        public String vedio;

    }

}
