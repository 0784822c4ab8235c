/*
 * Plain response holder with a code, an info string and a data object, made parcelable through
 * BaseBeanCreator. Only retCode and retInfo are written to and read from a parcel, in that order,
 * so a bean rebuilt from a parcel has data null.
 */
package com.mibenia.paysdk.app;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseBean implements Parcelable {
    public String retCode;
    public String retInfo;
    public Object data;

    public static final Creator CREATOR = new BaseBeanCreator();
    public BaseBean() { }

    @Override
    public String toString() {
        return "BaseBean{" +
                "retCode='" + retCode + '\'' +
                ", retInfo='" + retInfo + '\'' +
                ", data=" + data +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.retCode);
        dest.writeString(this.retInfo);
    }

    protected BaseBean(Parcel in) {
        this.retCode = in.readString();
        this.retInfo = in.readString();
    }

}
