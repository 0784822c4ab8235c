/*
 * Carries a purchase-status reply in public fields, with int constants naming the codes for
 * HasPreMoney, Purchased and SendSms.
 */
package cn.bravidor.handinfo.bean;

import java.io.Serializable;

public class Purchased extends BaseResults implements Serializable {

    /**
     * HasPreMoney is a double, so it matches the int constants after widening, e.g. 1.0 ==
     * PREMONEY_USE is true.
     */
    public double HasPreMoney;
    public static final int PREMONEY_NO_USE = 0;
    public static final int PREMONEY_USE = 1;

    public int Purchased;
    public static final int PURCHAS_NO = 0;
    public static final int PURCHAS_YES = 1;
    public static final int PURCHAS_READ = 2;
    public static final int PURCHAS_NO_READ = 3;

    public int SendSms;
    public static final int SENDSMS_NO = 0;
    public static final int SENDSMS_YES = 1;

    public double Price;

    public String MobileNumber;
}
