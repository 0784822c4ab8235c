/*
 * Reads the reply's Results array into a list of QuDinZhiMessages through Gson.
 */
package cn.bravidor.handinfo.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuDinZhiMessageResult extends BaseResults {

    @SerializedName("Results")
    public List<QuDinZhiMessages> smsList;
}
