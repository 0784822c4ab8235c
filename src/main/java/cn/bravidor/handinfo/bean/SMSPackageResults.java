/*
 * Reads the reply's SmsLists array into SmsListsBean items, each with a name, an id, a price note,
 * a description, a type and an int HasDingYued flag.
 */
package cn.bravidor.handinfo.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The annotation names the same key as the field, which pins the JSON key even if the field is
 * renamed; the list is private, so callers use the accessors.
 */
public class SMSPackageResults extends BaseResults {

    /**
     * SmsLists : [{"Name":"座右铭","HasDingYued":0,"Smsid":"e3fb197e-d7a7-42b1-b72c-854c01e7a917","PriceDesc":"费用说明","Desc":"说明心灵鸡汤类消息","Type":"1"},{"Name":"AAs","HasDingYued":0,"Smsid":"e3fb197e-d7a7-42b1-b72c-854c01e7a917","PriceDesc":"费用说明","Desc":"说明心灵鸡汤类消息","Type":"1"}]
     */

    @SerializedName(value = "SmsLists")
    private List<SmsListsBean> SmsLists;

    public List<SmsListsBean> getSmsLists() {
        return SmsLists;
    }

    public void setSmsLists(List<SmsListsBean> SmsLists) {
        this.SmsLists = SmsLists;
    }

    /**
     * The nested bean is Serializable, so a single entry can be passed on its own; HasDingYued_0
     * and HasDingYued_1 name the two flag values.
     */
    public static class SmsListsBean implements Serializable {
        /**
         * Name : 座右铭
         * HasDingYued : 0
         * Smsid : e3fb197e-d7a7-42b1-b72c-854c01e7a917
         * PriceDesc : 费用说明
         * Desc : 说明心灵鸡汤类消息
         * Type : 1
         */
        public static final int HasDingYued_1 = 1;
        public static final int HasDingYued_0 = 0;

        private String Name;
        /**
         * An absent HasDingYued key leaves 0, which equals HasDingYued_0; the static constants are
         * never read from or written to JSON by default Gson.
         */
        private int HasDingYued;
        private String Smsid;
        private String PriceDesc;
        private String Desc;
        /**
         * Type stays a String even though the sample value is numeric, so it is compared as text.
         */
        private String Type;

        public String getDesc() {
            return Desc;
        }

        public int getHasDingYued() {
            return HasDingYued;
        }

        public String getName() {
            return Name;
        }

        public String getPriceDesc() {
            return PriceDesc;
        }

        public String getSmsid() {
            return Smsid;
        }

        public String getType() {
            return Type;
        }

        public void setDesc(String Desc) {
            this.Desc = Desc;
        }

        public void setHasDingYued(int HasDingYued) {
            this.HasDingYued = HasDingYued;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setPriceDesc(String PriceDesc) {
            this.PriceDesc = PriceDesc;
        }

        public void setSmsid(String Smsid) {
            this.Smsid = Smsid;
        }

        public void setType(String Type) {
            this.Type = Type;
        }
    }
}
