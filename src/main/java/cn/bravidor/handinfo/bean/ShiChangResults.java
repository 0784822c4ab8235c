/*
 * Reads the CityInfos array into a list of ShiChangS entries through Gson.
 */
package cn.bravidor.handinfo.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShiChangResults extends BaseResults {

    @SerializedName("CityInfos")
    public List<ShiChangS> shiChangSList;
}
