/*
 * Holds an orderinfo string and an int success code; it does not extend BaseResults, and a missing
 * success key leaves 0.
 */
package cn.bravidor.handinfo.bean;

public class ZhiFuBaoPayBean {

    private String orderinfo;
    private int success;

    public String getOrderinfo() {
        return orderinfo;
    }

    public int getSuccess() {
        return success;
    }

    public void setOrderinfo(String orderinfo) {
        this.orderinfo = orderinfo;
    }

    public void setSuccess(int success) {
        this.success = success;
    }
}
