/*
 * Maps one reply holding nine quote lists, each under its own numbered Results key, onto lists of
 * QiHuoBean through Gson.
 */
package cn.bravidor.handinfo.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QiHuoResults extends BaseResults {

    @SerializedName("Results")
    public List<QiHuoBean> lwgBeanList;

    @SerializedName("Results2")
    public List<QiHuoBean> xcBeanList;

    @SerializedName("Results3")
    public List<QiHuoBean> jtBeanList;

    @SerializedName("Results4")
    public List<QiHuoBean> rmbBeanList;

    @SerializedName("Results5")
    public List<QiHuoBean> waihuiBeanList;

    @SerializedName("Results6")
    public List<QiHuoBean> gushiBeanList;

    /**
     * No field takes the key Results7, so Gson drops that key if the reply carries it; any list
     * whose key is absent stays null.
     */
    @SerializedName("Results8")
    public List<QiHuoBean> rjBeanList;

    @SerializedName("Results9")
    public List<QiHuoBean> jmBeanList;

    @SerializedName("Results10")
    public List<QiHuoBean> tksBeanList;

}
