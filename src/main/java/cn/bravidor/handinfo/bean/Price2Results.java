/*
 * Result wrapper that maps the JSON key PinZhongNames to a public list of Preice2List records.
 */
package cn.bravidor.handinfo.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Price2Results extends BaseResults {

    @SerializedName("PinZhongNames")
    public List<Preice2List> pinZhongs;
}
