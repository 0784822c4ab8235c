/*
 * Holds one parsed market detail response: String header fields plus a list of HangQingInfosBean
 * entries, each a flat record of String fields. When Gson reads this class, as the wrapper
 * MaketListDetailsResults lets it do, it matches JSON keys to these unannotated field names, so
 * spellings such as ChannelId and Title must stay exactly as they are. Nothing here checks or
 * converts values. Every field stays null until it is set or read from JSON, and callers parse any
 * numeric text themselves.
 */
package cn.bravidor.handinfo.bean;

import java.util.List;

public class MaketListDetails extends BaseResults {
    /**
     * Unannotated fields map to JSON keys with the same spelling and case under Gson's default
     * naming. Renaming a field such as ChannelId leaves it null on the next parse.
     */
    private String ChannelId;
    private String City;
    private String Cityid;
    private String Date;
    /**
     * ErrNo is kept as text, so comparisons with the ERROR_NO constants below must use equals, not
     * ==.
     */
    private String ErrNo;
    private String GuiGeTitle;
    private String HasDingYue;
    private String isimport;
    private String PinZhongid;
    private String TelNo;
    private String Title;
    private String newsid;
    /**
     * Stays null, not empty, when the JSON has no HangQingInfos key, so callers should check
     * before iterating.
     */
    private List<HangQingInfosBean> HangQingInfos;

    /**
     * Error code values kept as text, the same type as ErrNo. This class only publishes them and
     * never compares them itself.
     */
    public static final String ERROR_NO_1="101";
    public static final String ERROR_NO_2="102";
    public static final String ERROR_NO_3="103";

    /**
     * A four-digit code next to the three-digit ones above; like them it is a plain String
     * constant.
     */
    public static final String  ERROR_NO_4="1000";
    public String getChannelId() {
        return ChannelId;
    }

    public String getCity() {
        return City;
    }

    public String getCityid() {
        return Cityid;
    }

    public String getDate() {
        return Date;
    }

    public String getErrNo() {
        return ErrNo;
    }

    public String getGuiGeTitle() {
        return GuiGeTitle;
    }

    /**
     * Returns the stored list reference itself, so changes the caller makes show up in this
     * object.
     */
    public List<HangQingInfosBean> getHangQingInfos() {
        return HangQingInfos;
    }

    public String getHasDingYue() {
        return HasDingYue;
    }

    public String getIsimport() {
        return isimport;
    }

    public String getNewsid() {
        return newsid;
    }

    public String getPinZhongid() {
        return PinZhongid;
    }

    public String getTelNo() {
        return TelNo;
    }

    public String getTitle() {
        return Title;
    }

