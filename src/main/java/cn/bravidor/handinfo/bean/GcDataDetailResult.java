/*
 * Detail response: Gson maps the Result JSON array to GcDataDetailBeans.
 */
package cn.bravidor.handinfo.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GcDataDetailResult extends BaseResults {

    @SerializedName("Result")
    public List<GcDataDetailBean> GcDataDetailBeans;

}
