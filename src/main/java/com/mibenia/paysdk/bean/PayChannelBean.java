package com.mibenia.paysdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A channel offered in the picker, made from a ChannelConfig array and the builder's flag (type 1
 * and 2 show a badge). The list of them travels as a Serializable ArrayList extra, so the bean is
 * Serializable as well as Parcelable.
 */
public class PayChannelBean implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;

    public String channelId;
    public String name;
    public String iconPath;
    public int type;

    public PayChannelBean(String[] config, int flag) {
        this.channelId = config[0];
        this.name = config[1];
        this.iconPath = config[2];
        this.type = flag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.channelId);
        dest.writeString(this.name);
        dest.writeString(this.iconPath);
        dest.writeInt(this.type);
    }

    /**
     * Reads in writeToParcel's order.
     */
    protected PayChannelBean(Parcel in) {
        this.channelId = in.readString();
        this.name = in.readString();
        this.iconPath = in.readString();
        this.type = in.readInt();
    }

    public static final Creator CREATOR = new PayChannelBeanCreator();
}
