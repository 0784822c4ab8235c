/*
 * Ad response: Gson maps the AdvInfoList JSON array to ads.
 */
package cn.bravidor.handinfo.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdResults extends BaseResults {
    @SerializedName("AdvInfoList")
    public List<Ad> ads;
}
