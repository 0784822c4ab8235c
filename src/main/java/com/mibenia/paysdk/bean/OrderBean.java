/*
 * Carries one order between components as a Parcelable, writing the six strings and then the
 * timestamp in a fixed order.
 */
package com.mibenia.paysdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The order to pay. amount is in cents, as text (MoneyUtils.formatCents). timestamp is set by
 * MibeNiaPay at every launch.
 */
public class OrderBean implements Parcelable {
    public String orderId;
    public String subject;
    public String body;
    public String amount;
    public String notifyUrl;
    public String phone;
    /**
     * The public constructor leaves this at 0. It only gets a value when assigned or read back
     * from a parcel.
     */
    public long timestamp;

    public OrderBean(String orderId, String subject, String body, String amount, String notifyUrl, String phone) {
        this.orderId = orderId;
        this.subject = subject;
        this.body = body;
        this.amount = amount;
        this.notifyUrl = notifyUrl;
        this.phone = phone;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the parcel constructor exactly. A field added in one place
        // but not the other shifts every later read.
        dest.writeString(this.orderId);
        dest.writeString(this.subject);
        dest.writeString(this.body);
        dest.writeString(this.amount);
        dest.writeString(this.notifyUrl);
        dest.writeString(this.phone);
        // Written last as a long, so the reader takes it with readLong after the six strings.
        dest.writeLong(this.timestamp);
    }

    /**
     * Reads in writeToParcel's order.
     */
    protected OrderBean(Parcel in) {
        this.orderId = in.readString();
        this.subject = in.readString();
        this.body = in.readString();
        this.amount = in.readString();
        this.notifyUrl = in.readString();
        this.phone = in.readString();
        this.timestamp = in.readLong();
    }

    public static final Creator CREATOR = new OrderBeanCreator();
}
