package cn.bravidor.handinfo.bean;

/**
 * The text to share for a news item or a market page.
 */
public class ShareContents extends BaseResults {

    private String Contents;

    public String getContents() {
        return Contents;
    }
}
