package com.mibenia.paysdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel factory for MibeNiaResult. newArray gives a MibeNiaResult[], not an Object[], so typed
 * array reads get the right element type.
 */
final class MibeNiaResultCreator implements Parcelable.Creator {
    public MibeNiaResult[] newResultArray(int size) {
        return new MibeNiaResult[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createResult(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newResultArray(size);
    }

    public MibeNiaResult createResult(Parcel in) {
        return new MibeNiaResult(in);
    }
}
