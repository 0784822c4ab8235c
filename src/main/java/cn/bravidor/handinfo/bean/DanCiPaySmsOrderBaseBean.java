/*
 * Response for a per-use SMS order. It adds SMS id, order id, mobile, MibeNia order id, creation
 * time, date, amount and status to the inherited BaseResults fields, with a plain getter and
 * setter for each.
 */
package cn.bravidor.handinfo.bean;

public class DanCiPaySmsOrderBaseBean extends BaseResults {
    private String Smsid;
    private String orderid;
    private String usermobile;
    private String MibeNiaOrderid;
    private String createtime;
    private String Date;
    /**
     * The amount is kept as text, not as a number.
     */
    private String howmuch;
    /**
     * This private int status is separate from the inherited public String Status; by default Gson
     * matches them to different JSON keys, because names are case-sensitive.
     */
    private int status;

    public String getCreatetime() {
        return createtime;
    }

    public String getDate() {
        return Date;
    }

    public String getMibeNiaOrderid() {
        return MibeNiaOrderid;
    }

    public String getHowmuch() {
        return howmuch;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getSmsid() {
        return Smsid;
    }

    public int getStatus() {
        return status;
    }

    public String getUsermobile() {
        return usermobile;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setMibeNiaOrderid(String mibeNiaOrderid) {
        MibeNiaOrderid = mibeNiaOrderid;
    }

    public void setHowmuch(String howmuch) {
        this.howmuch = howmuch;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setSmsid(String smsid) {
        Smsid = smsid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUsermobile(String usermobile) {
        this.usermobile = usermobile;
    }
}
