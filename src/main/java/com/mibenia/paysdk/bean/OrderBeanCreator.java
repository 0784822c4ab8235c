/*
 * Parcel factory for OrderBean. createFromParcel goes through createOrder to OrderBean's Parcel
 * constructor, and newArray hands back an OrderBean[] so typed array reads get that element type.
 */
package com.mibenia.paysdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class OrderBeanCreator implements Parcelable.Creator {
    public OrderBean[] newOrderArray(int size) {
        return new OrderBean[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createOrder(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newOrderArray(size);
    }

    public OrderBean createOrder(Parcel in) {
        return new OrderBean(in);
    }
}
