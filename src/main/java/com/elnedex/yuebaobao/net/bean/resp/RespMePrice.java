/*
 * Holds a user's service pricing: three schedule ints and a list of services, each with its own
 * list of tags. All three levels implement Parcelable; the nested lists are written with
 * writeTypedList and come back through createTypedArrayList using the element type's CREATOR. Each
 * Parcel constructor reads fields in the order its writeToParcel wrote them. ServiceListBean also
 * offers a shallow clone.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 描述：获取个人定价接口
 */
public class RespMePrice implements Parcelable {

    /**
     * 可服务天数
     */
    public int serviceDays;
    /**
     * 结束服务时间
     */
    public int serviceEndTime;
    /**
     * 开始服务时间
     */
    public int serviceStartTime;
    /**
     * A null list is written as a marker and read back as null, while an empty list comes back as
     * an empty list.
     */
    public List<ServiceListBean> serviceList;

    /**
     * The only constructor; it reads the three ints and then the service list, the same sequence
     * writeToParcel uses.
     */
    protected RespMePrice(Parcel in) {
        serviceDays = in.readInt();
        serviceEndTime = in.readInt();
        serviceStartTime = in.readInt();
        serviceList = in.createTypedArrayList(ServiceListBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(serviceDays);
        dest.writeInt(serviceEndTime);
        dest.writeInt(serviceStartTime);
        dest.writeTypedList(serviceList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RespMePrice> CREATOR = new Creator<RespMePrice>() {
        @Override
        public RespMePrice createFromParcel(Parcel in) {
            return new RespMePrice(in);
        }

        @Override
        public RespMePrice[] newArray(int size) {
            return new RespMePrice[size];
        }
    };

    /**
     * One priced service; its parcel layout follows its own order rather than the field
     * declarations, so reads and writes must be kept in step by hand.
     */
    public static class ServiceListBean implements Parcelable, Cloneable {

        /**
         * 价格
         */
        public int price;
        /**
         * 服务ID
         */
        public String serviceId;
        /**
         * 服务名
         */
        public String serviceName;
        /**
         * 服务单位
         */
        public String serviceUnit;
        /**
         * 折扣
         */
        public float discount;
        /**
         * 是否是常用服务 Y/N
         */
        public String isPrimary;

        /**
         * 销量
         */
        public int orderNum;

        /**
         * 服务标签ID
         */
        public String serviceTag;
        /**
         * 服务标签状态
         */
        public String serviceTagState;
        /**
         * 是否显示更高 : Y/N
         */
        public String isShowHigher;

        /**
         * 服务等级
         */
        public String serviceLevel;
        /**
         * The parcel constructor overwrites this default with the value that was written,
         * including null.
         */
        public String serviceState = "1";

        /**
         * 服务标签信息列表
         */
        public List<ServiceTagInfoBean> serviceTagInfo;

        /**
         * A String, an int and a String open the layout, the float discount is tenth, and the tag
         * list comes last through its own CREATOR.
         */
        public ServiceListBean(Parcel in) {
            isPrimary = in.readString();
            price = in.readInt();
            isShowHigher = in.readString();
            serviceId = in.readString();
            orderNum = in.readInt();
            serviceLevel = in.readString();
            serviceState = in.readString();
            serviceUnit = in.readString();
            serviceName = in.readString();
            discount = in.readFloat();
            serviceTag = in.readString();
            serviceTagState = in.readString();
            serviceTagInfo = in.createTypedArrayList(ServiceTagInfoBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(isPrimary);
            dest.writeInt(price);
            dest.writeString(isShowHigher);
            dest.writeString(serviceId);
            dest.writeInt(orderNum);
            dest.writeString(serviceLevel);
            dest.writeString(serviceState);
            dest.writeString(serviceUnit);
            dest.writeString(serviceName);
            dest.writeFloat(discount);
            dest.writeString(serviceTag);
            dest.writeString(serviceTagState);
            // Each tag is written with its own writeToParcel, and createTypedArrayList at the
            // constructor's end reverses this with ServiceTagInfoBean.CREATOR.
            dest.writeTypedList(serviceTagInfo);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public ServiceListBean clone() {
            // Starts as this object, so if super.clone throws, the caller gets the original
            // instance rather than a copy.
            ServiceListBean bean = this;
            try {
                bean = (ServiceListBean) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return bean;
        }

        public static final Creator<ServiceListBean> CREATOR = new Creator<ServiceListBean>() {
            @Override
            public ServiceListBean createFromParcel(Parcel in) {
                return new ServiceListBean(in);
            }

            @Override
            public ServiceListBean[] newArray(int size) {
                return new ServiceListBean[size];
            }
        };

        /**
         * 服务标签设置属性
         */
        public static class ServiceTagInfoBean implements Parcelable, Cloneable {
            /**
             * 标签内容
             */
            public String tagContent;
            /**
             * 服务标签ID
             */
            public String tagId;

            /**
             * Reads tagContent then tagId, the order writeToParcel uses.
             */
            public ServiceTagInfoBean(Parcel in) {
                tagContent = in.readString();
                tagId = in.readString();
            }

            /**
             * Leaves both strings null; unlike ServiceListBean, a tag can be built without a
             * parcel.
             */
            public ServiceTagInfoBean() {

            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(tagContent);
                dest.writeString(tagId);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * createTypedArrayList in ServiceListBean uses this to rebuild each tag.
             */
            public static final Creator<ServiceTagInfoBean> CREATOR = new Creator<ServiceTagInfoBean>() {
                @Override
                public ServiceTagInfoBean createFromParcel(Parcel in) {
                    return new ServiceTagInfoBean(in);
                }

                @Override
                public ServiceTagInfoBean[] newArray(int size) {
                    return new ServiceTagInfoBean[size];
                }
            };
        }
    }
}
