/*
 * Reads the reply's Result array (singular key) into a list of SearchScroll entries.
 */
package cn.bravidor.handinfo.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchScrollResults extends BaseResults {

    @SerializedName("Result")
    public List<SearchScroll> searchScrolls;
}
