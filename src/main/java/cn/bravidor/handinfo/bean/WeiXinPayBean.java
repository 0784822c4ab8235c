/*
 * Holds the mweb_url and OrderNo strings of a payment reply on top of BaseResults; both stay null
 * if the reply lacks them.
 */
package cn.bravidor.handinfo.bean;

public class WeiXinPayBean extends BaseResults {
    private String mweb_url;
    private String OrderNo;

    public String getMweb_url() {
        return mweb_url;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setMweb_url(String mweb_url) {
        this.mweb_url = mweb_url;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }
}
