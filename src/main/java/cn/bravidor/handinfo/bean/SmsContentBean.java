/*
 * Carries one Content string on top of the fields inherited from BaseResults.
 */
package cn.bravidor.handinfo.bean;

public class SmsContentBean extends BaseResults {
    private String Content;

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
