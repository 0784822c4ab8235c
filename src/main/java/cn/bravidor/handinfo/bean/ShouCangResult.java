/*
 * Reads the reply's Lists array into a list of News items through Gson.
 */
package cn.bravidor.handinfo.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShouCangResult extends BaseResults {

    @SerializedName("Lists")
    public List<News> newsList;
}