    public void setChannelId(String channelId) {
        ChannelId = channelId;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setCityid(String cityid) {
        Cityid = cityid;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setErrNo(String errNo) {
        ErrNo = errNo;
    }

    public void setGuiGeTitle(String guiGeTitle) {
        GuiGeTitle = guiGeTitle;
    }

    /**
     * Stores the given list reference without copying it; passing null makes getHangQingInfos
     * return null.
     */
    public void setHangQingInfos(List<HangQingInfosBean> InfoList) {
        HangQingInfos = InfoList;
    }

    public void setHasDingYue(String hasDingYue) {
        HasDingYue = hasDingYue;
    }

    public void setIsimport(String isimport) {
        this.isimport = isimport;
    }

    public void setNewsid(String newsid) {
        this.newsid = newsid;
    }

    public void setPinZhongid(String pinZhongid) {
        PinZhongid = pinZhongid;
    }

    public void setTelNo(String telNo) {
        TelNo = telNo;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * One entry of the detail list. Factory, Price and Remark are declared after their accessors,
     * which does not matter to Gson because it matches fields by name, not by position.
     */
    public static class HangQingInfosBean {
        /**
         * PinMing : 普碳中厚板
         * Factory : 3.0*750/1250*2000
         * GuiGe : 3.0*750/1250*2000
         * Price : 3490.0
         * ZhangDie : -50.00
         * Remark :
         *
         */

        private String PinMing;

        private String GuiGe;
        private String DingYuedSms;

        /**
         * Kept as text, so a sample value like "-50.00" keeps its leading minus sign and both
         * decimals exactly as sent.
         */
        private String ZhangDie;

        /**
         * compfname : 公司全称
         * compabb : 公司简称
         *
         */

        private String compabb;
        private String contactman;
        private String compfname;
        private String contactphone;

        /**
         * The three wx_ fields are the only ones left out of toString, so log output never shows
         * them.
         */
        private String wdsurl;
        private String wx_title;
        private String wx_desc;
        private String wx_imgUrl;
        /**
         * CaiZhi is printed second in toString, right after PinMing, even though it is declared
         * last in this group.
         */
        private String CaiZhi;

        public String getFactory() {
            return Factory;
        }

        public void setFactory(String factory) {
            Factory = factory;
        }

        /**
         * Declared after its accessors. The sample above shows it can carry the same text as
         * GuiGe.
         */
        private String Factory;

        public String getWx_title() {
            return wx_title;
        }

        public void setWx_title(String wx_title) {
            this.wx_title = wx_title;
        }

        public String getWx_desc() {
            return wx_desc;
        }

        public void setWx_desc(String wx_desc) {
            this.wx_desc = wx_desc;
        }

        public String getWx_imgUrl() {
            return wx_imgUrl;
        }

        public void setWx_imgUrl(String wx_imgUrl) {
            this.wx_imgUrl = wx_imgUrl;
        }




        public String getPrice() {
            return Price;
        }

        public void setPrice(String Price) {
            this.Price = Price;
        }

        /**
         * Held as text; a value such as "3490.0" must be parsed by the caller before any
         * arithmetic.
         */
        private String Price;

        public String getZhangDie() {
            return ZhangDie;
        }

        public void setZhangDie(String ZhangDie) {
            this.ZhangDie = ZhangDie;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        private String Remark;


        public String getPinMing() {
            return PinMing;
        }

        public void setPinMing(String PinMing) {
            this.PinMing = PinMing;
        }

        public String getGuiGe() {
            return GuiGe;
        }

        public void setGuiGe(String GuiGe) {
            this.GuiGe = GuiGe;
        }



        public String getCaiZhi() {
            return CaiZhi;
        }

        public void setCaiZhi(String caiZhi) {
            CaiZhi = caiZhi;
        }


        public String getDingYuedSms() {
            return DingYuedSms;
        }

        public void setDingYuedSms(String dingYuedSms) {
            DingYuedSms = dingYuedSms;
        }

        public String getCompfname() {
            return compfname;
        }

        public void setCompfname(String compfname) {
            this.compfname = compfname;
        }

        public String getCompabb() {
            return compabb;
        }

        public void setCompabb(String compabb) {
            this.compabb = compabb;
        }

        public String getContactphone() {
            return contactphone;
        }

        public void setContactphone(String contactphone) {
            this.contactphone = contactphone;
        }

        public String getContactman() {
            return contactman;
        }

        public void setContactman(String contactman) {
            this.contactman = contactman;
        }

        public String getWdsurl() {
            return wdsurl;
        }

        public void setWdsurl(String wdsurl) {
            this.wdsurl = wdsurl;
        }


        @Override
        public String toString() {
            // Builds a single-line dump of 13 of the 16 fields in a fixed order. A null field
            // prints as the word null inside the quotes, for example PinMing='null'.
            return "HangQingInfosBean{" +
                    "PinMing='" + PinMing + '\'' +
                    ", CaiZhi='" + CaiZhi + '\'' +
                    ", GuiGe='" + GuiGe + '\'' +
                    ", Factory='" + Factory + '\'' +
                    ", Price='" + Price + '\'' +
                    ", ZhangDie='" + ZhangDie + '\'' +
                    ", Remark='" + Remark + '\'' +
                    ", DingYuedSms='" + DingYuedSms + '\'' +
                    ", compfname='" + compfname + '\'' +
                    ", compabb='" + compabb + '\'' +
                    ", contactphone='" + contactphone + '\'' +
                    ", contactman='" + contactman + '\'' +
                    ", wdsurl='" + wdsurl + '\'' +
                    '}';
        }
    }
}
