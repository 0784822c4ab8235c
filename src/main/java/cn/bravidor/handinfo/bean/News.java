/*
 * Serializable news record whose String fields are read from JSON by name. It carries two
 * title/date pairs, ntitle/ndate and Title/Date, plus content, summary and source text. Because it
 * is Serializable, instances can be written with Java serialization. Each field stays null unless
 * its own key was present.
 */
package cn.bravidor.handinfo.bean;

import java.io.Serializable;

/**
 * 资讯
 */
public class News implements Serializable {

    private String newsid;
    private String ntitle;
    private String ndate;
    private String type;
    /**
     * Title and Date are filled only from the capitalised keys, independently of ntitle and ndate,
     * so a record may carry either pair or both.
     */
    private String Title;
    private String Date;
    private String ncontent;
    /**
     * String constants "1" and "2", the same type as type. This class never compares them with it.
     */
    public static final String NEWS="1";
    public static final String HANGQING="2";
    /**
     * Kept as text, so a flag value must be compared with equals rather than as a boolean.
     */
    private String isfreeForShow;
    private String summary;
    private String nsourse;


    public String getDate() {
        return Date;
    }

    public String getIsfreeForShow() {
        return isfreeForShow;
    }

    public String getNcontent() {
        return ncontent;
    }

    public String getNdate() {
        return ndate;
    }

    public String getNewsid() {
        return newsid;
    }

    public String getNsourse() {
        return nsourse;
    }

    public String getNtitle() {
        return ntitle;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return Title;
    }

    public String getType() {
        return type;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setIsfreeForShow(String isfreeForShow) {
        this.isfreeForShow = isfreeForShow;
    }

    public void setNcontent(String ncontent) {
        this.ncontent = ncontent;
    }

    public void setNdate(String ndate) {
        this.ndate = ndate;
    }

    public void setNewsid(String newsid) {
        this.newsid = newsid;
    }

    public void setNsourse(String nsourse) {
        this.nsourse = nsourse;
    }

    public void setNtitle(String ntitle) {
        this.ntitle = ntitle;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Dumps all ten instance fields in declaration order, including the full ncontent; static
        // constants are not printed.
        return "News{" +
                "newsid='" + newsid + '\'' +
                ", ntitle='" + ntitle + '\'' +
                ", ndate='" + ndate + '\'' +
                ", type='" + type + '\'' +
                ", Title='" + Title + '\'' +
                ", Date='" + Date + '\'' +
                ", ncontent='" + ncontent + '\'' +
                ", isfreeForShow='" + isfreeForShow + '\'' +
                ", summary='" + summary + '\'' +
                ", nsourse='" + nsourse + '\'' +
                '}';
    }
}
