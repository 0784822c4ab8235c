/*
 * Reads the reply's Results array into a list of QuDinZhiQuXiaoSms, each holding its own list of
 * rows.
 */
package cn.bravidor.handinfo.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuDinZhiQuXiaoSmsResults extends BaseResults {

    @SerializedName("Results")
    public List<QuDinZhiQuXiaoSms> quXiaoSms;
}
