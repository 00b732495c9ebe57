/*
 * Holds the room-list screen's data: rooms, room categories, banners and a short rank strip;
 * banners reuse RespHomeTab.BannerBean. Rooms and categories implement Parcelable, so they can
 * travel in an Intent or Bundle and be rebuilt through their CREATOR fields. Each Parcel
 * constructor must read fields in exactly the order writeToParcel writes them, because a Parcel is
 * a flat stream with no field names.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间列表
 */
public class RespChatRoomList {

    /**
     * Declared as ArrayList rather than List, which lets it be passed directly to
     * Bundle.putParcelableArrayList.
     */
    public ArrayList<ChatRoomListEntity> chatRoomList;
    public List<ChatRoomSortListBean> chatRoomSortList;
    public List<RespHomeTab.BannerBean> banner;
    public  List<RankListExEntity> rankListEx;

    /**
     * Holds only a head image and a nickname. It has the same shape as
     * RespHomeTab.RankListExEntity but is a separate type.
     */
    public static class RankListExEntity {
        public String headImg;
        public String nickName;
    }


    public static class ChatRoomListEntity implements Parcelable {

        public String roomHlsPullUrl;
        public int onLineUser;
        public String roomName;
        public String  channelId;
        public String roomAnnouncement;
        public String roomId;

        public String managerUserId;
        public String managerNickName;
        public String managerHeadImg;

        public String roomRtmpPullUrl;
        public String roomHttpPullUrl;

        public String roomExt;
        public String costList;

        public String roomType;
        public String typeColor;
        public String typeName;



        /**
         * The public no-argument constructor sits beside the Parcel one, so code can create an
         * empty entity and fill its fields directly.
         */
        public ChatRoomListEntity() {
        }

        /**
         * Reads in write order: roomHlsPullUrl, then onLineUser as an int, then fourteen Strings
         * ending with typeName. Swapping any two reads would put, for example, the room name into
         * channelId.
         */
        protected ChatRoomListEntity(Parcel in) {
            roomHlsPullUrl = in.readString();
            onLineUser = in.readInt();
            roomName = in.readString();
            channelId=in.readString();
            roomAnnouncement = in.readString();
            roomId = in.readString();
            managerUserId = in.readString();
            managerNickName = in.readString();
            managerHeadImg = in.readString();
            roomRtmpPullUrl=in.readString();
            roomHttpPullUrl=in.readString();
            roomExt=in.readString();
            costList=in.readString();
            roomType = in.readString();
            typeColor=in.readString();
            typeName=in.readString();
        }

        /**
         * Android finds this static CREATOR field by name when it unparcels the class. newArray
         * only allocates the array, and every slot starts as null.
         */
        public static final Creator<ChatRoomListEntity> CREATOR = new Creator<ChatRoomListEntity>() {
            @Override
            public ChatRoomListEntity createFromParcel(Parcel in) {
                return new ChatRoomListEntity(in);
            }

            @Override
            public ChatRoomListEntity[] newArray(int size) {
                return new ChatRoomListEntity[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 means none of the written fields is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the contract for the Parcel constructor above, so a new field
            // must be added to both at the same position.
            dest.writeString(roomHlsPullUrl);
            dest.writeInt(onLineUser);
            dest.writeString(roomName);
            dest.writeString(channelId);
            dest.writeString(roomAnnouncement);
            dest.writeString(roomId);
            dest.writeString(managerUserId);
            dest.writeString(managerNickName);
            dest.writeString(managerHeadImg);
            dest.writeString(roomRtmpPullUrl);
            dest.writeString(roomHttpPullUrl);
            dest.writeString(roomExt);
            dest.writeString(costList);
            dest.writeString(roomType);
            dest.writeString(typeColor);
            dest.writeString(typeName);
        }
    }

    public static class ChatRoomSortListBean implements Parcelable {

        public String typeName;
        public String roomType;
        public String typeColor;
        public int position;

        public ChatRoomSortListBean() {
        }

        /**
         * Reads typeName, roomType and typeColor, matching the order writeToParcel uses below.
         */
        protected ChatRoomSortListBean(Parcel in) {
            typeName = in.readString();
            roomType = in.readString();
            typeColor = in.readString();
        }

        public static final Creator<ChatRoomSortListBean> CREATOR = new Creator<ChatRoomSortListBean>() {
            @Override
            public ChatRoomSortListBean createFromParcel(Parcel in) {
                return new ChatRoomSortListBean(in);
            }

            @Override
            public ChatRoomSortListBean[] newArray(int size) {
                return new ChatRoomSortListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes three Strings, the same count and order the Parcel constructor reads.
            dest.writeString(typeName);
            dest.writeString(roomType);
            dest.writeString(typeColor);
        }
    }
}
