/*
 * Result wrapper whose public list Gson fills from the JSON key InfoList.
 */
package cn.bravidor.handinfo.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MaketListResults extends BaseResults {
    @SerializedName("InfoList")
    public List<CustomMaketBean> maketLists;

}
