/*
 * Carries a payment outcome, made up of a code, a message and a channel, between components as a
 * Parcelable built by MibeNiaResultCreator.
 */
package com.mibenia.paysdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MibeNiaResult implements Parcelable{
    public String payCode;
    public String payMessage;
    public String payChannel;

    public MibeNiaResult(String payCode, String payMessage, String payChannel) {
        this.payCode = payCode;
        this.payMessage = payMessage;
        this.payChannel = payChannel;
    }

    /**
     * Leaves payChannel null.
     */
    public MibeNiaResult(String payCode, String payMessage) {
        this.payCode = payCode;
        this.payMessage = payMessage;
    }

    @Override
    public String toString() {
        return "MibeNiaResult{" +
                "payCode='" + payCode + '\'' +
                ", payMessage='" + payMessage + '\'' +
                ", payChannel='" + payChannel + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor below; reordering
        // either side shifts every field.
        dest.writeString(this.payCode);
        dest.writeString(this.payMessage);
        dest.writeString(this.payChannel);
    }

    protected MibeNiaResult(Parcel in) {
        this.payCode = in.readString();
        this.payMessage = in.readString();
        this.payChannel = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name when it rebuilds the class from a parcel.
     */
    public static final Creator CREATOR = new MibeNiaResultCreator();
}
