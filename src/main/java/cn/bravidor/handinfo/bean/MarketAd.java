/*
 * Two-level Gson model. It holds a list of ResultBean entries, and each entry pairs a ggarea
 * string with a list of AdvInfoListBean records holding recordid, URL and Filename. All values are
 * plain strings passed through unchanged.
 */
package cn.bravidor.handinfo.bean;

import java.util.List;

public class MarketAd extends BaseResults {

    /**
     * Null when the JSON has no Result key; the getter returns this reference without copying it.
     */
    private List<ResultBean> Result;

    public List<ResultBean> getResult() {
        return Result;
    }

    public void setResults(List<ResultBean> Result) {
        this.Result = Result;
    }

    public static class ResultBean {

        private String ggarea;
        private List<AdvInfoListBean> AdvInfoList;

        public List<AdvInfoListBean> getAdvInfoList() {
            return AdvInfoList;
        }

        public String getGgarea() {
            return ggarea;
        }

        public void setAdvInfoList(List<AdvInfoListBean> AdvInfoList) {
            this.AdvInfoList = AdvInfoList;
        }

        public void setGgarea(String ggarea) {
            this.ggarea = ggarea;
        }

        public static class AdvInfoListBean {

            /**
             * Gson reads the keys recordid and Filename by field name, not by the getRecordId and
             * getFileName accessor spelling. The JSON must therefore use the field spelling.
             */
            private String recordid;
            private String URL;
            private String Filename;

            public String getFileName() {
                return Filename;
            }

            public String getRecordId() {
                return recordid;
            }

            public String getURL() {
                return URL;
            }

            public void setFileName(String FileName) {
                this.Filename = FileName;
            }

            public void setRecordId(String RecordId) {
                this.recordid = RecordId;
            }

            public void setURL(String URL) {
                this.URL = URL;
            }


            @Override
            public String toString() {
                // The labels use the accessor spelling RecordId and FileName rather than the field
                // names, so logged text differs from the JSON keys.
                return "AdvInfoListBean{" +
                        "RecordId='" + recordid + '\'' +
                        ", URL='" + URL + '\'' +
                        ", FileName='" + Filename + '\'' +
                        '}';
            }
        }
    }
}
