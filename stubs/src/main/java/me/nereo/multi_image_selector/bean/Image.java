// Stand-in for the multi image selector's Image bean (me.nereo.multi_image_selector.bean): one
// picture or video on the device, as the selector lists it and returns it in its result intent.
package me.nereo.multi_image_selector.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Image implements Parcelable {
    public String path;
    public String name;
    /** When it was added to the media store, in seconds. */
    public long time;
    public long size;
    public boolean isVideo;
    public boolean isSelected;
    /** Play length of a video in milliseconds; 0 for a picture. */
    public long duration;

    public Image(String path, String name, long time, long size) {
        this(path, name, time, size, false);
    }

    public Image(String path, String name, long time, long size, boolean isVideo) {
        this.path = path;
        this.name = name;
        this.time = time;
        this.size = size;
        this.isVideo = isVideo;
    }

    protected Image(Parcel in) {
        path = in.readString();
        name = in.readString();
        time = in.readLong();
        size = in.readLong();
        isVideo = in.readByte() != 0;
        isSelected = in.readByte() != 0;
        duration = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeLong(time);
        dest.writeLong(size);
        dest.writeByte((byte) (isVideo ? 1 : 0));
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeLong(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Two entries are the same picture when their paths match. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Image)) {
            return false;
        }
        String other = ((Image) o).path;
        return path == null ? other == null : path.equalsIgnoreCase(other);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.toLowerCase().hashCode();
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
