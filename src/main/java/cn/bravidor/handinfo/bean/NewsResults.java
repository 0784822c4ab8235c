/*
 * Result wrapper that maps the JSON key newsInfoList to a public list of News records.
 */
package cn.bravidor.handinfo.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsResults extends BaseResults {

    @SerializedName("newsInfoList")
    public List<News> newses;
}
