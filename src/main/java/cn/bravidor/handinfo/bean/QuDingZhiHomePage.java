/*
 * Reads the reply's CityPinZhongIDs array into a public list of
 * QuDingZhiMakets.CityPinZhongIDsBean entries.
 */
package cn.bravidor.handinfo.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuDingZhiHomePage extends BaseResults {
    @SerializedName("CityPinZhongIDs")
    public List<QuDingZhiMakets.CityPinZhongIDsBean> getMaket;
}
