/*
 * Wraps the CityPinZhongIDs list, whose entries each hold CityName, PinZhongName, PinZhongID,
 * ChannelId and isImport as strings. The nested bean is also used by QuDingZhiHomePage and
 * QuDingZhiEntity.
 */
package cn.bravidor.handinfo.bean;

import java.util.List;

public class QuDingZhiMakets {

    private List<CityPinZhongIDsBean> CityPinZhongIDs;

    public List<CityPinZhongIDsBean> getCityPinZhongIDs() {
        return CityPinZhongIDs;
    }

    public void setCityPinZhongIDs(List<CityPinZhongIDsBean> CityPinZhongIDs) {
        this.CityPinZhongIDs = CityPinZhongIDs;
    }

    /**
     * The class is static, so it can be named as QuDingZhiMakets.CityPinZhongIDsBean and built by
     * Gson on its own; the sample shows isImport and ChannelId arriving as JSON null, which leaves
     * those fields null.
     */
    public static class CityPinZhongIDsBean {
        /**
         * CityName : 全部
         * PinZhongName : 冷轧
         * isImport : null
         * PinZhongID : 1100000
         * ChannelId : null
         */

        private String CityName;
        private String PinZhongName;
        private String isImport;
        /**
         * PinZhongID is text even when it looks numeric, as in the sample, so it is compared with
         * equals and ordered lexically.
         */
        private String PinZhongID;
        private String ChannelId;

        public String getChannelId() {
            return ChannelId;
        }

        public String getCityName() {
            return CityName;
        }

        public String getIsImport() {
            return isImport;
        }

        public String getPinZhongID() {
            return PinZhongID;
        }

        public String getPinZhongName() {
            return PinZhongName;
        }

        public void setChannelId(String channelId) {
            ChannelId = channelId;
        }

        public void setCityName(String cityName) {
            CityName = cityName;
        }

        public void setIsImport(String isImport) {
            this.isImport = isImport;
        }

        public void setPinZhongID(String pinZhongID) {
            PinZhongID = pinZhongID;
        }

        public void setPinZhongName(String pinZhongName) {
            PinZhongName = pinZhongName;
        }

        /**
         * Prints four fields separated by single spaces; isImport is left out.
         */
        @Override
        public String toString() {
            return CityName + " " + PinZhongID + " " + PinZhongName + " " + ChannelId;
        }
    }
}
