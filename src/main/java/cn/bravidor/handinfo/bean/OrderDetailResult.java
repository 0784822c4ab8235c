/*
 * Order detail response. Besides the inherited result fields, it carries an order id string, a
 * double amount and a list of Serializable OrderDetail records with four String fields each.
 */
package cn.bravidor.handinfo.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderDetailResult extends BaseResults {
    /**
     * value = "Lists" matches the field name, so the annotation pins the JSON key even if the Java
     * field is renamed.
     */
    @SerializedName(value = "Lists")
    private List<OrderDetail> Lists;

    /**
     * MibeNiaOrderId : 0256afa314c878f27180854eb6393e92
     * howmuch : 18.0
     */

    private String MibeNiaOrderId;
    /**
     * A double, so a missing key leaves 0.0 and a sample amount like 18.0 arrives as a number.
     * This differs from the String howmuch in OrderResult.
     */
    private double howmuch;

    public String getMibeNiaOrderId() {
        return MibeNiaOrderId;
    }

    public double getHowmuch() {
        return howmuch;
    }

    public List<OrderDetail> getLists() {
        return Lists;
    }

    public void setMibeNiaOrderId(String MibeNiaOrderId) {
        this.MibeNiaOrderId = MibeNiaOrderId;
    }

    public void setHowmuch(double howmuch) {
        this.howmuch = howmuch;
    }

    public void setLists(List<OrderDetail> Lists) {
        this.Lists = Lists;
    }

    /**
     * Serializable on its own; its four fields are plain strings with no checks or conversion.
     */
    public static class OrderDetail implements Serializable {
        private String orderdetailid;
        private String smscontent;
        private String smsname;
        private String smstype;


        public String getOrderdetailid() {
            return orderdetailid;
        }

        public String getSmscontent() {
            return smscontent;
        }

        public String getSmsname() {
            return smsname;
        }

        public String getSmstype() {
            return smstype;
        }

        public void setOrderdetailid(String orderdetailid) {
            this.orderdetailid = orderdetailid;
        }

        public void setSmscontent(String smscontent) {
            this.smscontent = smscontent;
        }

        public void setSmsname(String smsname) {
            this.smsname = smsname;
        }

        public void setSmstype(String smstype) {
            this.smstype = smstype;
        }
    }

}
