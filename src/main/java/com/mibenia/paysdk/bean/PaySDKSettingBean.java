/*
 * Holds the SDK settings, which are two key strings, an app key, a package name and an int model,
 * and parcels them through PaySDKSettingBeanCreator.
 */
package com.mibenia.paysdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PaySDKSettingBean implements Parcelable {
    public String privateMD5Key;
    public String privateRSAKey;
    public String appKey;
    public String packageName;
    public int model;

    public PaySDKSettingBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Four strings are written, then the int. The Parcel constructor reads them back in
        // exactly this order, so a new field must go at the same position on both sides.
        dest.writeString(this.privateMD5Key);
        dest.writeString(this.privateRSAKey);
        dest.writeString(this.appKey);
        dest.writeString(this.packageName);
        dest.writeInt(this.model);
    }

    protected PaySDKSettingBean(Parcel in) {
        this.privateMD5Key = in.readString();
        this.privateRSAKey = in.readString();
        this.appKey = in.readString();
        this.packageName = in.readString();
        this.model = in.readInt();
    }

    public static final Creator CREATOR = new PaySDKSettingBeanCreator();
}
