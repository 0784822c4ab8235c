/*
 * Carries one quoted row of a price list as seven string fields. Every value, including price and
 * change, stays text, so any arithmetic or sorting needs parsing first.
 */
package cn.bravidor.handinfo.bean;

/**
 * The fields sit in two groups, above and below the accessors; Gson matches JSON keys to field
 * names, so their order has no effect on parsing.
 */
public class QiHuoBean {
    private String qhname;//品种名称
    private String qhprice;//最新价
    private String qhzd;//涨跌(%)
    private String qhtype;//价色


    public String getLastdate() {
        return lastdate;
    }

    public String getLastupdate() {
        return lastupdate;
    }

    public String getQhcode() {
        return qhcode;
    }

    public String getQhname() {
        return qhname;
    }

    public String getQhprice() {
        return qhprice;
    }

    public String getQhtype() {
        return qhtype;
    }

    public String getQhzd() {
        return qhzd;
    }

    public void setLastdate(String lastdate) {
        this.lastdate = lastdate;
    }

    public void setLastupdate(String lastupdate) {
        this.lastupdate = lastupdate;
    }

    public void setQhcode(String qhcode) {
        this.qhcode = qhcode;
    }

    public void setQhname(String qhname) {
        this.qhname = qhname;
    }

    public void setQhprice(String qhprice) {
        this.qhprice = qhprice;
    }

    public void setQhtype(String qhtype) {
        this.qhtype = qhtype;
    }

    public void setQhzd(String qhzd) {
        this.qhzd = qhzd;
    }



    private String lastdate;//最后交易日
    private String lastupdate;//最后更新时间
    private String qhcode;//品种缩写？

    /**
     * Joins name and price with two spaces, read through the getters; a null field prints as the
     * word null, e.g. "X  null".
     */
    @Override
    public String toString() {
        return getQhname()+"  "+getQhprice();
    }
}
