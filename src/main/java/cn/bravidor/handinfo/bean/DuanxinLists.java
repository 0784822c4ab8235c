/*
 * SMS list wrapper whose Results holds entries with id, send date, SMS class and content, all
 * strings. DaunXinResult reuses the entry type directly, without this wrapper.
 */
package cn.bravidor.handinfo.bean;

import java.util.List;

/**
 * 短信列表
 */

public class DuanxinLists {

    /**
     * Capitalised to match the "Results" key that DaunXinResult names explicitly.
     */
    private List<ResultsBean> Results;

    public List<ResultsBean> getResults() {
        return Results;
    }

    public void setResults(List<ResultsBean> Results) {
        this.Results = Results;
    }

    /**
     * A static nested class, so entries can be created without a DuanxinLists instance, which
     * DaunXinResult relies on when Gson fills its list.
     */
    public static class ResultsBean {

        private String ID;
        private String SendDate;
        private String SmsClass;
        private String SendContent;

        public String getID() {
            return ID;
        }

        public String getSendContent() {
            return SendContent;
        }

        public String getSendDate() {
            return SendDate;
        }

        public String getSmsClass() {
            return SmsClass;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setSendContent(String SendContent) {
            this.SendContent = SendContent;
        }

        public void setSendDate(String SendDate) {
            this.SendDate = SendDate;
        }

        public void setSmsClass(String SmsClass) {
            this.SmsClass = SmsClass;
        }

        @Override
        public String toString() {
            // Prints every field quoted, for logging one entry.
            return "ResultsBean{" +
                    "ID='" + ID + '\'' +
                    ", SendDate='" + SendDate + '\'' +
                    ", SmsClass='" + SmsClass + '\'' +
                    ", SendContent='" + SendContent + '\'' +
                    '}';
        }
    }
}
