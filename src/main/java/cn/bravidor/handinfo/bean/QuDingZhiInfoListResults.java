/*
 * Reads the reply's PindaoColumns array into a list of QuDingZhiInfoList entries through Gson.
 */
package cn.bravidor.handinfo.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuDingZhiInfoListResults extends BaseResults {

    @SerializedName("PindaoColumns")
    public List<QuDingZhiInfoList> getInfoList;
}
