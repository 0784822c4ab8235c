/*
 * Map response: Gson maps the Results array to gcMapBeanList, next to a Release string.
 */
package cn.bravidor.handinfo.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 钢厂地图的返回结果
 */
public class GcMapResults extends BaseResults {
    public String Release;
    @SerializedName("Results")
    public List<GcMapBean> gcMapBeanList;

}
