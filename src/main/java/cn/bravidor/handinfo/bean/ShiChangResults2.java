/*
 * Reads CityInfos as one ShiChangS2 object rather than as an array.
 */
package cn.bravidor.handinfo.bean;

import com.google.gson.annotations.SerializedName;

public class ShiChangResults2 extends BaseResults {

    @SerializedName("CityInfos")
    public ShiChangS2 shiChangNameList2;
}
