/*
 * Result wrapper that maps the JSON key PinZhongs to a public list of PinZhongS entries.
 */
package cn.bravidor.handinfo.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PinZhongResults extends BaseResults{
    @SerializedName("PinZhongs")
    public List<PinZhongS> pinZhongs;
}
