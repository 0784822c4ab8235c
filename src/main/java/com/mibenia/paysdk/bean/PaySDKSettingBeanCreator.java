/*
 * Parcel factory for PaySDKSettingBean. createFromParcel goes through createSetting to the bean's
 * protected Parcel constructor, and newArray hands back a PaySDKSettingBean[] so typed array reads
 * get that element type.
 */
package com.mibenia.paysdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class PaySDKSettingBeanCreator implements Parcelable.Creator {
    public PaySDKSettingBean[] newSettingArray(int size) {
        return new PaySDKSettingBean[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createSetting(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newSettingArray(size);
    }

    public PaySDKSettingBean createSetting(Parcel in) {
        return new PaySDKSettingBean(in);
    }
}
