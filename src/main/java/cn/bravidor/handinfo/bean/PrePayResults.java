/*
 * Result wrapper that maps the JSON key PrePayModeInfo to a public list of PrePayBean entries.
 */
package cn.bravidor.handinfo.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PrePayResults extends BaseResults {


    @SerializedName(value = "PrePayModeInfo")
    public List<PrePayBean> prePayBeans;
}
