/*
 * Holds a review's score, content, anonymity flag and target user with its order and state, plus
 * serviceUserList of service providers. Only ServiceUserListBean is Parcelable; the outer class is
 * a plain holder. serviceUserList is declared as an ArrayList, so it can be passed directly to
 * Bundle.putParcelableArrayList.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RespEvaluateAdd {

    public int score;
    public String orderId;
    public String serviceId;
    public String content;
    public String toUserId;
    public String orderState;
    public String isAnonymous;

    public ArrayList<ServiceUserListBean> serviceUserList;

    public static class ServiceUserListBean  implements Parcelable {

        public String sex;
        /**
         * price and discount are floats here, whereas several other service beans keep price as an
         * int.
         */
        public float price;
        public String headImg;
        public String serviceId;
        public String isVeritified;
        public String nickName;
        public int age;
        public String userId;
        /**
         * service_unit uses an underscore, unlike serviceUnit in the other service beans.
         */
        public String service_unit;
        public String serviceLevel;
        public float discount;
        public String serviceName;


        /**
         * Reads in write order: sex, price as a float, four Strings, age as an int, three Strings,
         * discount as a float, then serviceName. Any mismatch shifts every later value.
         */
        protected ServiceUserListBean(Parcel in) {
            sex = in.readString();
            price = in.readFloat();
            headImg = in.readString();
            serviceId = in.readString();
            isVeritified = in.readString();
            nickName = in.readString();
            age = in.readInt();
            userId = in.readString();
            service_unit = in.readString();
            serviceLevel = in.readString();
            discount = in.readFloat();
            serviceName = in.readString();
        }

        /**
         * Android finds this static CREATOR by name when unparcelling. newArray returns an array
         * of nulls for the caller to fill.
         */
        public static final Creator<ServiceUserListBean> CREATOR = new Creator<ServiceUserListBean>() {
            @Override
            public ServiceUserListBean createFromParcel(Parcel in) {
                return new ServiceUserListBean(in);
            }

            @Override
            public ServiceUserListBean[] newArray(int size) {
                return new ServiceUserListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the contract for the Parcel constructor above, so a new field must be
            // added to both at the same position.
            dest.writeString(sex);
            dest.writeFloat(price);
            dest.writeString(headImg);
            dest.writeString(serviceId);
            dest.writeString(isVeritified);
            dest.writeString(nickName);
            dest.writeInt(age);
            dest.writeString(userId);
            dest.writeString(service_unit);
            dest.writeString(serviceLevel);
            dest.writeFloat(discount);
            dest.writeString(serviceName);
        }
    }
}
