/*
 * Result holding a Date string, an int ZhangDiePos, a list of Titles, and InfoList, a list of
 * string lists read from nested JSON arrays.
 */
package cn.bravidor.handinfo.bean;

import java.util.List;

public class PriceHuiZongBean extends BaseResults{


    private String Date;
    private int ZhangDiePos;
    /**
     * Each inner list is one JSON array of strings, so [["a","b"],["c"]] gives two inner lists of
     * sizes 2 and 1.
     */
    private List<List<String>> InfoList;
    private List<String> Titles;


    public String getDate() {
        return Date;
    }

    public List<List<String>> getInfoList() {
        return InfoList;
    }

    public List<String> getTitles() {
        return Titles;
    }

    public int getZhangDiePos() {
        return ZhangDiePos;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public void setInfoList(List<List<String>> InfoList) {
        this.InfoList = InfoList;
    }

    public void setTitles(List<String> Titles) {
        this.Titles = Titles;
    }

    public void setZhangDiePos(int ZhangDiePos) {
        this.ZhangDiePos = ZhangDiePos;
    }
}
