/*
 * Result wrapper that maps the JSON key PingJiaList to a public list of PingJiaBean records.
 */
package cn.bravidor.handinfo.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PingJiaResults extends BaseResults {

    @SerializedName("PingJiaList")
    public List<PingJiaBean> pingJiaBeanList;

}
