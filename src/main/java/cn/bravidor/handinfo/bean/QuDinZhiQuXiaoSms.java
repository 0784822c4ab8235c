/*
 * Models one element of a reply whose Results array holds ResultsBean rows; each row repeats the
 * seven fields of QuDinZhiMessages and adds Remark. QuDinZhiQuXiaoSmsResults wraps a list of
 * these, so a parsed reply nests a Results array inside each element of an outer Results array.
 */
package cn.bravidor.handinfo.bean;

import java.util.List;

public class QuDinZhiQuXiaoSms {

    /**
     * Under default Gson naming the field name doubles as the JSON key, so renaming it stops the
     * list from being filled and it stays null.
     */
    private List<ResultsBean> Results;

    public List<ResultsBean> getResults() {
        return Results;
    }

    public void setResults(List<ResultsBean> results) {
        Results = results;
    }

    /**
     * The nested class is static, so Gson can build it without an outer instance; the sample above
     * shows that CaiZhi, GuiGe, Factory and Remark may come back empty.
     */
    public static class ResultsBean {
        /**
         * id : 2237040
         * GuiGeTitle : DC5圆钢
         * PinMing : 优特钢圆钢(45#锻圆)
         * CaiZhi :
         * GuiGe :
         * Factory :
         * CityName : 北京
         * Remark :
         */

        private String id;
        private String GuiGeTitle;
        private String PinMing;
        private String CaiZhi;
        private String GuiGe;
        private String Factory;
        private String CityName;
        private String Remark;

        public String getCaiZhi() {
            return CaiZhi;
        }

        public String getCityName() {
            return CityName;
        }

        public String getFactory() {
            return Factory;
        }

        public String getGuiGe() {
            return GuiGe;
        }

        public String getGuiGeTitle() {
            return GuiGeTitle;
        }

        public String getId() {
            return id;
        }

        public String getPinMing() {
            return PinMing;
        }

        public String getRemark() {
            return Remark;
        }

        public void setCaiZhi(String caiZhi) {
            CaiZhi = caiZhi;
        }

        public void setCityName(String cityName) {
            CityName = cityName;
        }

        public void setFactory(String factory) {
            Factory = factory;
        }

        public void setGuiGe(String guiGe) {
            GuiGe = guiGe;
        }

        public void setGuiGeTitle(String guiGeTitle) {
            GuiGeTitle = guiGeTitle;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPinMing(String pinMing) {
            PinMing = pinMing;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }
    }
}
