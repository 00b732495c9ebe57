/*
 * Carries the account data returned at login and lets it cross Android component boundaries as a
 * Parcelable. The protected constructor reads back, one positional value at a time, exactly what
 * writeToParcel wrote, and CREATOR ties the two together for the platform. The parcel layout
 * follows its own order rather than the order the fields are declared in, so the two methods must
 * be edited together. The two list fields are left out of that layout.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RespLogin implements Parcelable {

    public String imPwd;
    public String sex;
    public String constellation;
    public String isService;
    public String isVeritified;
    public String profession;
    public int voucherCount;
    public int recharge;
    public String headImg;
    public String costLevel;
    public String token;
    public String nickName;
    public String interest;
    public int income;
    public String userId;
    public int age;
    public String descr;
    public String veritifiedName;
    public String veritifiedAccount;
    public String robOrderId;
    public String birthday;
    public String onYuanUrl;
    public String isBandPhone;
    public String roomId;
    public String roomName;
    public String roomType;
    public String roomExt;
    public String roomAnnouncement;
    public String roomCheckUserId;
    public String costList;
    public String isManager;
    /**
     * 签到状态；1已签到，0未签到
     */
    public String signInStatus;
    public int signInReward;
    /**
     * 积分数量
     */
    public int score;
    /**
     * 是否是第三方用户 N：否
     */
    public String isThirdLogin;
    /**
     * 是否是第三方注册用户 Y：是
     */
    public String isThirdReg;
    public int diamond;
    public int diamondIncome;
    
    public String isOurUser;
    /** Copied from isThirdReg by the login screens: "Y" when this login made the account. */
    public String isRegister;
    public String roomCheckHeadImg;
    public String roomCheckNickName;
    /**
     * Neither this list nor roomAuthorize is written or read by the parcel methods, so an instance
     * rebuilt through CREATOR has both set to null.
     */
    public List<IncomeTopEntity> incomeTop3;
    public List<RoomAuthEntity> roomAuthorize;

    /**
     * Neither nested type implements Parcelable, so writeTypedList could not take their lists as
     * they stand.
     */
    public static class IncomeTopEntity {
        public String headImg;
        public String user_id;
    }

    public static class RoomAuthEntity {
        public String isNormal;
        public String roomType;
        public String typeName;
        public String typeUrl;
    }

    /**
     * Leaves every String null and every int zero.
     */
    public RespLogin() {}

    /**
     * A Parcel carries no field names, so each read takes the next value in stream order and must
     * match the type and position of its write; reading a String where an int was written shifts
     * every later field.
     */
    protected RespLogin(Parcel in) {
        imPwd = in.readString();
        sex = in.readString();
        constellation = in.readString();
        isService = in.readString();
        isVeritified = in.readString();
        profession = in.readString();
        voucherCount = in.readInt();
        recharge = in.readInt();
        headImg = in.readString();
        costLevel = in.readString();
        token = in.readString();
        nickName = in.readString();
        interest = in.readString();
        income = in.readInt();
        userId = in.readString();
        age = in.readInt();
        descr = in.readString();
        veritifiedName = in.readString();
        veritifiedAccount = in.readString();
        robOrderId = in.readString();
        birthday = in.readString();
        onYuanUrl = in.readString();
        // In the parcel isThirdLogin comes right after onYuanUrl and before isBandPhone, far from
        // where it is declared; writeToParcel writes it in the same slot.
        isThirdLogin = in.readString();
        isBandPhone = in.readString();
        roomId = in.readString();
        roomName = in.readString();
        roomType = in.readString();
        roomExt = in.readString();
        roomAnnouncement = in.readString();
        // roomCheckNickName is read before roomCheckHeadImg, the reverse of their declaration
        // order, matching the write at the same position.
        roomCheckNickName = in.readString();
        roomCheckHeadImg = in.readString();
        roomCheckUserId = in.readString();
        costList = in.readString();
        isManager = in.readString();
        isThirdReg = in.readString();
        diamond = in.readInt();
        diamondIncome = in.readInt();
        signInStatus = in.readString();
        signInReward = in.readInt();
        score = in.readInt();
        isOurUser = in.readString();
        isRegister = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imPwd);
        dest.writeString(sex);
        dest.writeString(constellation);
        dest.writeString(isService);
        dest.writeString(isVeritified);
        dest.writeString(profession);
        dest.writeInt(voucherCount);
        dest.writeInt(recharge);
        dest.writeString(headImg);
        dest.writeString(costLevel);
        dest.writeString(token);
        dest.writeString(nickName);
        dest.writeString(interest);
        dest.writeInt(income);
        dest.writeString(userId);
        dest.writeInt(age);
        dest.writeString(descr);
        dest.writeString(veritifiedName);
        dest.writeString(veritifiedAccount);
        dest.writeString(robOrderId);
        dest.writeString(birthday);
        dest.writeString(onYuanUrl);
        dest.writeString(isThirdLogin);
        dest.writeString(isBandPhone);
        dest.writeString(roomId);
        dest.writeString(roomName);
        dest.writeString(roomType);
        dest.writeString(roomExt);
        dest.writeString(roomAnnouncement);
        dest.writeString(roomCheckNickName);
        dest.writeString(roomCheckHeadImg);
        dest.writeString(roomCheckUserId);
        dest.writeString(costList);
        dest.writeString(isManager);
        dest.writeString(isThirdReg);
        dest.writeInt(diamond);
        dest.writeInt(diamondIncome);
        dest.writeString(signInStatus);
        dest.writeInt(signInReward);
        dest.writeInt(score);
        dest.writeString(isOurUser);
        dest.writeString(isRegister);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field to rebuild instances; createFromParcel hands the parcel
     * to the protected constructor.
     */
    public static final Creator<RespLogin> CREATOR = new Creator<RespLogin>() {
        @Override
        public RespLogin createFromParcel(Parcel in) {
            return new RespLogin(in);
        }

        @Override
        public RespLogin[] newArray(int size) {
            return new RespLogin[size];
        }
    };
}
