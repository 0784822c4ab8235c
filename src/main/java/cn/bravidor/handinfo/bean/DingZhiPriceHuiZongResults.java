/*
 * Price summary response: Gson maps the PinZhongNames array to a list of name beans.
 */
package cn.bravidor.handinfo.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DingZhiPriceHuiZongResults extends BaseResults {

    @SerializedName("PinZhongNames")
    public List<DingZhiPriceHuiZongs.PinZhongNamesBean> dingZhiPriceHuiZongs;

}
