/*
 * Parcel factory for BaseBean. createFromParcel delegates to createBean, which calls BaseBean's
 * protected Parcel constructor, and newArray returns a BaseBean[] so typed array reads get that
 * element type.
 */
package com.mibenia.paysdk.app;

import android.os.Parcel;
import android.os.Parcelable;

final class BaseBeanCreator implements Parcelable.Creator {
    public BaseBean[] newBeanArray(int size) {
        return new BaseBean[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createBean(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newBeanArray(size);
    }

    public BaseBean createBean(Parcel in) {
        return new BaseBean(in);
    }
}
