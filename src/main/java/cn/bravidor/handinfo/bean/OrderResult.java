/*
 * Order list response: Gson fills the Lists key with OrderBean records, each a flat set of String
 * fields plus one int. Three item fields take JSON keys that differ from their Java names through
 * @SerializedName, so accessor names such as getMessageX do not show the wire format. Amounts and
 * times stay text, and callers parse them.
 */
package cn.bravidor.handinfo.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderResult extends BaseResults {

    /**
     * Null rather than empty when the key is missing; getLists hands out this reference without
     * copying it.
     */
    @SerializedName("Lists")
    private List<OrderBean> Lists;

    public List<OrderBean> getLists() {
        return Lists;
    }

    public void setLists(List<OrderBean> Lists) {
        this.Lists = Lists;
    }

    /**
     * Fields follow two sample shapes: the upper block, and the Message/Status/Success block after
     * the accessors. Each field is independent; String fields may stay null and the int stays 0.
     */
    public static class OrderBean {
        /**
         * number : 50
         * smsname : 现货货源通【第50号短信】
         * desc : 2017-03-1升24:00:00到期
         * createtime : 2016-12-22 15:31:16
         * endtime : 2017-03-1升24:00:00
         * smstype : 10002
         * orderid : 330100000002-2016122215315016330220092820
         * howmuch : 18
         */
        private String number;
        private String smsname;
        private String desc;
        private String createtime;
        private String endtime;
        private String smstype;
        private String orderid;
        /**
         * Text here, for example "18", while OrderDetailResult keeps a double, so convert it
         * before arithmetic.
         */
        private String howmuch;

        /**
         * MibeNiaOrderid differs in case from MibeNiaOrderId in OrderDetailResult, so each class
         * reads only its own key spelling.
         */
        private String MibeNiaOrderid;
        private String Smsid;


        public String getCreatetime() {
            return createtime;
        }

        public String getDesc() {
            return desc;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getMibeNiaOrderid() {
            return MibeNiaOrderid;
        }

        public String getHowmuch() {
            return howmuch;
        }

        /**
         * Returns the value read from the JSON key Message, not from a key named MessageX.
         */
        public String getMessageX() {
            return MessageX;
        }

        public String getNumber() {
            return number;
        }

        public String getOrderid() {
            return orderid;
        }

        public String getSmsid() {
            return Smsid;
        }

        public String getSmsname() {
            return smsname;
        }

        public String getSmstype() {
            return smstype;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getStatusX() {
            return StatusX;
        }

        /**
         * Returns 0 when the Success key was absent, because an int field keeps its default value.
         */
        public int getSuccessX() {
            return SuccessX;
        }

        public String getUsermobile() {
            return usermobile;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public void setMibeNiaOrderid(String mibeNiaOrderid) {
            MibeNiaOrderid = mibeNiaOrderid;
        }

        public void setHowmuch(String howmuch) {
            this.howmuch = howmuch;
        }

        public void setMessageX(String MessageX) {
            this.MessageX = MessageX;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public void setSmsid(String smsid) {
            Smsid = smsid;
        }

        public void setSmsname(String smsname) {
            this.smsname = smsname;
        }

        public void setSmstype(String smstype) {
            this.smstype = smstype;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public void setStatusX(String StatusX) {
            this.StatusX = StatusX;
        }

        public void setSuccessX(int SuccessX) {
            this.SuccessX = SuccessX;
        }

        public void setUsermobile(String usermobile) {
            this.usermobile = usermobile;
        }

        /**
         * MessageX : 时间段：2016-12-22 15:31:15-------到---------2017-03-1升24:00:00
         * StatusX : 第50号短信截止日期已到期
         * SuccessX : 0
         * MibeNiaOrderid : 17122215311036461111
         * Smsid : 10002
         * starttime : 2016-12-22 15:31:15
         */
        @SerializedName("Message")
        private String MessageX;
        /**
         * The Status key maps here. The Java field may be renamed without changing the key, but
         * editing the annotation string changes which key is read.
         */
        @SerializedName("Status")
        private String StatusX;
        /**
         * Because this is an int, a non-numeric Success value makes Gson fail the whole parse
         * instead of leaving this field empty.
         */
        @SerializedName("Success")
        private int SuccessX;
        /**
         * usermobile and starttime appear only after the accessors; Gson still matches them by
         * these exact names.
         */
        private String usermobile;
        private String starttime;
    }
}
