/*
 * Free and favorite states held as strings, with constants to compare them against.
 */
package cn.bravidor.handinfo.bean;

public class IsFreeResults extends BaseResults {
    public static final String SHOUCANG = "1";
    public static final String UNSHOUCANG = "0";
    /**
     * FREE and SHOUCANG share "1", and UNFREE and UNSHOUCANG share "0", so equality checks depend
     * only on the value; XS_FREE "-1" is the limited-time free case.
     */
    public static final String FREE = "1";//免费阅读
    public static final String UNFREE = "0";//收费
    public static final String XS_FREE="-1";//限时免费阅读
    private String IsFree;
    private String Favorited;

    public String getFavorited() {
        return Favorited;
    }

    public String getIsFree() {
        return IsFree;
    }

    public void setFavorited(String favorited) {
        Favorited = favorited;
    }

    public void setIsFree(String isFree) {
        IsFree = isFree;
    }
}
