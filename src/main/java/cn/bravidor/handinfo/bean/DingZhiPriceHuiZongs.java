/*
 * Wrapper around a list of PinZhong name beans, each holding one name string.
 */
package cn.bravidor.handinfo.bean;

import java.util.List;

public class DingZhiPriceHuiZongs {

    private List<PinZhongNamesBean> PinZhongNames;

    public List<PinZhongNamesBean> getPinZhongNames() {
        return PinZhongNames;
    }

    public void setPinZhongNames(List<PinZhongNamesBean> PinZhongNames) {
        this.PinZhongNames = PinZhongNames;
    }

    /**
     * A static nested class, so Gson and DingZhiPriceHuiZongResults can create items without an
     * outer instance.
     */
    public static class PinZhongNamesBean {

        private String PingZhongName;

        public String getPingZhongName() {
            return PingZhongName;
        }

        public void setPingZhongName(String PingZhongName) {
            this.PingZhongName = PingZhongName;
        }

        @Override
        public String toString() {
            // Returns the bare name, so string conversion shows only the name, or "null" when
            // unset.
            return PingZhongName;
        }
    }
}
