/*
 * Describes one page of withdrawal history. Each DrawcashListBean is one record with int amounts,
 * a charge, a status string, a long insdt time and an int type. It implements Parcelable so a
 * record can be passed through a Parcel. The Parcel constructor and writeToParcel move all eight
 * fields in the same order.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RespWithdrawHistory {
    public int rows;
    public int rowStart;

    public List<DrawcashListBean> drawcashList;

    public static class DrawcashListBean implements Parcelable {
        /**
         * drawCashStatus 说明    0：申请状态，1：处理中，2：完成，3：失败-返回，4：拒绝
         */
        public int drawCash;
        public int charge;
        public int drawDiamond;
        public String drawCashStatus;
        public int cash;
        public int accountCash;
        public long insdt;
        public int type;

        /**
         * This is the only declared constructor, and it takes a Parcel. Its read order must match
         * writeToParcel exactly. For example, swapping charge and drawDiamond in only one method
         * would silently put each value into the other's field, because both are ints.
         */
        protected DrawcashListBean(Parcel in) {
            this.drawCash = in.readInt();
            this.charge = in.readInt();
            this.drawDiamond = in.readInt();
            this.drawCashStatus = in.readString();
            this.cash = in.readInt();
            this.accountCash = in.readInt();
            this.insdt = in.readLong();
            this.type = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.drawCash);
            dest.writeInt(this.charge);
            dest.writeInt(this.drawDiamond);
            dest.writeString(this.drawCashStatus);
            dest.writeInt(this.cash);
            dest.writeInt(this.accountCash);
            // insdt is the only long. Writing or reading it as an int in just one method would
            // misalign it and every later field, so type would read the wrong bytes.
            dest.writeLong(this.insdt);
            dest.writeInt(this.type);
        }

        /**
         * Android looks up this static field by name to rebuild records from a Parcel. newArray
         * only allocates an array of the requested size.
         */
        public static final Creator<DrawcashListBean> CREATOR = new Creator<DrawcashListBean>() {
            @Override
            public DrawcashListBean createFromParcel(Parcel source) {
                return new DrawcashListBean(source);
            }

            @Override
            public DrawcashListBean[] newArray(int size) {
                return new DrawcashListBean[size];
            }
        };
    }
}
