/*
 * Holds a title and an ntype code, both strings, so an ntype such as 1 from the sample is compared
 * as text, not as a number.
 */
package cn.bravidor.handinfo.bean;

public class SearchScroll {

    /**
     * title : Q235A板价格
     * ntype : 1
     */
    private String title;
    private String ntype;

    public String getNtype() {
        return ntype;
    }

    public String getTitle() {
        return title;
    }

    public void setNtype(String ntype) {
        this.ntype = ntype;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
