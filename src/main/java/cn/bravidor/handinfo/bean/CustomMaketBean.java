/*
 * Serializable record for one custom market item: title, news id, city, PinZhong id, date, type
 * and a flag for free display. Every field is a String behind a plain getter and setter, so any
 * check on the free flag compares text, not a boolean.
 */
package cn.bravidor.handinfo.bean;

import java.io.Serializable;

/**
 * 定制行情数据
 */

public class CustomMaketBean implements Serializable {
    private String ntitle;
    private String newsid;
    private String cityname;
    private String PinZhongid;
    private String ndate;
    private String type;
    /**
     * Held as text; nothing in this class interprets its value.
     */
    private String isfreeForShow;

    public String getCityname() {
        return cityname;
    }

    public String getIsfreeForShow() {
        return isfreeForShow;
    }

    public String getNdate() {
        return ndate;
    }

    public String getNewsid() {
        return newsid;
    }

    public String getNtitle() {
        return ntitle;
    }

    public String getPinZhongid() {
        return PinZhongid;
    }

    public String getType() {
        return type;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public void setIsfreeForShow(String isfreeForShow) {
        this.isfreeForShow = isfreeForShow;
    }

    public void setNdate(String ndate) {
        this.ndate = ndate;
    }

    public void setNewsid(String newsid) {
        this.newsid = newsid;
    }

    public void setNtitle(String ntitle) {
        this.ntitle = ntitle;
    }

    public void setPinZhongid(String pinZhongid) {
        PinZhongid = pinZhongid;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Joins newsid, ndate, ntitle, cityname and PinZhongid with spaces and leaves out type and
     * isfreeForShow, so two items that differ only in those two fields print the same.
     */
    @Override
    public String toString() {
        return newsid + " " + ndate + " " + ntitle + " " + cityname + " " + PinZhongid;
    }
}
