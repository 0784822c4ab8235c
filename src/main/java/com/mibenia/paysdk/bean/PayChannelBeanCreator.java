/*
 * Parcel factory for PayChannelBean. createFromParcel goes through createChannel to
 * PayChannelBean's Parcel constructor, and newArray hands back a PayChannelBean[] so typed array
 * reads get that element type.
 */
package com.mibenia.paysdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class PayChannelBeanCreator implements Parcelable.Creator {
    public PayChannelBean[] newChannelArray(int size) {
        return new PayChannelBean[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createChannel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newChannelArray(size);
    }

    public PayChannelBean createChannel(Parcel in) {
        return new PayChannelBean(in);
    }
}
