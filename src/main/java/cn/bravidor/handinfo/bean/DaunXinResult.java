/*
 * SMS list response: Gson maps the Results JSON array to duanxinList entries.
 */
package cn.bravidor.handinfo.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 短信列表返回的数据
 */

public class DaunXinResult extends BaseResults {
    @SerializedName("Results")
    public List<DuanxinLists.ResultsBean> duanxinList;
}
