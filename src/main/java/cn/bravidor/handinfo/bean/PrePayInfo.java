/*
 * Standalone response that does not extend BaseResults and has its own Message and Success
 * strings. It also holds a nested PrePayInfoBean with PrePayShenYu text and a list of
 * YouHuiQuanBean entries. Success is a string like the sample's "A", so callers compare text
 * rather than a boolean.
 */
package cn.bravidor.handinfo.bean;

import java.util.List;

public class PrePayInfo {

    /**
     * Message : 查询预付费信息成功
     * PrePayInfo : {"PrePayShenYu":"8000","YouHuiQuans":[]}
     * Success : A
     */

    private String Message;
    /**
     * The field shares its name with the enclosing class, but Java keeps the two apart: here
     * PrePayInfo names a field of type PrePayInfoBean.
     */
    private PrePayInfoBean PrePayInfo;
    private String Success;




    public String getMessage() {
        return Message;
    }

    public PrePayInfoBean getPrePayInfo() {
        return PrePayInfo;
    }

    public String getSuccess() {
        return Success;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setPrePayInfo(PrePayInfoBean PrePayInfo) {
        this.PrePayInfo = PrePayInfo;
    }

    public void setSuccess(String Success) {
        this.Success = Success;
    }


    public static class PrePayInfoBean {
        /**
         * PrePayShenYu : 8000
         * YouHuiQuans : []
         */

        private String PrePayShenYu;
        /**
         * An empty JSON array, as in the sample, yields an empty list, while a missing key leaves
         * null.
         */
        private List<YouHuiQuanBean> YouHuiQuans;

        public String getPrePayShenYu() {
            return PrePayShenYu;
        }

        public List<YouHuiQuanBean> getYouHuiQuans() {
            return YouHuiQuans;
        }

        public void setPrePayShenYu(String PrePayShenYu) {
            this.PrePayShenYu = PrePayShenYu;
        }

        public void setYouHuiQuans(List<YouHuiQuanBean> YouHuiQuans) {
            this.YouHuiQuans = YouHuiQuans;
        }
    }
    public class YouHuiQuanBean {


        /**
         * Expire : 1413391031000
         * Money : 200
         */

        private String Expire;
        /**
         * Expire and Money are both text, so callers convert them before comparing or adding.
         */
        private String Money;


        public String getExpire() {
            return Expire;
        }

        public String getMoney() {
            return Money;
        }

        public void setExpire(String Expire) {
            this.Expire = Expire;
        }

        public void setMoney(String Money) {
            this.Money = Money;
        }

    }
}
