/*
 * Result wrapper that maps the JSON key Info to a public list of PriceZhiShu records.
 */
package cn.bravidor.handinfo.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PriceZhiShuResults extends  BaseResults{


    @SerializedName(value = "Info")
    public List<PriceZhiShu> zhiShus;
}
