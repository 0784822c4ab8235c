/*
 * Map point for one site: an int id, a name, longitude and latitude as doubles, a province/city
 * code, a capacity and a full name. The setters store name and fullname unchanged; the getters
 * decode them on every call.
 */
package cn.bravidor.handinfo.bean;

import cn.bravidor.handinfo.tools.CommonTools;

import java.io.UnsupportedEncodingException;

public class GcMapBean {
    private int id;
    private String name;//中文名字
    /**
     * These are doubles, unlike the string coordinates in GcDataDetailBean.
     */
    private double mapdotx;//x经度
    private double mapdoty;//y纬度
    private String st_code;//省市的id
    private String channeng;//产能
    private String fullname;

    public String getChanneng() {
        return channeng;
    }

    /**
     * 需要解码
     */
    public String getFullname() throws UnsupportedEncodingException {
       // Decodes through CommonTools.decode2String on each call, with no caching, so this getter
       // can return a different string from the one given to setFullname and can throw
       // UnsupportedEncodingException.
       return  CommonTools.decode2String(fullname);
    }

    public int getId() {
        return id;
    }

    public double getMapdotx() {
        return mapdotx;
    }

    public double getMapdoty() {
        return mapdoty;
    }

    /**
     * 需要解码
     */
    public String getName() throws UnsupportedEncodingException {
        // Uses the same per-call decoding as getFullname, with the same exception.
        return  CommonTools.decode2String(name);
    }

    public String getSt_code() {
        return st_code;
    }

    public void setChanneng(String channeng) {
        this.channeng = channeng;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMapdotx(double mapdotx) {
        this.mapdotx = mapdotx;
    }

    public void setMapdoty(double mapdoty) {
        this.mapdoty = mapdoty;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSt_code(String st_code) {
        this.st_code = st_code;
    }
}
